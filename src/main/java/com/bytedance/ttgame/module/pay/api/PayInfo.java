package com.bytedance.ttgame.module.pay.api;

/**
 * What a store pay service is asked to buy.
 */
public class PayInfo {
}
