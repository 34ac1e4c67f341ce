/*
 * Runs ActivityGoodsDataSource against an IQueryProductApi whose calls only record the request and
 * the Callback. Each test therefore issues a query and then answers it by hand through transport.
 * Setup registers an IRetrofitService whose create always returns that api, and query sets the SDK
 * config's payEncrypt to choose between the plain form call and the encrypted string call. The
 * shared callback stores whichever result arrives in answer, whose GSDKError and goods are then
 * checked.
 */
package com.elderex.mk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.channel.pay.ActivityGoodsDataSource;
import com.bytedance.ttgame.channel.pay.api.IQueryProductApi;
import com.bytedance.ttgame.channel.pay.entity.RocketGoodsResponse;
import com.bytedance.ttgame.channel.pay.entity.RocketGoodsResponseV3;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams;
import com.bytedance.ttgame.rocketapi.pay.RocketGoods;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The goods query's form, encoding and answers, over a transport the test answers. */
@RunWith(RobolectricTestRunner.class)
public class ActivityGoodsDataSourceTest {
    /**
     * Plain goods JSON with one product; the encrypted test base64-encodes it as the server's
     * data.
     */
    private static final String DATA = "{\"goods\":[{\"product_id\":\"gem_60\"}],\"accumulations\":[]}";
    private Map<String, String> form;
    private String encryptedForm;
    /**
     * The Callback given to the most recently returned Call, so answer always replies to the
     * latest query.
     */
    private Callback<Object> transport;
    private RocketGoods answer;
    private ActivityGoodsDataSource source;
    /**
     * Both outcomes land in answer, and the tests tell them apart by the error code.
     */
    private final ICallback<RocketGoods> callback = new ICallback<RocketGoods>() {
        @Override
        public void onSuccess(RocketGoods result) {
            answer = result;
        }

        @Override
        public void onFailed(RocketGoods result) {
            answer = result;
        }
    };

    @Before
    @SuppressWarnings("unchecked")
    public void server() {
        IQueryProductApi api = new IQueryProductApi() {
            @Override
            public Call<RocketGoodsResponse> queryActivityGoods(Map<String, String> options) {
                form = options;
                // The returned Call only keeps the callback it is handed and sends nothing, so a
                // test must call answer or transport.onFailure itself.
                return c -> transport = (Callback) c;
            }

            @Override
            public Call<RocketGoodsResponseV3> queryActivityGoods(String encrypted) {
                encryptedForm = encrypted;
                return c -> transport = (Callback) c;
            }
        };
        // Every URL gets the same IRetrofit, and create casts the single api object to the type
        // asked for.
        ModuleManager.INSTANCE.registerService(IRetrofitService.class, url -> new IRetrofit() {
            @Override
            public <T> T create(Class<T> type) {
                return type.cast(api);
            }
        });
        source = new ActivityGoodsDataSource();
    }

    private void query(boolean encrypt, HashMap<String, String> extra, ICallback<RocketGoods> to) {
        // payEncrypt is read from the shared SDK config, so it is set before every query to pick
        // the plain or the encrypted request.
        ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().payEncrypt = encrypt;
        QueryGoodsParams params = new QueryGoodsParams();
        params.setSdkOpenId("u1");
        params.setServerId("s1");
        params.setRoleId("r1");
        source.queryActivityGoods(RuntimeEnvironment.getApplication(), params, extra, to);
    }

    private void answer(int status, Object body) {
        // Passes a null Call and a response built from the given status and body.
        transport.onResponse(null, new SsResponse<>(status, body));
    }

    /**
     * Checks an error answer field by field, and that no goods came with it.
     */
    private void assertError(int code, String message, int extraCode) {
        GSDKError error = answer.getGsdkError();
        assertEquals(code, error.getCode());
        assertEquals(message, error.getMessage());
        assertEquals(extraCode, error.getExtraErrorCode());
        assertNull(answer.getRocketGoods());
    }

    @Test
    public void encryptedQueryDecryptsTheGoods() throws Exception {
        HashMap<String, String> extra = new HashMap<>();
        extra.put("server_id", "s2");
        query(true, extra, callback);
        // The encrypted request is base64 of a UTF-8 JSON form; extra's server_id s2 replaces the
        // s1 from params, and channel_id and os are added by the source.
        JSONObject sent = new JSONObject(new String(Base64.decode(encryptedForm, Base64.DEFAULT), StandardCharsets.UTF_8));
        assertEquals("u1", sent.getString("sdk_open_id"));
        assertEquals("s2", sent.getString("server_id"));
        assertEquals("bsdkintl", sent.getString("channel_id"));
        assertEquals("android", sent.getString("os"));

        // A V3 body with code 0 carries the goods as base64 data, which must decode back to
        // gem_60.
        answer(200, new RocketGoodsResponseV3(0, "ok", Base64.encodeToString(DATA.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)));
        assertEquals(0, answer.getGsdkError().getCode());
        assertEquals("gem_60", answer.getRocketGoods().getGoods().get(0).getProductId());
    }

    @Test
    public void goodsThatCannotBeReadFailWithTheCryptError() {
        query(true, null, callback);
        // Data that is not base64 on the encrypted path and null data on the plain path both give
        // -390001 with extra code -2.
        answer(200, new RocketGoodsResponseV3(0, "ok", "not base64 @@"));
        assertError(-390001, "goods data can't be decrypted or read", -2);

        query(false, null, callback);
        // The plain request is sent as a form map, with role_id taken from params.
        assertEquals("r1", form.get("role_id"));
        answer(200, new RocketGoodsResponse(0, "ok", null));
        assertError(-390001, "goods data can't be decrypted or read", -2);
    }

    @Test
    public void serverCodeIsPassedThroughAndSharkBlockShowsAToast() {
        query(false, null, callback);
        // The server's code is passed through as the error code; for -4001 the server message is
        // also shown as a toast.
        answer(200, new RocketGoodsResponse(-4001, "too many requests", null));
        assertEquals(-4001, answer.getGsdkError().getCode());
        assertEquals("too many requests", ShadowToast.getTextOfLatestToast());

        query(false, null, callback);
        // Code 5 adds no toast, so the count stays at the one from -4001.
        answer(200, new RocketGoodsResponse(5, "bad role", null));
        assertEquals(5, answer.getGsdkError().getCode());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void missingBodyAndTransportFailureHaveTheirCodes() {
        query(false, null, callback);
        // A 500 with no body gives -397000, extra code -1 and the extra message "response is
        // null".
        answer(500, null);
        assertError(-397000, "query failed.", -1);
        assertEquals("response is null", answer.getGsdkError().getExtraErrorMessage());

        query(false, null, callback);
        // A transport failure gives -393001 with the exception's message and extra code 0.
        transport.onFailure(null, new IOException("timeout"));
        assertError(-393001, "timeout", 0);
    }

    @Test
    public void noCallbackSendsNothingAndReleaseDropsTheAnswer() {
        // Without a callback no request is made, so form stays null.
        query(false, null, null);
        assertNull(form);

        query(false, null, callback);
        // After release the late response must not reach the callback, so answer stays null.
        source.release();
        answer(200, new RocketGoodsResponse(0, "ok", null));
        assertNull(answer);
    }
}
