/*
 * Runtime retention lets it be read by reflection; the optional value is free text, and the marker
 * itself enforces nothing.
 */
package com.bytedance.ttgame.library.api_common.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an SDK method meant for the SDK's own modules, not for the game.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface InternalApi {
    String value() default "";
}
