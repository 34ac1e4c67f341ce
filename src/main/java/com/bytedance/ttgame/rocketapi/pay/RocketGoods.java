/*
 * Immutable pair filled by its constructor: the GSDKError of a goods query and the Data from the
 * goods server. The getters return what was passed in, so either may be null. Read the error
 * before the goods.
 */
package com.bytedance.ttgame.rocketapi.pay;

import com.bytedance.ttgame.base.GSDKError;

/**
 * A goods query's outcome: the error (code 0 on success) and the goods, if any.
 */
public class RocketGoods {
    private final GSDKError gsdkError;
    private final Data rocketGoods;

    public RocketGoods(GSDKError gsdkError, Data rocketGoods) {
        this.gsdkError = gsdkError;
        this.rocketGoods = rocketGoods;
    }

    public GSDKError getGsdkError() {
        return gsdkError;
    }

    public Data getRocketGoods() {
        return rocketGoods;
    }
}
