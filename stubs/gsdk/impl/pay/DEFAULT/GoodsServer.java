/*
 * Stand-in for the maker's goods server: answers the goods query from the catalogue beside it
 * (goods_catalogue.json). It wants the form's sdk_open_id, server_id, role_id and channel_id; an
 * encrypted form and answer are Base64 of their JSON text, as CryptUtils sends them.
 */
package gsdk.impl.pay.DEFAULT;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttgame.channel.pay.api.IQueryProductApi;
import com.bytedance.ttgame.channel.pay.entity.RocketGoodsResponse;
import com.bytedance.ttgame.channel.pay.entity.RocketGoodsResponseV3;
import com.bytedance.ttgame.rocketapi.pay.Data;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Map;

public class GoodsServer implements IQueryProductApi {
    public static final String CATALOGUE = "stubs/gsdk/impl/pay/DEFAULT/goods_catalogue.json";
    public static final int CODE_MISSING_PARAM = 10001;
    public static final int CODE_BAD_FORM = 10002;
    private static final String[] REQUIRED = {"sdk_open_id", "server_id", "role_id", "channel_id"};

    static String catalogue() {
        try {
            return new String(Files.readAllBytes(Paths.get(CATALOGUE)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("goods catalogue can't be read", e);
        }
    }

    static Data catalogueData() {
        return new Gson().fromJson(catalogue(), Data.class);
    }

    @Override
    public Call<RocketGoodsResponse> queryActivityGoods(Map<String, String> options) {
        String missing = missing(options);
        return answer(missing == null ? new RocketGoodsResponse(0, "success", catalogueData())
                : new RocketGoodsResponse(CODE_MISSING_PARAM, "missing " + missing, null));
    }

    @Override
    public Call<RocketGoodsResponseV3> queryActivityGoods(String encryptedOptions) {
        Map<String, String> options;
        try {
            String form = new String(Base64.getDecoder().decode(encryptedOptions), StandardCharsets.UTF_8);
            options = new Gson().fromJson(form, new TypeToken<Map<String, String>>() { }.getType());
        } catch (RuntimeException e) {
            return answer(new RocketGoodsResponseV3(CODE_BAD_FORM, "form can't be read", null));
        }
        String missing = missing(options);
        return answer(missing == null
                ? new RocketGoodsResponseV3(0, "success", Base64.getEncoder().encodeToString(catalogue().getBytes(StandardCharsets.UTF_8)))
                : new RocketGoodsResponseV3(CODE_MISSING_PARAM, "missing " + missing, null));
    }

    private static String missing(Map<String, String> options) {
        for (String key : REQUIRED) {
            if (options == null || options.get(key) == null || options.get(key).isEmpty()) {
                return key;
            }
        }
        return null;
    }

    private static <T> Call<T> answer(T body) {
        return new Call<T>() {
            @Override
            public void enqueue(Callback<T> callback) {
                // Here the answer comes at once, on the caller's thread, before enqueue returns,
                // always with status 200 and the body fixed when answer was called; a Retrofit
                // call's enqueue instead sends the request in the background and calls back later.
                callback.onResponse(this, new SsResponse<>(200, body));
            }
        };
    }
}
