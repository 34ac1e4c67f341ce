/*
 * Runtime retention makes the type names readable by reflection; BootManager.waitTasks takes an
 * instance and waits on each name in value().
 */
package com.bytedance.ttgame.library.boot_manager;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a service implementation whose API waits for the named boot tasks before its first call.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BootTaskType {
    String[] value();
}
