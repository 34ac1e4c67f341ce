/*
 * Two constants; CloseReason keeps its actor as a String, not as this type.
 */
package com.bytedance.pipo.iap.common.ability.model.api.entity

/**
 * Who closes an order: the player or the payment code itself.
 */
enum class Actor {
    USER,
    SYSTEM
}
