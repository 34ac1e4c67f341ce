/*
 * Single-flag holder delivered to IQueryPurchaseCallback. The flag is false until set.
 */
package com.bytedance.ttgame.rocketapi.pay;

/**
 * A purchase the store knows of; isOrderStateSuccess tells whether it was paid.
 */
public class RocketPurchaseRecord {
    public boolean isOrderStateSuccess;
}
