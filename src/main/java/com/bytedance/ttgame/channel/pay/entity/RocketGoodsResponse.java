/*
 * A reply model read by Gson: code and msg match JSON keys of the same names, and the data key
 * fills rocketGoods.
 */
package com.bytedance.ttgame.channel.pay.entity;

import com.bytedance.ttgame.rocketapi.pay.Data;
import com.google.gson.annotations.SerializedName;

/**
 * The goods server's answer: code 0 and the data, or an error code and message.
 */
public class RocketGoodsResponse {
    private final int code;
    private final String msg;
    /**
     * Without this mapping, Gson would look for a key named rocketGoods.
     */
    @SerializedName("data")
    private Data rocketGoods;

    public RocketGoodsResponse(int code, String msg, Data rocketGoods) {
        this.code = code;
        this.msg = msg;
        this.rocketGoods = rocketGoods;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getRocketGoods() {
        return rocketGoods;
    }

    /**
     * The only setter; the other fields are final and are set once, by the constructor or by Gson.
     */
    public void setRocketGoods(Data rocketGoods) {
        this.rocketGoods = rocketGoods;
    }

    @Override
    public String toString() {
        return "RocketGoodsResponse{code=" + code + ", msg=" + msg + ", data=" + rocketGoods + "}";
    }
}
