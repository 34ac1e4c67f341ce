/*
 * Holder of the goods and accumulation lists, with getters only. Nothing here sets the fields, so
 * both stay null unless they are set reflectively. RocketGoods wraps an instance together with the
 * query's error.
 */
package com.bytedance.ttgame.rocketapi.pay;

import java.util.List;

/**
 * The goods server's data: the goods on sale and the top-up (accumulation) activities.
 */
public class Data {
    private List<RocketGoodsItem> goods;
    private List<RocketAccumulation> accumulations;

    public List<RocketGoodsItem> getGoods() {
        return goods;
    }

    public List<RocketAccumulation> getAccumulations() {
        return accumulations;
    }

    @Override
    public String toString() {
        // Prints each list through its elements' toString, which is the product id or activity id,
        // e.g. Data{goods=[p1, p2], accumulations=[a1]}. A list that was never set prints as null.
        return "Data{goods=" + goods + ", accumulations=" + accumulations + "}";
    }
}
