package com.bytedance.ttgame.rocketapi.callback;

/**
 * Handed to a successful SDK init's callback.
 */
public class InitResult {
}
