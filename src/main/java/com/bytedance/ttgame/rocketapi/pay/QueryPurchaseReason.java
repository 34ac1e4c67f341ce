/*
 * Two-value enum telling what triggered a purchase query.
 */
package com.bytedance.ttgame.rocketapi.pay;

/**
 * Why purchases are queried: on its own (at start) or because the player asked.
 */
public enum QueryPurchaseReason {
    AUTOMATIC,
    USER_ACTION
}
