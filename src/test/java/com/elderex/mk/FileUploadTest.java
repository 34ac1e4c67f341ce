/*
 * Checks that requestGMUploadFile replies from the file itself: an existing file gives code 0 with
 * a success message, and a missing path gives code 1 with a failure message.
 */
package com.elderex.mk;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUploadTest {
    @Test
    public void uploadAnswersFromTheFile() throws Exception {
        Engine engine = new Engine();
        // The path is resolved against the working directory the tests run in, where pom.xml
        // exists.
        engine.call("requestGMUploadFile", "{\"data\":{\"path\":\"pom.xml\",\"type\":\"log\"}}");
        JSONObject reply = engine.reply("requestGMUploadFile");
        assertEquals(0, reply.getInt("code"));
        assertEquals("upload file success", reply.getString("message"));

        engine.call("requestGMUploadFile", "{\"data\":{\"path\":\"no/such/file\"}}");
        reply = engine.reply("requestGMUploadFile");
        assertEquals(1, reply.getInt("code"));
        assertEquals("upload file failed", reply.getString("message"));
    }
}
