/*
 * verifyPurchase rejects empty inputs first, then decodes the key and checks the signature,
 * logging and returning false for any thrown exception.
 */
package com.altezo.android.model

import android.util.Base64
import logging.AppLogger
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Checks a purchase's data against the store's signature with the app's public key (RSA, SHA1withRSA,
 * the key base64-encoded X.509). Anything missing or malformed fails the check.
 */
object EKInAppBillingSecurity {

    /**
     * Returns true only when the signature verifies; callers never see an exception from it.
     */
    fun verifyPurchase(base64PublicKey: String, signedData: String, signature: String): Boolean {
        if (base64PublicKey.isEmpty() || signedData.isEmpty() || signature.isEmpty()) {
            AppLogger.error("Purchase verification failed: missing data.")
            return false
        }
        return try {
            verify(generatePublicKey(base64PublicKey), signedData, signature)
        } catch (e: Exception) {
            AppLogger.error("Purchase verification failed.", e)
            false
        }
    }

    private fun generatePublicKey(encodedPublicKey: String): PublicKey {
        // Invalid base64 or a key that is not X.509 RSA throws here and is caught by
        // verifyPurchase.
        val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
        return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(decodedKey))
    }

    private fun verify(publicKey: PublicKey, signedData: String, signature: String): Boolean {
        val sig = Signature.getInstance("SHA1withRSA")
        sig.initVerify(publicKey)
        // toByteArray encodes as UTF-8, so the signature must cover the data's UTF-8 bytes.
        sig.update(signedData.toByteArray())
        // A mismatching signature gives false; a malformed one may throw SignatureException, which
        // also ends as false.
        return sig.verify(Base64.decode(signature, Base64.DEFAULT))
    }
}
