/*
 * Stand-in for the pipo payment library's order helper: the remark names the order's product.
 */
package com.bytedance.pipo.iap.common.ability.util;

import com.bytedance.pipo.iap.common.ability.model.OrderData;

public class OrderHelper {
    public static final OrderHelper instance = new OrderHelper();

    public String buildRemark(OrderData order) {
        return "product_id=" + (order.getProductId() == null ? "" : order.getProductId());
    }
}
