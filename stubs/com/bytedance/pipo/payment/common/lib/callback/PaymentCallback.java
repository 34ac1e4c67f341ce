/*
 * Stand-in for the pipo payment library's server call callback.
 */
package com.bytedance.pipo.payment.common.lib.callback;

import com.bytedance.pipo.iap.model.AbsResult;

public interface PaymentCallback<T> {
    void onSuccess(T response);

    void onFailed(AbsResult result);
}
