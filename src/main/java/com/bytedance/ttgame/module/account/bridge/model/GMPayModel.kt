/*
 * Engine-facing copies of the pay API's goods and accumulation items, with two mappers that copy
 * them field by field.
 */
package com.bytedance.ttgame.module.account.bridge.model

import com.bytedance.ttgame.rocketapi.pay.RocketAccumulation
import com.bytedance.ttgame.rocketapi.pay.RocketGoodsItem

/**
 * The goods on sale, as the game reads them.
 */
data class GMProductModel(
    val productId: String?,
    val name: String?,
    val price: String?,
    val currency: String?,
    val amount: Int
)

/**
 * A top-up (accumulation) activity, as the game reads it.
 */
data class GMProductAccumulation(val activityId: String?, val name: String?, val target: Int)

/**
 * The reply's "product": the goods and the accumulation activities.
 */
data class GMRequestProductsModel(
    val productList: List<GMProductModel>,
    val accumulationList: List<GMProductAccumulation>
)

/**
 * Keeps the input's order and size; an empty list gives an empty list.
 */
fun transformGoods(goods: List<RocketGoodsItem>): List<GMProductModel> =
    goods.map { GMProductModel(it.productId, it.name, it.price, it.currency, it.amount) }

/**
 * Does the same one-to-one copy for accumulation activities; target is copied unchanged.
 */
fun transformAccumulation(accumulations: List<RocketAccumulation>): List<GMProductAccumulation> =
    accumulations.map { GMProductAccumulation(it.activityId, it.name, it.target) }
