/*
 * Runtime retention lets invoke read it; the empty default is what makes a parameter receive the
 * GBridgeContext instead of a params value.
 */
package com.bytedance.ttgame.framework.gbridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the params key a parameter is read from; with no key the parameter is the call's
 * GBridgeContext.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface GBridgeParam {
    String value() default "";
}
