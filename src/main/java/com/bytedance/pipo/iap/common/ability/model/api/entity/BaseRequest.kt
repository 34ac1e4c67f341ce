/*
 * Subclasses supply the body text; merchantId starts empty until a caller sets it.
 */
package com.bytedance.pipo.iap.common.ability.model.api.entity

/**
 * A request to the payment server: the merchant it is made for and its body.
 */
abstract class BaseRequest {
    var merchantId: String = ""

    abstract fun getBizContent(): String
}
