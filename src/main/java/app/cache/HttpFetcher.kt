/*
 * Performs HTTP requests and holds a group of small adapter implementations for many callback
 * interfaces. fetchUrl opens and connects a connection and reads the status. It then either
 * buffers a 2xx body as text or bytes, follows a 3xx Location by calling itself, or returns the
 * bare code, wrapping every outcome in InitResult. lockFileWithRetry takes a whole-file exclusive
 * lock with growing delays between tries. The remaining overrides either cast their argument and
 * delegate, allocate or recycle bitmaps, return fixed answers, do nothing, or throw.
 */
package app.cache

import ads.fivead.AdErrorCode
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.a
import result.AdResult
import app.bitmap.BitmapStore
import app.callbacks.ItemCallback
import app.events.EventCallback
import app.extractor.ContentBuildersKt
import app.extractor.SeekInfo
import app.extractor.TagPayloadReader
import app.extras.ExtrasCallback
import app.format.TrackFormat
import app.history.RouteBookMarkManager
import app.keys.KeyUpdater
import media.buffer.LoadHandler
import media.buffer.LoadRequest
import app.media.AppSupport
import app.net.HttpConnection
import app.net.ResponseContent
import app.pool.PoolResetter
import app.status.FeatureFlags
import app.status.InitResult
import app.subtitle.CueParser
import app.subtitle.ParserFactory
import app.text.FormattedText
import com.altezo.android.R
import com.google.android.datatransport.Transformer
import com.google.android.gms.internal.play_billing.zzlk
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.nio.channels.FileLock
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import kotlinx.coroutines.delay

