package com.bytedance.ttgame.module.pay.api;

/**
 * Settings for a store pay service's start.
 */
public class PayConfig {
}
