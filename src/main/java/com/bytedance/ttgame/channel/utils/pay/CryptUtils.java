/*
 * isEncrypt reads payEncrypt from the SdkConfig of the registered IMainInternalService to choose
 * the path. Outbound, the parameter map becomes JSON text, then UTF-8 bytes, then Base64; inbound,
 * decodeAndDecrypt undoes only the Base64 step and leaves the bytes to the caller.
 */
package com.bytedance.ttgame.channel.utils.pay;

import android.util.Base64;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The goods protocol's encoding: the form goes as Base64 of its JSON text (UTF-8), and encrypted
 * answers come back the same way. Used when the settings ask for it (payEncrypt).
 */
public final class CryptUtils {
    private CryptUtils() {
    }

    public static boolean isEncrypt() {
        IMainInternalService main = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        // A missing service or config gives false instead of a NullPointerException.
        SdkConfig config = main == null ? null : main.getSdkConfig();
        return config != null && config.payEncrypt;
    }

    public static String encodeAndEncryptParameters(Map<String, String> parameters) {
        byte[] text = new JSONObject(parameters).toString().getBytes(StandardCharsets.UTF_8);
        // NO_WRAP keeps the output on one line, with no line breaks inserted.
        return Base64.encodeToString(text, Base64.NO_WRAP);
    }

    public static byte[] decodeAndDecrypt(String message) {
        return Base64.decode(message, Base64.NO_WRAP);
    }
}
