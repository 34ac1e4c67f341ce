/*
 * Decrypts the encrypted context carried in a parameters JSON string and reports each outcome to
 * PaymentMonitor. parsePipoContext reads the pipo_context_encrypt field and passes it to
 * decryptPipoContext. It then records a status code, error text and elapsed milliseconds.
 * decryptPipoContext builds a shared RSA cipher through initCipher on first use and keeps it in
 * the companion for later calls. Failures do not escape either public path; they come back as a
 * DecryptResult with an empty context and an error message.
 */
package com.bytedance.pipo.iap.common.ability.model

import com.bytedance.pipo.iap.common.ability.monitor.PaymentMonitor
import java.io.ByteArrayOutputStream
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import org.json.JSONObject

class PIPOContextDecrypter {

    companion object {
        /**
         * Base64 text of an X.509-encoded RSA public key; initCipher decodes it with the default
         * Base64 flags.
         */
        private const val KEY =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC9+vioH5puDAzIPjrZGwyIYIGmuSmJe+Q2yJbOqgs8x++OSC3Og8m/0Ii6VDMsAt5jYo4lvXdLoYyE/BYHQlgTSpoH07HNQ1wqWgF9mhKEgPV2nRSNCbgxKtcS6nPCSA/r/9QjGfL1Hmmtn5J0lejjT+qIZplXkU4IdYtu+8RdXwIDAQAB"
        /**
         * Separator between separately encrypted blocks: "a,,b" splits into two blocks that are
         * decrypted one by one and joined in order.
         */
        private const val splitter = ",,"
        /**
         * Status codes sent to PaymentMonitor: "1" after a non-empty decryption, "2" when the
         * field is absent or empty, and "0" for every other failure, including bad JSON.
         */
        private const val DECRYPT_SUCCESS = "1"
        private const val DECRYPT_FAIL = "0"
        private const val DECRYPT_CONTEXT_IS_EMPTY = "2"
        /**
         * Stays null until the first decryption attempt and stays null if initCipher throws, so
         * the next call tries again.
         */
        private var cipher: Cipher? = null

        @Throws(
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            InvalidKeySpecException::class,
            NoSuchPaddingException::class
        )
        private fun initCipher() {
            val keyBytes = android.util.Base64.decode(KEY, android.util.Base64.DEFAULT)
            val keySpec = X509EncodedKeySpec(keyBytes)
            val keyFactory = KeyFactory.getInstance("RSA")
            val publicKey = keyFactory.generatePublic(keySpec)
            // The cipher decrypts with the public key, and doFinal strips the PKCS#1 padding from
            // each block.
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply {
                init(Cipher.DECRYPT_MODE, publicKey)
            }
        }

        /**
         * 从参数 JSON 中取出 pipo_context_encrypt 并解密，同时上报解密结果
         */
        @JvmStatic
        fun parsePipoContext(paramsJson: String): DecryptResult {
            val decryptStartTime = System.currentTimeMillis()
            var err = ""
            var logResult = DECRYPT_FAIL
            try {
                val paramsJsonObject = JSONObject(paramsJson)
                // optString returns an empty string for a missing key, so a missing field and an
                // empty field both take the "2" branch.
                val pipoContextEncrypted = paramsJsonObject.optString("pipo_context_encrypt")
                if (pipoContextEncrypted.isNotEmpty()) {
                    val decryptedPipoContext = decryptPipoContext(pipoContextEncrypted)
                    val endTime = System.currentTimeMillis()
                    val costTime = endTime - decryptStartTime
                    // An empty decryption counts as a failure: err takes decryptPipoContext's
                    // message and logResult stays "0".
                    if (decryptedPipoContext.decryptedPipoContext.isNotEmpty()) {
                        logResult = DECRYPT_SUCCESS
                        // The success record carries the decrypted text and returns early, so the
                        // record below runs only on failure paths, and it logs the raw paramsJson.
                        PaymentMonitor.instance.record(decryptedPipoContext.decryptedPipoContext, logResult, "", costTime)
                        return DecryptResult(decryptedPipoContext.decryptedPipoContext, "")
                    } else {
                        err = decryptedPipoContext.errMsg
                    }
                } else {
                    logResult = DECRYPT_CONTEXT_IS_EMPTY
                    err = "pipo_context_encrypt is empty"
                }
            } catch (e: Exception) {
                // Catches malformed JSON thrown by the JSONObject constructor; a null message is
                // replaced by fixed text.
                err = e.message ?: "parse exception"
            }
            val endTime = System.currentTimeMillis()
            val costTime = endTime - decryptStartTime
            PaymentMonitor.instance.record(paramsJson, logResult, err, costTime)
            return DecryptResult("", err)
        }

        /**
         * 解密
         */
        @JvmStatic
        private fun decryptPipoContext(encryptedPipoContext: String): DecryptResult {
            return try {
                if (null == cipher) {
                    initCipher()
                }
                val outputStream = ByteArrayOutputStream()
                // Each block must be a complete Base64 RSA ciphertext; one bad block throws, and
                // the output already decrypted is discarded.
                val decryptList = encryptedPipoContext.split(splitter)
                decryptList.forEach {
                    val decryptBase64Bytes = android.util.Base64.decode(it, android.util.Base64.DEFAULT)
                    // After initCipher returns, cipher is set, because initCipher either assigns
                    // it or throws.
                    val decryptBytes = cipher?.doFinal(decryptBase64Bytes)
                    if (decryptBytes != null) {
                        outputStream.write(decryptBytes)
                    }
                }
                val decodeBytes = outputStream.toByteArray()
                // The joined bytes are turned into text with the platform default charset.
                val decryptPipoContext = String(decodeBytes)
                DecryptResult(decryptPipoContext, "")
            } catch (e: Exception) {
                // Failures in key setup, Base64 decoding or doFinal all end here; the message
                // includes the exception's toString.
                DecryptResult("", "pipo_context decrypt exception ${e}")
            }
        }
    }
}
