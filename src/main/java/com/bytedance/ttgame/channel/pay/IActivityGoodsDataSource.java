/*
 * One asynchronous query: the caller passes the goods parameters and extra key/value pairs, and
 * the RocketGoods arrives through the callback's onSuccess or onFailed.
 */
package com.bytedance.ttgame.channel.pay;

import android.content.Context;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams;
import com.bytedance.ttgame.rocketapi.pay.RocketGoods;

import java.util.HashMap;

/**
 * Where the goods on sale come from.
 */
public interface IActivityGoodsDataSource {
    void queryActivityGoods(Context context, QueryGoodsParams params, HashMap<String, String> additionParams, ICallback<RocketGoods> callback);
}
