// Stand-in for Play Billing's internal logger and log record (com.google.android.gms.internal.play_billing,
// an AAR no registry here serves): zze.zzl logs a warning under the tag; zzlk is a billing log record.
package com.google.android.gms.internal.play_billing

import android.util.Log

object zze {
    @JvmStatic
    fun zzl(tag: String, message: String) {
        Log.w(tag, message)
    }
}

/** A billing log record; zzh gives its bytes, which the transport sends (HttpFetcher.apply). */
abstract class zzlk {
    abstract fun zzh(): ByteArray
}