open class HttpFetcher()
    : Transformer<Any?, Any?>, TagPayloadReader, ItemCallback, EventCallback, LoadHandler,
    FeatureFlags, MenuPresenter.Callback, ExtrasCallback, ParserFactory, PoolResetter, KeyUpdater,
    BitmapStore {

    constructor(id: Int, kind: Int) : this()

    companion object {
        @JvmField
        var instance: HttpFetcher? = null

        // Takes an exclusive lock, retrying with a doubling delay while the OS reports a deadlock.
        @JvmStatic
        @Throws(IOException::class)
        suspend fun lockFileWithRetry(lockFileStream: FileOutputStream): FileLock {
            // Delays double from 10 ms: 10, 20, ..., 40960; the next value, 81920, exceeds 60000
            // and ends the loop after 13 retries and about 82 s of waiting in total.
            val initialDelay: Long = 10
            var currentDelay = initialDelay

            while (currentDelay <= 60000) {
                try {
                    // Try locking the file.
                    return lockFileStream.channel.lock(0L, Long.MAX_VALUE, false)
                } catch (e: IOException) { if(e.message?.contains("Resource deadlock would occur") == true) {
                        delay(currentDelay)
                        currentDelay *= 2
                    } else {
                        throw e
                    }
                }
            }
            // A last attempt whose exception, deadlock or not, propagates to the caller.
            return lockFileStream.channel.lock(0L, Long.MAX_VALUE, false)
        }
    }

    override fun apply(input: Any?): Any?  {
        // Any input other than zzlk fails with ClassCastException.
        val value: zzlk = input as zzlk;
        return value.zzh()
    }

    override fun handle(o: Any?) {
        val request: LoadRequest = o as LoadRequest;
        // Releases the key held by the LoadRequest; an argument of any other type fails the cast.
        request.key.release()
    }

    @Synchronized
    fun createBookmarkManager(context: Context): RouteBookMarkManager {
        // Each call builds a new manager limited to 20 bookmarks in the file named below;
        // @Synchronized only serializes creation on this instance.
        val manager = RouteBookMarkManager(context)
        manager.maxCount = 20
        manager.fileName = "route_bookmark_ver4.txt"
        return manager
    }

    /**
     * No pooling: every request allocates a fresh bitmap, and putBitmap recycles the one handed
     * back, so that bitmap must not be used afterwards.
     */
    override fun getBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config);
    }
    override fun putBitmap(bitmap: Bitmap) {
        bitmap.recycle()
    }
    /**
     * Empties the list in place; the argument must be a mutable list.
     */
    override fun reset(o: Any?) {
        (o as MutableList<*>).clear()
    }
    override fun clearMemory()  = Unit
    override fun getCueReplacementBehavior(format: TrackFormat): Int = 1

    override fun provideSummary(preference: Preference): CharSequence? {
        val editTextPref: EditTextPreference = preference as EditTextPreference
        // The not-set summary is returned only when the preference text is empty.
        return if (TextUtils.isEmpty(editTextPref.text)) {
            editTextPref.a.getString(R.string.not_set)
        } else {
            null
        }
    }

   /**
    * supportsFormat answers false for every format, so this factory offers no parser and create
    * always throws.
    */
   override fun create(format: TrackFormat): CueParser {
       throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
   }
    override fun supportsFormat(format: TrackFormat): Boolean {
        return false
    }

    override fun updateDiskCacheKey(keyBytes: ByteArray, value: Any?, digest: MessageDigest) = Unit

    /**
     * Track output is refused: track, endTracks and seekMap all throw
     * UnsupportedOperationException.
     */
    override fun track(id: Int, type: Int): ContentBuildersKt {
        throw UnsupportedOperationException();
    }
    override fun endTracks() {
        throw UnsupportedOperationException();
    }


    override fun seekMap(seekInfo: SeekInfo) {
        throw UnsupportedOperationException()
    }
    override fun trimMemory(level: Int) = Unit


    fun isFormattedText(text: CharSequence): Boolean {
        return (text is FormattedText)
    }


    /**
     * Builds the request, reads the status code, then branches: 2xx bodies are read into memory, a
     * 3xx with Location is followed, and anything else returns the bare status. redirects counts
     * the hops already taken and starts at 0.
     */
    public fun fetchUrl(target: String, method: String, contentType: String?, preferredRegionId: String?, redirects: Int = 0): InitResult {
        var logMessage = "$method URL：$target"
        if(contentType != null) logMessage = "$logMessage with body $contentType"

        // HTTP request open.
        val r0: InitResult
        r0 = AppSupport.openHttpRequest(target, method, contentType, null, "gzip, deflate",preferredRegionId, 10000, 10000)
        // Open and connect failures return a failed InitResult carrying the error from that step.
        if(!r0.isSuccess)  return InitResult(r0.error, 5, null, false)
        val  httpResponse: HttpConnection  = r0.value as HttpConnection

        // Connect and read response code.
        val r1: InitResult = httpResponse.connect()
        if(!r1.isSuccess)   return InitResult(r1.error, 5, null, false)

        val r2: InitResult  = httpResponse.readResponseCode()
        var response: InitResult
        // A failed status read also yields a failed result, but the connection is still closed at
        // the end.
        if(!r2.isSuccess) {
            val error = r2.error as AdResult
            val errorValue = (error.subject as AdErrorCode).value
            response = InitResult(error, 5, null, false)
        }
        else {
            val responseCode: Int = (r2.value as kotlin.Int)

            // Decode response.
            if(200 <= responseCode && responseCode < 300) {
                val responseBodyBuffer =  ByteArrayOutputStream()
                val buffer = ByteArray(16 * 1024) // bytes.
                // Reads 16 KiB chunks until read reports 0 or less; a read error closes the
                // connection and returns that error.
                while (true) {
                    // Read response body.
                    val read: Int
                    val r4: InitResult = httpResponse.read(buffer)
                    if(!r4.isSuccess) {
                        response = InitResult(r4.error, 5, null, false)
                        httpResponse.close()
                        return response
                    }
                    read = (r4.value as kotlin.Int)
                    if(read <= 0)  break
                    responseBodyBuffer.write(buffer, 0, read)
                }

                try {
                    responseBodyBuffer.flush()
                } catch (e: IOException) {
                    response = InitResult(AdResult(17, AdErrorCode.NET_UTIL_BYTE_ARRAY_OUTPUT_STREAM_FLUSH_EXCEPTION, null, e, null), 5, null, false)
                    httpResponse.close()
                    return response
                }

                val responseBody = responseBodyBuffer.toByteArray()

                // MIME Content-Type check.
                var textBase: String? = null
                try { textBase = httpResponse.connection.getContentType() } catch(e: Exception) { }
                // These are substring tests, so "application/json; charset=utf-8" and
                // "application/javascript" give a text result decoded as UTF-8, while "image/png"
                // or a missing header gives the raw bytes.
                if(textBase != null && (
                        textBase.contains("text/") || textBase.contains("javascript") || textBase.contains("ecmascript") || textBase.contains("application/json")
                    ) ) {

                    // To string.
                    val text: String = String(responseBody, StandardCharsets.UTF_8)
                    response = InitResult(null, 5, ResponseContent(text, responseCode), true)
                }
                else {
                    response = InitResult(null, 5, ResponseContent(responseCode, responseBody), true)
                }
            }
            else if(300 <= responseCode && responseCode < 400) {
                // redirect.
                var redirectUrl: String? = null
                try { redirectUrl = httpResponse.connection.getHeaderField("Location") } catch (e: Exception) { }
                // Example: the first call has redirects 0, so hops made with counts 0 through 19
                // are followed, and a 3xx with Location reached at count 20 fails.
                if(redirectUrl != null && redirects >= 20) {
                    response = InitResult(AdResult(17, AdErrorCode.NET_UTIL_TOO_MANY_REDIRECTS, null, null, null), 5, null, false)
                }
                else if(redirectUrl != null) {

                    // try redirect.
                    try {
                        // Relative locations resolve against the current URL, so a Location of "c"
                        // against a target path /a/b gives /a/c; a malformed target or location
                        // gives the malformed-redirect error.
                        val nextUrl: URL? = URL(URL(target), redirectUrl)
                        // Redirects are always followed as GET without a body, at most 20 in a
                        // row as HTTP clients do, so a redirect loop ends in a failure.
                        val nextResponse: InitResult = fetchUrl(nextUrl.toString(), "GET", null, null, redirects + 1)
                        response = nextResponse
                    }
                    catch(e: MalformedURLException) {
                        response = InitResult(AdResult(17, AdErrorCode.NET_UTIL_REDIRECT_URL_IS_MALFORMED, null, e, null), 5, null, false)
                    }
                }
                else {
                    // A 3xx without Location, such as 304, succeeds with only its status code.
                    response = InitResult(null, 5, ResponseContent(responseCode), true)
                }
            }
            else {
                // 400以上エラーとする.
                response = InitResult(null, 5, ResponseContent(responseCode), true)
            }
        }

        // All done.
        httpResponse.close()
        return response
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
    }

    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
        return false
    }

    override fun getDirtyBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config);
    }
}
