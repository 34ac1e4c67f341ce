/*
 * Builds a close-trade request for an order after an in-app purchase result, sends it, and records
 * timing to PaymentMonitor. execute derives a CloseReason from the result and the actor's name and
 * packs the order's merchant, user and order ids into CloseTradeInfo. It sends the request to the
 * order's requestHost. The callback only records the outcome and its elapsed time. getBizContent
 * serializes that info to JSON.
 */
package com.bytedance.pipo.iap.common.ability.model.api.entity

import com.bytedance.pipo.iap.common.ability.AbilityHub
import com.bytedance.pipo.iap.common.ability.IapResult
import com.bytedance.pipo.iap.common.ability.model.OrderData
import com.bytedance.pipo.iap.common.ability.monitor.PaymentMonitor
import com.bytedance.pipo.iap.common.ability.util.OrderHelper
import com.bytedance.pipo.iap.model.AbsResult
import com.bytedance.pipo.payment.common.lib.callback.PaymentCallback
import com.bytedance.pipo.payment.common.lib.support.PaymentSupport
import com.google.gson.Gson

class CloseTradeRequest(val info: CloseTradeInfo) : BaseRequest() {

    companion object {
        @JvmStatic
        fun execute(payRequest: OrderData, result: IapResult, actor: Actor) {

            val closeReason = CloseReason.fromIapResult(result, actor.name) // 关单原因
            val closeTradeInfo = CloseTradeInfo(
                payRequest.merchantId,
                payRequest.uid, payRequest.orderId,
                closeReason,
                OrderHelper.instance.buildRemark(payRequest)
            )
            val request = CloseTradeRequest(closeTradeInfo)
            // 设置正确的商户号
            request.merchantId = request.info.merchantId
            val logger = PaymentSupport.get().logger()
            logger.log("CloseTradeRequest", "close trade,  iap result:$result")
            val startTime = System.currentTimeMillis()
            // The close reason is recorded before sending, so it is logged whether or not a
            // callback ever fires.
            PaymentMonitor.instance.record(payRequest, closeReason)
            // A null productId is sent as an empty string.
            AbilityHub.get().requestService().send(
                payRequest.requestHost,
                request,
                payRequest.productId ?: "",
                object : PaymentCallback<CloseTradeData> {
                    override fun onSuccess(response: CloseTradeData) {
                        val endTime = System.currentTimeMillis()
                        val costTime = endTime - startTime
                        // Success is recorded as IapResult(0), with the milliseconds counted from
                        // just before the close reason was recorded.
                        PaymentMonitor.instance.record(payRequest, IapResult(0), costTime)
                    }

                    override fun onFailed(result: AbsResult) {
                        val endTime = System.currentTimeMillis()
                        val costTime = endTime - startTime
                        // The failure is converted so it is recorded in the same IapResult form as
                        // a success.
                        PaymentMonitor.instance.record(payRequest, IapResult.fromAbsResult(result), costTime)
                    }
                }
            )
        }
    }

    override fun getBizContent(): String {
        // A new Gson instance serializes the fields of info under their property names.
        return Gson().toJson(info)
    }
}
