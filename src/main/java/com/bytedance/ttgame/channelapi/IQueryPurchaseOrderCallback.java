package com.bytedance.ttgame.channelapi;

/**
 * Told a channel's purchase orders for a product.
 */
public interface IQueryPurchaseOrderCallback {
}
