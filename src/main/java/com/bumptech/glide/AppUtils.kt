package com.bumptech.glide

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

/** Small helpers that the app's screens and stores share (the app's own code under this package name). */
object AppUtils {

    /** Appends [text] to [sb], after a "・" when [sb] already holds a name. */
    @JvmStatic
    fun appendWithSeparator(sb: StringBuilder, text: String?) {
        if (sb.isNotEmpty()) {
            sb.append("・")
        }
        sb.append(text)
    }

    /** [timeMillis] in [pattern], with Japanese names of days and months (e.g. "2024年05月01日(水)"). */
    @JvmStatic
    fun formatDate(timeMillis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.JAPAN).format(Date(timeMillis))

    /** Opens [url] in the browser; a missing or empty URL, or no app to open it, does nothing. */
    @JvmStatic
    fun openLink(context: Context, url: String?) {
        if (url.isNullOrEmpty()) return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * The stored form of an account id: DES with the store's key, then Base64, the form that
     * UserSessionStore.getAltezoId reads back.
     */
    @JvmStatic
    fun encode(value: String): String {
        val keySpec = DESKeySpec("ECRYPTION".toByteArray(Charset.forName("UTF8")))
        val key = SecretKeyFactory.getInstance("DES").generateSecret(keySpec)
        val cipher = Cipher.getInstance("DES")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return Base64.encodeToString(cipher.doFinal(value.toByteArray(Charset.forName("UTF8"))), Base64.DEFAULT)
    }
}
