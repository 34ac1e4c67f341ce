/*
 * Outcome of a purchase: the error together with the game's order and product ids.
 */
package com.bytedance.ttgame.rocketapi.pay;

import com.bytedance.ttgame.base.GSDKError;

/**
 * A purchase's outcome: the error (if any), the game's order id and the product bought.
 */
public class RocketPayResult {
    /**
     * gsdkError is public and not final, so it can be replaced after construction, while the two
     * ids are fixed by the constructor.
     */
    public GSDKError gsdkError;
    private final String gameOrderId;
    private final String gameProductId;

    public RocketPayResult(GSDKError gsdkError, String gameOrderId, String gameProductId) {
        this.gsdkError = gsdkError;
        this.gameOrderId = gameOrderId;
        this.gameProductId = gameProductId;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public String getGameProductId() {
        return gameProductId;
    }

    @Override
    public String toString() {
        // E.g. RocketPayResult{gsdkError=..., gameOrderId=o1, gameProductId=p1}, where gsdkError
        // prints through its own toString and a null prints as null.
        return "RocketPayResult{gsdkError=" + gsdkError + ", gameOrderId=" + gameOrderId
                + ", gameProductId=" + gameProductId + "}";
    }
}
