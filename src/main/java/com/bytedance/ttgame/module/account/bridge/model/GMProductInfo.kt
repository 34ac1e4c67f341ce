/*
 * Holds the engine-facing form of store product details and the mapper that fills it.
 */
package com.bytedance.ttgame.module.account.bridge.model

import com.bytedance.ttgame.rocketapi.pay.RocketProductInfo

/**
 * A product's store details, as the game reads them.
 */
data class GMProductInfo(val productId: String?, val title: String?, val price: String?, val currency: String?)

/**
 * Gives one output per input, in the same order; empty input gives an empty list.
 */
fun transform(products: List<RocketProductInfo>): List<GMProductInfo> =
    products.map { GMProductInfo(it.productId, it.title, it.price, it.currency) }
