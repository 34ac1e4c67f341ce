/*
 * Two overloads of one query, told apart by argument type: a Map of form fields gets a
 * RocketGoodsResponse, and one encoded string gets a RocketGoodsResponseV3.
 */
package com.bytedance.ttgame.channel.pay.api;

import com.bytedance.retrofit2.Call;
import com.bytedance.ttgame.channel.pay.entity.RocketGoodsResponse;
import com.bytedance.ttgame.channel.pay.entity.RocketGoodsResponseV3;

import java.util.Map;

/**
 * The goods server's query: with the form in the clear, or with the form encrypted (the answer's
 * data then comes encrypted too).
 */
public interface IQueryProductApi {
    Call<RocketGoodsResponse> queryActivityGoods(Map<String, String> options);

    Call<RocketGoodsResponseV3> queryActivityGoods(String encryptedOptions);
}
