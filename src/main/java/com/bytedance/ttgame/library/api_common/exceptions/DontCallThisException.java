/*
 * Unchecked, so it may be thrown from any method without a throws clause.
 */
package com.bytedance.ttgame.library.api_common.exceptions;

/**
 * Thrown when an API meant for the SDK's own modules is called from outside.
 */
public class DontCallThisException extends RuntimeException {
    public DontCallThisException(String message) {
        super(message);
    }
}
