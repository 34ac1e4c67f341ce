/*
 * Kept at runtime because registerModule reads it by reflection. callName is the lookup key, and
 * sync defaults to false, which posts the call to the main thread.
 */
package com.bytedance.ttgame.framework.gbridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a module method the engine calls by callName. A sync method's return value is the reply.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GBridgeMethod {
    String callName();

    boolean sync() default false;
}
