/*
 * Fetches an HTTP response body as text for subclasses. getContent calls getHttpResponse, which
 * checks that a network is available, re-encodes the query string and opens an HttpURLConnection,
 * retrying the connection, and unwraps gzip bodies. getContent then reads the stream into a
 * String. Failures surface as ApiException: code 99 for no network or a malformed URL, code 2 for
 * connection or read failures.
 */
package com.altezo.android.model

import android.content.Context

import com.altezo.android.R

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.zip.GZIPInputStream

import javax.net.ssl.SSLException

import k1.Logger
import k1.NetworkUtil

import appdata.EidManager

import y0.ApiException

abstract class BaseApi protected constructor(protected var context: Context) {
    protected var altezoId: String? = null
    protected var androidId: String? = null
    protected var appVer: String? = null
    protected var eidManager: EidManager? = null

    private fun getHttpResponse(requestUrl: String): InputStream? {
        if (!NetworkUtil.Checker.isAvailable(context)) {
            // TODO: 更に細かく分ける
            throw ApiException(99, R.string.error_api_http)
        }
        // Splits on "?"; a URL without one has no split[1], so the index error is caught below and
        // reported as code 99.
        val split = requestUrl.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val url: URL
        try {
            var params = split[1]
            // The whole query is percent-encoded, then "=" and "&" are restored, so separators
            // survive while other reserved characters in values get escaped; "a=b c&d=e" becomes
            // "a=b+c&d=e". Escapes already in it are kept, so a value encoded by the caller
            // ("a%26b") keeps its "&".
            val encode = URLEncoder.encode(params, "UTF-8")
            params = encode.replace("%3D".toRegex(), "=")
            params = params.replace("%26".toRegex(), "&")
            params = params.replace("%25".toRegex(), "%")
            url = URL(split[0] + "?" + params)
        } catch (e: Exception) {
            throw ApiException(99, R.string.error_api_http, e)
        }

        val retryMax = 10
        var retryCount = 0
        var inputStream: InputStream? = null
        var urlConnection: HttpURLConnection? = null

        // 接続に失敗した場合は最大retryMax回まで再試行する
        while (retryCount < retryMax) {
            retryCount++

            var response = -1
            try {
                urlConnection = url.openConnection() as HttpURLConnection
                // Both the connect and read limits are 20000 ms, so one attempt can block for up
                // to 20 s per phase.
                urlConnection!!.connectTimeout = 20000
                urlConnection.readTimeout = 20000
                urlConnection.setRequestProperty(
                    "Accept-Encoding",
                    "gzip,deflate"
                ) //gzip圧縮かかった場合の対応
                // Any exception while connecting or reading the status is logged and leaves
                // response at -1, which triggers another attempt, up to 10 in all.
                urlConnection.connect()
                response = urlConnection.responseCode
            } catch (e: Exception) {
                Logger.instance.log("getHttpResponse connect error:" + e.message)
                urlConnection?.disconnect()
            }

            // Any status counts as a response, including error codes; HttpURLConnection throws an
            // IOException from inputStream for 4xx/5xx statuses, which lands in the IOException
            // branch and is not retried.
            if (response != -1) {
                try {
                    inputStream = urlConnection!!.inputStream

                    //gzipのときに解凍
                    return if (urlConnection.getHeaderField("Content-Encoding") == "gzip")
                        GZIPInputStream(inputStream)
                    else
                        inputStream

                } catch (ioe: IOException) {
                    urlConnection?.disconnect()
                    throw ApiException(2, R.string.error_api_timeout, ioe)
                } catch (e: Exception) {
                    Logger.instance.log("getHttpResponse error:" + e.message)
                    urlConnection?.disconnect()
                    // Other failures end the loop by exhausting the counter, so control falls
                    // through to the timeout exception after the loop.
                    retryCount = retryMax
                }
            }
        }
        // Reaching here means every attempt failed, since a successful read returns directly.
        throw ApiException(2, R.string.error_api_timeout)
    }

    @Throws(ApiException::class)
    protected fun getContent(requestUrl: String): String {
        var inputStream: BufferedInputStream? = null
        var byteArrayOutputStream: ByteArrayOutputStream? = null
        try {
            val httpResponse = getHttpResponse(requestUrl)
            // getHttpResponse either returns a stream or throws, so the non-null assertion holds
            // for the code shown.
            inputStream = BufferedInputStream(httpResponse!!)
            byteArrayOutputStream = ByteArrayOutputStream(0)
            val buffer = ByteArray(4096)
            var bytesLoaded: Int
            while (inputStream.read(buffer).also { bytesLoaded = it } != -1) {
                byteArrayOutputStream.write(buffer, 0, bytesLoaded)
            }
            // Decodes the bytes with the platform default charset, so the body's declared charset
            // is not consulted.
            return byteArrayOutputStream.toString()
        } catch (ssle: SSLException) {
            // タイムアウトにしておく
            throw ApiException(2, R.string.error_api_timeout, ssle)
        } catch (ioe: IOException) {
            // タイムアウトにしておく
            throw ApiException(2, R.string.error_api_timeout, ioe)
        } finally {
            // Closing the buffered wrapper also closes the gzip or connection stream under it;
            // close errors are ignored so they cannot replace the result or the exception being
            // thrown.
            try {
                inputStream?.close()
            } catch (close: IOException) {
            }
            try {
                byteArrayOutputStream?.close()
            } catch (close: IOException) {
            }

        }

    }

    @Throws(ApiException::class)
    protected abstract fun createRequestUrl(): String
}
