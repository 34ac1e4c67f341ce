package com.bytedance.ttgame.module.pay.api;

/**
 * A store pay service's purchase outcome.
 */
public class PayResult {
}
