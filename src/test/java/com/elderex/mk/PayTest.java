/*
 * Tests the pay bridge calls against the PayService that ModuleManager provides, cast to reach its
 * test controls: markPaid, setRewards and lastQueryReason. start builds a fresh Engine and fetches
 * that service before each test. Products stay unpaid until markPaid, and the catalogue holds
 * three products plus a topup_10 accumulation activity. One test swaps in a proxy service to reach
 * the null-error and null-result paths.
 */
package com.elderex.mk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.pay.api.IPayService;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.QueryPurchaseReason;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gsdk.impl.pay.DEFAULT.PayService;

/** The pay bridge's jobs, called as the engine calls them. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * Pay and goods params are nested under "data". The goods query uses gameServerId where pay
     * uses serverId.
     */
    private static final String PAY = "{\"data\":{\"sdkOpenId\":\"u1\",\"productId\":\"gem_60\",\"roleId\":\"r1\",\"serverId\":\"s1\"}}";
    private static final String GOODS = "{\"data\":{\"sdkOpenId\":\"u1\",\"gameServerId\":\"s1\",\"roleId\":\"r1\"}}";
    private Engine engine;
    private PayService billing;

    @Before
    public void start() {
        engine = new Engine();
        // The cast only holds while the default PayService is registered. The proxy test registers
        // its service after this runs.
        billing = (PayService) ModuleManager.INSTANCE.getService(IPayService.class);
    }

    @Test
    public void payStaysUnpaidUntilTheTestPays() throws Exception {
        engine.call("requestPay", PAY);
        JSONObject result = engine.event("requestBuyProductResult");
        // requestPay answers with an event, not a reply, so results are read with event.
        assertEquals(PayService.CODE_UNPAID, result.getInt("code"));
        assertEquals("gem_60", result.getString("productId"));

        // markPaid makes the next pay for that product succeed; only a success carries an orderId.
        billing.markPaid("gem_60");
        engine.call("requestPay", PAY);
        result = engine.event("requestBuyProductResult");
        assertEquals(0, result.getInt("code"));
        assertEquals("pay success", result.getString("message"));
        assertEquals("gem_60", result.getString("productId"));
        assertTrue(result.has("orderId"));
    }

    @Test
    public void payFailureWithoutErrorOrResultKeepsItsFallbackShapes() throws Exception {
        // The answers are a result with a null error, then null. The counter is an array so the
        // lambda can advance it, and each call consumes the next answer.
        RocketPayResult[] answers = {new RocketPayResult(null, "o1", "gem_60"), null};
        int[] calls = {0};
        ModuleManager.INSTANCE.registerService(IPayService.class, (IPayService) Proxy.newProxyInstance(
                IPayService.class.getClassLoader(), new Class<?>[]{IPayService.class}, (proxy, method, args) -> {
                    ((IPayCallback<RocketPayResult>) args[2]).onFailed(answers[calls[0]++]);
                    return null;
                }));
        engine.call("requestPay", PAY);
        JSONObject result = engine.event("requestBuyProductResult");
        // A null error falls back to -390001 "gsdkError is null." while the order and product ids
        // are still copied from the result.
        assertEquals(-390001, result.getInt("code"));
        assertEquals("gsdkError is null.", result.getString("message"));
        assertEquals("o1", result.getString("orderId"));
        assertEquals("gem_60", result.getString("productId"));

        engine.call("requestPay", PAY);
        result = engine.event("requestBuyProductResult");
        // A null result gives only the "RocketPayResult = null" message, with no productId.
        assertEquals("RocketPayResult = null", result.getString("message"));
        assertFalse(result.has("productId"));
    }

    @Test
    public void extraPayIsSilentWhileUnpaidAndCompensateDeliversAPaidPurchase() throws Exception {
        // requestCompensate takes its params at top level, without "data". It returns null, and no
        // extra-pay event is sent while nothing is paid.
        assertNull(engine.call("requestCompensate", "{\"sdkOpenId\":\"u1\",\"gameServerId\":\"s1\",\"roleId\":\"r1\"}"));
        assertNull(engine.event("requestExtraBuyProductResult"));

        billing.markPaid("gem_330");
        // Once gem_330 is paid, compensating delivers it as an extra-buy event.
        engine.call("requestCompensate", "{\"sdkOpenId\":\"u1\",\"gameServerId\":\"s1\",\"roleId\":\"r1\"}");
        JSONObject result = engine.event("requestExtraBuyProductResult");
        assertEquals(0, result.getInt("code"));
        assertEquals("extra pay success", result.getString("message"));
        assertEquals("gem_330", result.getString("productId"));
    }

    @Test
    public void goodsComeFromTheCatalogueAndServerErrorsPassThrough() throws Exception {
        engine.call("requestProduct", GOODS);
        JSONObject reply = engine.reply("requestProduct");
        assertEquals(0, reply.getInt("code"));
        JSONArray goods = reply.getJSONObject("product").getJSONArray("productList");
        assertEquals(3, goods.length());
        assertEquals("gem_60", goods.getJSONObject(0).getString("productId"));
        // The price is text, not a number.
        assertEquals("0.99", goods.getJSONObject(0).getString("price"));
        assertEquals("topup_10", reply.getJSONObject("product").getJSONArray("accumulationList")
                .getJSONObject(0).getString("activityId"));

        // Without sdkOpenId, the server's error code 10001 and message pass through unchanged.
        engine.call("requestProduct", "{\"data\":{\"gameServerId\":\"s1\",\"roleId\":\"r1\"}}");
        reply = engine.reply("requestProduct");
        assertEquals(10001, reply.getInt("code"));
        assertEquals("missing sdk_open_id", reply.getString("message"));
    }

    @Test
    public void goodsQueryInTheClearGivesTheSameGoods() throws Exception {
        // payEncrypt is shared config, so turning it off switches the goods query to plain text,
        // which must return the same catalogue.
        ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().payEncrypt = false;
        engine.call("requestProduct", GOODS);
        JSONObject reply = engine.reply("requestProduct");
        assertEquals(0, reply.getInt("code"));
        assertEquals("month_card", reply.getJSONObject("product").getJSONArray("productList")
                .getJSONObject(2).getString("productId"));
    }

    @Test
    public void productDetailsLeaveUnknownIdsOut() throws Exception {
        // Unknown ids are left out, so only one of the two products comes back.
        engine.call("requestQueryProducts", "{\"productIds\":[\"gem_330\",\"no_such\"]}");
        JSONObject reply = engine.reply("requestQueryProducts");
        assertEquals(0, reply.getInt("code"));
        JSONArray products = reply.getJSONArray("productInfos");
        assertEquals(1, products.length());
        assertEquals("330 gems", products.getJSONObject(0).getString("title"));

        // Without productIds the query answers CODE_BAD_REQUEST.
        engine.call("requestQueryProducts", "{}");
        assertEquals(PayService.CODE_BAD_REQUEST, engine.reply("requestQueryProducts").getInt("code"));
    }

    @Test
    public void entitlementFollowsThePaymentAndTheQueryReason() throws Exception {
        // queryReason 0 maps to AUTOMATIC and 2 to USER_ACTION, and the service records the reason
        // for the assertion.
        engine.call("getCurrentEntitlement", "{\"data\":{\"productId\":\"month_card\",\"queryReason\":0}}");
        JSONObject reply = engine.reply("getCurrentEntitlement");
        assertEquals(0, reply.getInt("code"));
        assertEquals("month_card", reply.getString("productId"));
        assertFalse(reply.getBoolean("hasEntitlement"));
        assertEquals(QueryPurchaseReason.AUTOMATIC, billing.lastQueryReason);

        billing.markPaid("month_card");
        engine.call("getCurrentEntitlement", "{\"data\":{\"productId\":\"month_card\",\"queryReason\":2}}");
        assertTrue(engine.reply("getCurrentEntitlement").getBoolean("hasEntitlement"));
        assertEquals(QueryPurchaseReason.USER_ACTION, billing.lastQueryReason);

        // Without productId the reply still has productId "" and hasEntitlement false beside
        // CODE_BAD_REQUEST.
        engine.call("getCurrentEntitlement", "{\"data\":{}}");
        reply = engine.reply("getCurrentEntitlement");
        assertEquals(PayService.CODE_BAD_REQUEST, reply.getInt("code"));
        assertEquals("", reply.getString("productId"));
        assertFalse(reply.getBoolean("hasEntitlement"));
    }

    @Test
    public void rewardsAreSentOnlyWhenThereAreSome() throws Exception {
        // Registering while there are no rewards sends nothing. setRewards then notifies the
        // registered listener, and idle delivers the event.
        engine.call("payRegisterRewards", "{}");
        assertNull(engine.event("requestReceiveRewardsResult"));

        billing.setRewards(Arrays.asList("reward_1", "reward_2"));
        engine.idle();
        JSONObject event = engine.event("requestReceiveRewardsResult");
        assertEquals(0, event.getInt("code"));
        assertEquals("reward_2", event.getJSONArray("rewards").getString(1));
    }

    @Test
    public void payLimitsAreKeptPerCountry() throws Exception {
        // Limits are stored per country and fetched back as JSON text in "result". Another country
        // gets CODE_NOT_FOUND, and a missing country gets CODE_BAD_REQUEST.
        engine.call("requestSetPayLimitV2", "{\"country\":\"KR\",\"content\":{\"monthly\":50}}");
        assertEquals("set pay limit success", engine.reply("requestSetPayLimitV2").getString("message"));
        engine.call("requestFetchPayLimitV2", "{\"country\":\"KR\"}");
        JSONObject reply = engine.reply("requestFetchPayLimitV2");
        assertEquals(0, reply.getInt("code"));
        assertEquals(50, new JSONObject(reply.getString("result")).getInt("monthly"));

        engine.call("requestFetchPayLimitV2", "{\"country\":\"JP\"}");
        assertEquals(PayService.CODE_NOT_FOUND, engine.reply("requestFetchPayLimitV2").getInt("code"));
        engine.call("requestSetPayLimitV2", "{\"content\":{}}");
        assertEquals(PayService.CODE_BAD_REQUEST, engine.reply("requestSetPayLimitV2").getInt("code"));
    }

    @Test
    public void bsdkPayFollowsThePayChannel() throws Exception {
        // The default pay channel gives "true". Changing payChannelOp in the shared config to
        // "other" gives "false".
        assertEquals("true", engine.call("requestIsBsdkPay", "{}"));
        ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().payChannelOp = "other";
        assertEquals("false", engine.call("requestIsBsdkPay", "{}"));
    }

    @Test
    public void restoreSubscriptionSendsNothing() throws Exception {
        // The message count is compared before and after the call, so restoreSubscription must
        // return null and send nothing.
        int before = engine.messages.size();
        assertNull(engine.call("restoreSubscription", "{\"data\":{\"productId\":\"month_card\"}}"));
        assertEquals(before, engine.messages.size());
    }
}
