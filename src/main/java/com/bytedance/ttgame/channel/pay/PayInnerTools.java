/*
 * Static helpers, with no instances, that wrap either locally chosen codes or a server reply into
 * a RocketGoods carrying a GSDKError.
 */
package com.bytedance.ttgame.channel.pay;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.channel.pay.entity.RocketGoodsResponse;
import com.bytedance.ttgame.rocketapi.pay.RocketGoods;

/**
 * Turns goods server answers into RocketGoods.
 */
public final class PayInnerTools {
    private PayInnerTools() {
    }

    /**
     * Carries both the SDK code and the lower layer's code, with null goods data.
     */
    public static RocketGoods convertToGoods(int code, String message, int extraCode, String extraMessage) {
        return new RocketGoods(new GSDKError(code, message, extraCode, extraMessage), null);
    }

    /** The server's code and message become the error (code 0 on success); its data the goods. */
    public static RocketGoods convertToGoods(RocketGoodsResponse response) {
        return new RocketGoods(new GSDKError(response.getCode(), response.getMsg()), response.getRocketGoods());
    }

    /**
     * A fixed text, shared so that every decode failure reports the same message.
     */
    public static String getCryptErrorMessage() {
        return "goods data can't be decrypted or read";
    }
}
