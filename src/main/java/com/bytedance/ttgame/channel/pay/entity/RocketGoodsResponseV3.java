/*
 * Same code and msg as RocketGoodsResponse, but the data comes as one string under the JSON key
 * encrypt_message, which CryptUtils.decodeAndDecrypt turns back into bytes.
 */
package com.bytedance.ttgame.channel.pay.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The goods server's answer to an encrypted query: the data comes encrypted.
 */
public class RocketGoodsResponseV3 {
    private final int code;
    private final String msg;
    @SerializedName("encrypt_message")
    private final String encryptMessage;

    public RocketGoodsResponseV3(int code, String msg, String encryptMessage) {
        this.code = code;
        this.msg = msg;
        this.encryptMessage = encryptMessage;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getEncryptMessage() {
        return encryptMessage;
    }
}
