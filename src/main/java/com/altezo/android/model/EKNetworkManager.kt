/*
 * Sends HTTP requests with OkHttp to one fixed URL, either as a GET whose query string is built
 * from a Bundle or as a JSON POST. Each request may get an advertising ID query parameter, and
 * execute2 and postExecute also send the headers stored through setHeader. execute reports only a
 * body string, while the other two return a status code paired with a body or an error message.
 * The async helpers run the blocking request on Dispatchers.Default and hand the pair to a
 * callback on the main thread.
 */
package com.altezo.android.model

import logging.AppLogger

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.google.android.gms.ads.identifier.AdvertisingIdClient

import java.io.IOException
import java.util.EventListener
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class EKNetworkManager(val context: Context, val listener: Listener?, private val url: String, private val bundle: Bundle) {

    /**
     * Codes for the first element of the pairs returned by execute2 and postExecute; the second
     * element is the body on SUCCESS and the exception message otherwise.
     */
    companion object {
        const val SUCCESS = 0
        const val IOEXCEPTION = 1
        const val EXCEPTION = 2
    }

    /**
     * Only execute() calls onFailure; the pair-returning methods report failure through their
     * status code.
     */
    interface Listener : EventListener {
        fun onFailure()
    }

    // Adds the advertising ID as a query parameter for requests to the gateway host.
    private fun appendAdIdToUrlParam(sb: StringBuilder, sep: String) {
        if (url.contains("mob-gw.example")) {
            // Any exception from the ad ID lookup is only logged, so the request still goes out
            // without the ADID parameter.
            try {
                AdvertisingIdClient.getAdvertisingIdInfo(context).also { adInfo ->
                    adInfo.id?.also {
                        sb.append("${sep}ADID=$it")
                    } ?: run { AppLogger.log("広告IDの取得に失敗しました") }
                }
            } catch (e: Exception) { AppLogger.log(e.message) }
        }
    }

    private val client = OkHttpClient()

    fun asyncExcecute( load: (data: Pair<Int, String>) -> Unit = {}, finally: () -> Unit = {} ) {
        // Starts on the main thread, runs the request on Dispatchers.Default and resumes on the
        // main thread after await, so load runs there.
        GlobalScope.launch (Dispatchers.Main) {
            try {
                val data = async (Dispatchers.Default) { execute2() }
                // execute2 catches its own errors, so the Exception branch mostly catches errors
                // thrown by load; finally runs in every case.
                load.invoke(data.await())
            } catch (e: CancellationException) {
                AppLogger.log("処理中断")
            } catch (e: Exception) {
                AppLogger.debug("Error ", e)
            } finally {
                finally.invoke()
            }
        }
    }

    /**
     * Same flow as asyncExcecute, but posts data with the default 60-second timeouts.
     */
    fun asyncPost( data: String, load: (data: Pair<Int, String>) -> Unit = {}, finally: () -> Unit = {} ) {
        GlobalScope.launch (Dispatchers.Main) {
            try {
                val result = async (Dispatchers.Default) { postExecute(data) }
                load.invoke(result.await())
            } catch (e: CancellationException) {
                AppLogger.log("処理中断")
            } catch (e: Exception) {
                AppLogger.debug("Error ", e)
            } finally {
                finally.invoke()
            }
        }
    }

    /**
     * Returns the body, or an empty string after calling listener.onFailure on any error; unlike
     * execute2 it sends no stored headers.
     */
    fun execute(): String {

        var sb = StringBuilder(url)
        var sep = "?"
        for (key in bundle.keySet()) {
            try {
                bundle[key]?.let {
                    when (it) {
                        is String -> {
                            // The value is percent-encoded, so "#", "&", "=" and "+" are not
                            // read as URL syntax.
                            sb.append("$sep$key=${Uri.encode(it)}")
                            sep = "&"
                        }
                        is ArrayList<*> -> {
                            // Each element repeats the key; an empty list adds nothing and leaves
                            // sep unchanged.
                            for (value in it) {
                                sb.append("$sep$key=${Uri.encode(value.toString())}")
                                sep = "&"
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }

        appendAdIdToUrlParam(sb, sep)

        AppLogger.log("EKNetworkManager: start. $sb")
        try {
            val request: Request = Request.Builder().url(sb.toString()).build()
            val response: Response = client.newCall(request).execute()
            // The body is returned whatever the HTTP status, so an error page comes back as a
            // normal result.
            val result = response.body!!.string()
            AppLogger.log("${EKNetworkManager::class.java.name} $result")
            return result
        } catch (e: IOException) {
            AppLogger.log("EKNetworkManager: Exception execute ${e.message}")
            listener?.onFailure()
        } catch (e: Exception) {
            AppLogger.log("EKNetworkManager: Exception execute ${e.message}")
            listener?.onFailure()
        }
        return ""
    }

    /**
     * Builds the same URL as execute and adds the stored headers. Returns IOEXCEPTION for network
     * failures such as a timeout, and EXCEPTION for anything else, e.g. a URL that Request.Builder
     * rejects.
     */
    fun execute2(): Pair<Int, String> {

        var sb = StringBuilder(url)
        var sep = "?"
        for (key in bundle.keySet()) {
            try {
                bundle[key]?.let {
                    when (it) {
                        is String -> {
                            sb.append("$sep$key=${Uri.encode(it)}")
                            sep = "&"
                        }
                        is ArrayList<*> -> {
                            for (value in it) {
                                sb.append("$sep$key=${Uri.encode(value.toString())}")
                                sep = "&"
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }

        appendAdIdToUrlParam(sb, sep)

        AppLogger.log("EKNetworkManager: start. $sb")
        return try {
            val builder = Request.Builder().url(sb.toString())
            // Headers are read at call time, so only setHeader calls made before this point are
            // sent.
            headers.keys.forEach { key -> builder.addHeader(key, headers.getValue(key)) }
            val request = builder.build()
            val response: Response = client.newCall(request).execute()
            val result = response.body!!.string()
            AppLogger.log("${EKNetworkManager::class.java.name} $result")
            Pair(SUCCESS, result)
        } catch (e: IOException) {
            AppLogger.log("EKNetworkManager: Exception execute ${e.message}")
            // An exception without a message is reported with an empty string.
            Pair(IOEXCEPTION, e.message ?: "")
        } catch (e: Exception) {
            AppLogger.log("EKNetworkManager: Exception execute ${e.message}")
            Pair(EXCEPTION, e.message ?: "")
        }
    }

    /**
     * Ignores the Bundle, so the URL gets only the optional ADID and sep stays "?". Timeouts are
     * in seconds, and a new client is built on each call to apply them.
     */
    fun postExecute(data: String, connectTimeout: Long = 60, readTimeout: Long = 60): Pair<Int, String> {

        val sb = StringBuilder(url)
        val sep = "?"

        appendAdIdToUrlParam(sb, sep)

        AppLogger.log("EKNetworkManager: Post start. $sb")
        AppLogger.log("EKNetworkManager: Post Param. $data")

        return try {
            val builder = Request.Builder().url(sb.toString())
            headers.keys.forEach { key -> builder.addHeader(key, headers.getValue(key)) }
            val client = OkHttpClient.Builder().also { b ->
                b.connectTimeout(connectTimeout, TimeUnit.SECONDS)
                b.readTimeout(readTimeout, TimeUnit.SECONDS)
            }.build()
            val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val response: Response = client.newCall(builder.post(body).build()).execute()
            val result = response.body!!.string()
            AppLogger.log("${EKNetworkManager::class.java.name} $result")
            Pair(SUCCESS, result)
        } catch (e: IOException) {
            AppLogger.log("EKNetworkManager: Exception execute ${e.message}")
            Pair(IOEXCEPTION, e.message ?: "")
        } catch (e: Exception) {
            AppLogger.log("EKNetworkManager: Exception execute ${e.message}")
            Pair(EXCEPTION, e.message ?: "")
        }
    }

    /**
     * setHeader with an existing key replaces its value.
     */
    private val headers = HashMap<String, String>()
    fun setHeader(key: String, value: String) {
        headers[key] = value
    }
}
