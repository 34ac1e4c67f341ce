package com.bytedance.pipo.iap.common.ability.model

/**
 * The outcome of decrypting a pipo context: the text, or "" and what went wrong.
 */
data class DecryptResult(val decryptedPipoContext: String, val errMsg: String)
