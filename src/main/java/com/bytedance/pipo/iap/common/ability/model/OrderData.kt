package com.bytedance.pipo.iap.common.ability.model

/**
 * A pay order: whose it is, which merchant and product, and the host that serves it.
 */
class OrderData(
    val merchantId: String,
    val uid: String,
    val orderId: String,
    val productId: String?,
    val requestHost: String
)
