/*
 * One goods entry read from JSON. The Gson annotation maps the key product_id onto productId,
 * while name, price, currency and amount use their own names as keys. Price is kept as a String as
 * received, and amount is an int that stays 0 when the key is missing.
 */
package com.bytedance.ttgame.rocketapi.pay;

import com.google.gson.annotations.SerializedName;

/**
 * One goods entry as the goods server sends it.
 */
public class RocketGoodsItem {
    @SerializedName("product_id")
    private String productId;
    private String name;
    private String price;
    private String currency;
    private int amount;

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public String toString() {
        // Gives just the product id, so Data.toString lists goods as their ids, e.g. [p1, p2]. It
        // returns null when the id is missing.
        return productId;
    }
}
