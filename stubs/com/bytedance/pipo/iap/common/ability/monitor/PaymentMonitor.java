/*
 * Stand-in for the pipo payment library's monitor (event reporting): keeps each record it is
 * given, in order, and logs it through PaymentSupport's logger.
 */
package com.bytedance.pipo.iap.common.ability.monitor;

import com.bytedance.pipo.iap.common.ability.IapResult;
import com.bytedance.pipo.iap.common.ability.model.OrderData;
import com.bytedance.pipo.iap.common.ability.model.api.entity.CloseReason;
import com.bytedance.pipo.payment.common.lib.support.PaymentSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PaymentMonitor {
    public static final PaymentMonitor instance = new PaymentMonitor();
    public final List<List<Object>> records = new ArrayList<>();

    /** A pipo context decrypt: the text, its status ("1" done, "0" failed, "2" empty), the error. */
    public void record(String context, String status, String error, long costMs) {
        add(context, status, error, costMs);
    }

    public void record(OrderData order, CloseReason reason) {
        add(order, reason);
    }

    public void record(OrderData order, IapResult result, long costMs) {
        add(order, result, costMs);
    }

    private void add(Object... values) {
        records.add(Arrays.asList(values));
        PaymentSupport.get().logger().log("PaymentMonitor", Arrays.toString(values));
    }
}
