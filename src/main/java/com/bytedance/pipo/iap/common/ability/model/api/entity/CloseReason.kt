/*
 * A plain value, built directly or from an IapResult by copying its code and message and taking
 * the actor as free text.
 */
package com.bytedance.pipo.iap.common.ability.model.api.entity

import com.bytedance.pipo.iap.common.ability.IapResult

/**
 * Why an order is closed: the store's result code and message, and who closed it.
 */
data class CloseReason(val code: Int, val message: String, val actor: String) {
    companion object {
        @JvmStatic
        fun fromIapResult(result: IapResult, actorName: String): CloseReason =
            CloseReason(result.code, result.message, actorName)
    }
}
