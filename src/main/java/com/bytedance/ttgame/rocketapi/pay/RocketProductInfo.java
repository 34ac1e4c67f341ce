/*
 * Immutable product that IQueryProductsCallback receives in a list. All four fields are set once
 * in the constructor and may be null. Price and currency stay Strings as given, so no arithmetic
 * or formatting happens here.
 */
package com.bytedance.ttgame.rocketapi.pay;

/**
 * A product's details as the store shows them.
 */
public class RocketProductInfo {
    private final String productId;
    private final String title;
    private final String price;
    private final String currency;

    public RocketProductInfo(String productId, String title, String price, String currency) {
        this.productId = productId;
        this.title = title;
        this.price = price;
        this.currency = currency;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }
}
