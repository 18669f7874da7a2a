package com.app.kk_patient.utility

import android.util.Base64
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/** Encrypts the order values with the RSA public key that the key server returns. */
object Encryptor {

    /** [rsaKey] is a Base64 X.509 public key; returns the cipher text of [text] in Base64. */
    @JvmStatic
    fun encrypt(text: String, rsaKey: String?): String {
        val keyBytes = Base64.decode(rsaKey, Base64.DEFAULT)
        val publicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(keyBytes))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        return Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
