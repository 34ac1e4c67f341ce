package com.bytedance.pipo.iap.common.ability.model.api.entity

/**
 * The body of a close-trade request.
 */
data class CloseTradeInfo(
    val merchantId: String,
    val uid: String,
    val orderId: String,
    val closeReason: CloseReason,
    val remark: String
)
