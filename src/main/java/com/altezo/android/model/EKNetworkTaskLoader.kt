/*
 * Builds a GET URL from a base URL plus bundle parameters, optionally appends an advertising ID,
 * and fetches it with OkHttp on the loader's background thread. loadInBackground returns the
 * response body text, or an empty string when offline or when the request or body read fails.
 */
package com.altezo.android.model

import logging.AppLogger
import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import androidx.loader.content.AsyncTaskLoader
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.ArrayList

internal class EKNetworkTaskLoader(
    context: Context?,
    private val url: String,
    private val bundle: Bundle?
) : AsyncTaskLoader<String>(context!!) {
    private val client: OkHttpClient = OkHttpClient()

    override fun onStartLoading() {
        super.onStartLoading()
        // No result is cached, so every start, restarts included, runs loadInBackground again.
        forceLoad()
    }

    override fun loadInBackground(): String {
        val url = StringBuilder(url)
        var first = "?"
        bundle?.keySet()?.forEach { key ->
            try {
                val value = bundle[key]
                // Only String and ArrayList values are added; values of other types are skipped
                // silently.
                when (value) {
                    is String -> {
                        // The value is percent-encoded so characters such as '#', '&', '=' and
                        // '+' are not read as URL syntax.
                        url.append(first)
                            .append(key)
                            .append("=")
                            .append(Uri.encode(value))

                        first = "&"
                    }

                    is ArrayList<*> -> {
                        // Each element becomes its own repeated key=value pair, using its toString
                        // text.
                        value.forEach {
                            url.append(first)
                                .append(key)
                                .append("=")
                                .append(Uri.encode(it.toString()))

                            first = "&"
                        }
                    }
                }
            } catch (e: Exception) {
                // A failure on one key is logged and the loop continues with the next key.
                AppLogger.d("loadInBackground Error : ", e)
            }
        }

        // Set only when an ad ID is appended; if it stays null, the failure is logged. The gateway
        // check below tests the whole built URL, appended parameters included.
        var isSucccess: StringBuilder? = null
        // 広告IDを付加する
        if (url.contains("gateway.example")) {
            try {
                // Blocking Play services call; any failure is only logged and the request goes out
                // without the ID.
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                val adId = adInfo.id
                if (adId != null) {
                    url.append(first)
                        .append("ADID=" + adId)  // 付加
                    isSucccess = url
                }
                if(isSucccess == null) {
                    AppLogger.log("広告IDの取得に失敗しました")
                }
            } catch (e: Exception) {
                AppLogger.log(e.message)
            }
        }

        AppLogger.log("NetworkTaskLoader: loadInBackground start. $url")
        // Offline returns the same empty string as a failed request, so callers cannot tell the
        // two apart.
        if (!isConnected(context)) {
            AppLogger.log("NetworkTaskLoader: Not Connected")
            return ""
        }

        val request = Request.Builder().url(
            url.toString()
        ).build()

        val response: Response?
        try {
            // Synchronous call that blocks the loader's thread until a response arrives or an
            // IOException ends the load.
            response = client.newCall(request).execute()
        } catch (e: IOException) {
            AppLogger.log("NetworkTaskLoader: Exception LoadInBackgournd " + e.message)
            return ""
        }

        var res = ""
        try {
            response.let {
                // A null body throws here and is caught below, leaving the empty result; non-2xx
                // responses still return their body text.
                res = it.body!!.string()
                AppLogger.log(EKNetworkTaskLoader::class.java.name + " " + res)
            }
        } catch (e: Exception) {
            AppLogger.log("NetworkTaskLoader: Exception LoadInBackgournd " + e.message)
        }
        return res
    }

    companion object {
        /**
         * Any exception, a null context included, yields false.
         */
        fun isConnected(context: Context?): Boolean {
            try {
                val cm =
                    context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                return cm.activeNetworkInfo != null && cm.activeNetworkInfo!!.isConnected
            } catch (e: Exception) {
            }

            return false
        }
    }
}
