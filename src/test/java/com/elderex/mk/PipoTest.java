/*
 * Checks that decrypting a pipo context from a JSON parameter string either yields text or fails
 * with an empty result, and that each failure is added to PaymentMonitor's records with the input,
 * a status and the same error message. The close-trade test sends a request through the AbilityHub
 * request service, then reads the last two monitor records: the close reason, then the outcome.
 * Both tests read shared record lists by counting back from the end, so they rely on the calls
 * under test being the last to record.
 */
package com.elderex.mk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.pipo.iap.common.ability.AbilityHub;
import com.bytedance.pipo.iap.common.ability.IapResult;
import com.bytedance.pipo.iap.common.ability.model.DecryptResult;
import com.bytedance.pipo.iap.common.ability.model.OrderData;
import com.bytedance.pipo.iap.common.ability.model.PIPOContextDecrypter;
import com.bytedance.pipo.iap.common.ability.model.api.entity.Actor;
import com.bytedance.pipo.iap.common.ability.model.api.entity.CloseReason;
import com.bytedance.pipo.iap.common.ability.model.api.entity.CloseTradeRequest;
import com.bytedance.pipo.iap.common.ability.monitor.PaymentMonitor;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pipo context decrypt and the close of a trade, and what each records. */
@RunWith(RobolectricTestRunner.class)
public class PipoTest {
    /**
     * Counts back from the newest record: 0 is the last and 1 the one before, so with five records
     * and back 1 it reads index 3. It throws IndexOutOfBoundsException when fewer than back + 1
     * records exist.
     */
    private static List<Object> lastRecord(int back) {
        List<List<Object>> records = PaymentMonitor.instance.records;
        return records.get(records.size() - 1 - back);
    }

    private static void assertDecryptFails(String params, String status, String error) {
        DecryptResult result = PIPOContextDecrypter.parsePipoContext(params);
        assertEquals("", result.getDecryptedPipoContext());
        assertTrue(result.getErrMsg(), result.getErrMsg().startsWith(error));
        List<Object> record = lastRecord(0);
        assertEquals(params, record.get(0));
        assertEquals(status, record.get(1));
        assertEquals(result.getErrMsg(), record.get(2));
    }

    @Test
    public void decryptFailuresAreRecordedWithTheirStatus() {
        // A missing key and an empty value both get status "2", while malformed JSON and a value
        // that fails to decrypt get status "0", so the status separates emptiness from the other
        // failures.
        assertDecryptFails("{}", "2", "pipo_context_encrypt is empty");
        assertDecryptFails("{\"pipo_context_encrypt\":\"\"}", "2", "pipo_context_encrypt is empty");
        assertDecryptFails("not json", "0", "Value not of type");
        assertDecryptFails("{\"pipo_context_encrypt\":\"AAAA,,BBBB\"}", "0", "pipo_context decrypt exception");
    }

    @Test
    public void closeTradeSendsTheReasonAndRecordsTheOutcome() throws Exception {
        OrderData order = new OrderData("m1", "u1", "close-1", "gem_60", "https://pay.example.com");
        CloseTradeRequest.execute(order, new IapResult(-5, "cancelled"), Actor.USER);
        // Each request is kept as a string array: index 0 is the order's URL, 1 the first
        // OrderData argument, 2 the JSON body and 3 the product argument.
        String[] sent = AbilityHub.get().requestService().requests.get(AbilityHub.get().requestService().requests.size() - 1);
        assertEquals("https://pay.example.com", sent[0]);
        assertEquals("m1", sent[1]);
        assertEquals("gem_60", sent[3]);
        JSONObject body = new JSONObject(sent[2]);
        assertEquals("close-1", body.getString("orderId"));
        assertEquals("u1", body.getString("uid"));
        // The remark is built as product_id=<product>, here product_id=gem_60.
        assertEquals("product_id=gem_60", body.getString("remark"));
        assertEquals(-5, body.getJSONObject("closeReason").getInt("code"));
        assertEquals("USER", body.getJSONObject("closeReason").getString("actor"));
        // The CloseReason sits in the record before last, so the reason is recorded before the
        // outcome; comparing with a new instance relies on value equality.
        assertEquals(new CloseReason(-5, "cancelled", "USER"), lastRecord(1).get(1));
        assertEquals(0, ((IapResult) lastRecord(0).get(1)).getCode());

        // Closing the same order again, now by SYSTEM, is expected to answer CODE_CLOSED instead
        // of 0.
        CloseTradeRequest.execute(order, new IapResult(-5, "cancelled"), Actor.SYSTEM);
        assertEquals("SYSTEM", ((CloseReason) lastRecord(1).get(1)).getActor());
        assertEquals(AbilityHub.RequestService.CODE_CLOSED, ((IapResult) lastRecord(0).get(1)).getCode());
    }
}
