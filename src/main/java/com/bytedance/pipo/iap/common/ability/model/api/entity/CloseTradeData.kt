/*
 * orderId is read-only and starts null; Kotlin code cannot assign it afterwards.
 */
package com.bytedance.pipo.iap.common.ability.model.api.entity

/**
 * The payment server's answer to a close-trade request: the order it closed.
 */
class CloseTradeData {
    val orderId: String? = null
}
