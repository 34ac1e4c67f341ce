/*
 * Stand-in for the pipo payment library's ability hub and the payment server behind its request
 * service: the server closes the order its request body names, once, for the request's merchant.
 * It keeps each request it is given (host, merchant, body, product id).
 */
package com.bytedance.pipo.iap.common.ability;

import com.bytedance.pipo.iap.common.ability.model.api.entity.BaseRequest;
import com.bytedance.pipo.iap.model.AbsResult;
import com.bytedance.pipo.payment.common.lib.callback.PaymentCallback;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AbilityHub {
    private static final AbilityHub INSTANCE = new AbilityHub();
    private final RequestService requestService = new RequestService();

    public static AbilityHub get() {
        return INSTANCE;
    }

    public RequestService requestService() {
        return requestService;
    }

    public static class RequestService {
        public static final int CODE_BAD_REQUEST = 400;
        public static final int CODE_CLOSED = 409;
        public final List<String[]> requests = new ArrayList<>();
        private final Set<String> closed = new HashSet<>();

        public <T> void send(String host, BaseRequest request, String productId, PaymentCallback<T> callback) {
            String body = request.getBizContent();
            requests.add(new String[]{host, request.getMerchantId(), body, productId});
            String orderId;
            try {
                orderId = new JSONObject(body).optString("orderId");
            } catch (JSONException e) {
                orderId = "";
            }
            if (host.isEmpty() || request.getMerchantId().isEmpty() || orderId.isEmpty()) {
                callback.onFailed(new AbsResult(CODE_BAD_REQUEST, "host, merchant or order missing"));
            } else if (!closed.add(request.getMerchantId() + "/" + orderId)) {
                callback.onFailed(new AbsResult(CODE_CLOSED, "order " + orderId + " already closed"));
            } else {
                JSONObject answer = new JSONObject();
                try {
                    answer.put("orderId", orderId);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                callback.onSuccess(new Gson().fromJson(answer.toString(), responseType(callback)));
            }
        }

        /** The answer's type, as the callback declares it. */
        private static Type responseType(Object callback) {
            for (Type type : callback.getClass().getGenericInterfaces()) {
                if (type instanceof ParameterizedType
                        && ((ParameterizedType) type).getRawType() == PaymentCallback.class) {
                    return ((ParameterizedType) type).getActualTypeArguments()[0];
                }
            }
            return Object.class;
        }
    }
}
