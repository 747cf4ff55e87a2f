/*
 * Gathers, on one class, answers to many unrelated interfaces, most of them fixed values or
 * no-ops, plus a companion of standalone helpers. The instance methods keep no state between
 * calls. Two of them hand a ParcelFileDescriptor to a media extractor or metadata reader, and one
 * builds a preference summary. The companion opens and configures an HttpURLConnection and turns
 * every Exception into an error InitResult. It also scans the app's base and split APKs for a
 * native library entry, or for the ABI folders that hold one.
 */
package app.media

import androidx.lifecycle.Lifecycle
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.history.RouteHistoryStore
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.altezo.android.R
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.UUID
import java.util.regex.Pattern
import java.util.zip.ZipFile
import I9.*
import okio.Path
import okio.ByteString
import app.net.HttpConnection
import app.status.InitResult
import androidx.navigation.NavDestination
import androidx.navigation.NavViewModelStoreProvider
import androidx.compose.ui.graphics.LinearGradient
import ads.fivead.AdErrorCode
import androidx.compose.ui.geometry.Offset

class AppSupport : A2.g0_2, E3.a_2, G2.p_2, R1.c_2, S4.D_2, Y4.g_2, androidx.customview.widget.c_2,
    g2.b_2, i4.i_2, r3.a_2 {
    override fun isReady(): Boolean {
        return true
    }

    override fun maybeThrowError() {
    }

    override fun b(d: i4.b_2): i4.c_2? {
        return null
    }

    /**
     * Ignores holder and flags: every call marks the buffer the same way and returns -4, whatever
     * the arguments are.
     */
    override fun c(
        holder: a5.c_2,
        buffer: s2.f_2,
        flags: Int
    ): Int {
        // Flags the buffer as end of stream.
        buffer.b = 4
        return -4
    }

    override fun d(d: Y4.i_2) {
        d.onStart()
    }

    /**
     * Falls back to the not_set string when the selected entry is null or empty, because
     * TextUtils.isEmpty treats both alike; a preference that is not a ListPreference fails the
     * cast with ClassCastException.
     */
    override fun e(preference: Preference): CharSequence? {
        val listPreference = preference as ListPreference
        return if (TextUtils.isEmpty(listPreference.entry))
            listPreference.context.getString(R.string.not_set)
        else
            listPreference.entry
    }

    override fun endTracks() {
    }

    override fun f(error: R1.b_2): Any? {
        throw error
    }

    override fun g(
        url: i4.b_2,
        bitmap: Bitmap?,
        bitmapFactoryOptions: Map<*, *>?,
        quality: Int
    ) {
    }
    override fun h(d: Y4.i_2) {}
    /**
     * filefd must be a ParcelFileDescriptor or the cast throws ClassCastException; only its file
     * descriptor is passed on, and this method does not close it.
     */
    override fun i(ex: MediaExtractor, filefd: Any) {
        ex.setDataSource((filefd as ParcelFileDescriptor).fileDescriptor)
    }
    override fun skipData(position: Long) = 0
    override fun j(metaReader: MediaMetadataRetriever, filefd: Any) {
        metaReader.setDataSource((filefd as ParcelFileDescriptor).fileDescriptor)
    }

    override fun a(duration: Int) {}
    override fun track(id: Int, type: Int): G2.G_2 = G2.m_2()
    /**
     * The b, c and d fields must hold a Context, a String and an N.u_2, in that order, or a cast
     * throws ClassCastException; a is passed through unchanged.
     */
    override fun k(configuration: C2.o_2): E3.b_2 {
        return F3.e_2(
            configuration.b as Context,
            configuration.c as String,
            configuration.d as N.u_2,
            configuration.a
        )
    }

    override fun m(seekMap: G2.A_2) {
    }

    @Synchronized
    fun createRouteHistoryStore(context: Context): RouteHistoryStore {
        return RouteHistoryStore(context)
    }

    companion object{
        var instance: AppSupport? = null
        /**
         * Any Exception is caught and mapped to an InitResult with its own error code and false;
         * success returns the prepared connection with true. Headers are set only for non-null
         * arguments, and the body is written before returning.
         */
        @JvmStatic
        fun openHttpRequest(
            path: String,
            method: String,
            inputData: String?,
            rangeProp: String?,
            encoding: String?,
            contentType: String?,
            connectTimeout: Int,
            readTimeout: Int
        ): InitResult {
            try {
                val urlConn = openConnection2(path)
                    ?: return InitResult(
                        T3.i_2(
                            17,
                            AdErrorCode.HTTP_URL_CONNECTION_FAILS_TO_OPEN_WITHOUT_EXCEPTION,
                            null,
                            null,
                            null
                        ), 5, null, false
                    )
                // Every property is set before the output stream is requested, because getting
                // that stream starts the connection and setters called later throw
                // IllegalStateException.
                urlConn.useCaches = false
                urlConn.connectTimeout = connectTimeout
                urlConn.readTimeout = readTimeout
                urlConn.requestMethod = method
                if (rangeProp != null) {
                    urlConn.setRequestProperty("Range", rangeProp)
                }
                if (encoding != null) {
                    urlConn.setRequestProperty("Accept-Encoding", encoding)
                }
                if (contentType != null) {
                    urlConn.setRequestProperty("Content-Type", contentType)
                }
                if (inputData != null) {
                    // The body is encoded as UTF-8, so "é" becomes two bytes. The stream is closed
                    // on every path: after a successful write, before the output-stream error is
                    // returned, and before anything else is rethrown to the outer catches.
                    urlConn.doOutput = true
                    var stream: OutputStream? = null
                    try {
                        stream = urlConn.outputStream
                        val inputBytes = inputData.toByteArray(StandardCharsets.UTF_8)
                        stream.write(inputBytes)
                    } catch (e: IOException) {
                        val result = InitResult(
                            T3.i_2(
                                17,
                                AdErrorCode.HTTP_URL_CONNECTION_OUTPUT_STREAM_IO_EXCEPTION,
                                "URL connection output stream io exception",
                                e,
                                null
                            ), 5, null, false
                        )
                        stream?.close()
                        return result
                    } catch (e: Throwable) {
                        stream?.close()
                        throw e
                    }
                    stream?.close()
                }
                val connectionHolder = HttpConnection()
                connectionHolder.connection = urlConn
                connectionHolder.input = null
                return InitResult(null, 5, connectionHolder, true)
            } catch (e: MalformedURLException) {
                return InitResult(
                    T3.i_2(
                        17,
                        AdErrorCode.HTTP_URL_CONNECTION_MALFORMED_URL,
                        "malformed URL: $path",
                        e,
                        null
                    ), 5, null, false
                )
            } catch (e: ProtocolException) {
                return InitResult(
                    T3.i_2(
                        17,
                        AdErrorCode.HTTP_URL_CONNECTION_PROTOCOL_EXCEPTION,
                        "protocol exception on create url connection",
                        e,
                        null
                    ), 5, null, false
                )
            } catch (e: IllegalStateException) {
                return InitResult(
                    T3.i_2(
                        17,
                        AdErrorCode.HTTP_URL_CONNECTION_ILLEGAL_STATE_ON_INIT,
                        "illegal state exception on create url connection",
                        e,
                        null
                    ), 5, null, false
                )
            } catch (e: IllegalArgumentException) {
                return InitResult(
                    T3.i_2(
                        17,
                        AdErrorCode.HTTP_URL_CONNECTION_ILLEGAL_PARAMETER,
                        "illegal timeout parameter",
                        e,
                        null
                    ), 5, null, false
                )
            } catch (e: SecurityException) {
                return InitResult(
                    T3.i_2(
                        17,
                        AdErrorCode.HTTP_URL_CONNECTION_SECURITY_EXCEPTION,
                        "security exception on create url connection",
                        e,
                        null
                    ), 5, null, false
                )
            } catch (e: NullPointerException) {
                return InitResult(
                    T3.i_2(
                        17,
                        AdErrorCode.HTTP_URL_CONNECTION_NULL_POINTER_EXCEPTION,
                        "null pointer exception on create url connection",
                        e,
                        null
                    ), 5, null, false
                )
            } catch (e: Exception) {
                return InitResult(
                    T3.i_2(
                        17,
                        AdErrorCode.HTTP_URL_CONNECTION_OPEN_CONNECTION,
                        "fail to open url connection",
                        e,
                        null
                    ), 5, null, false
                )
            }
        }

        fun openConnection2(path: String): HttpURLConnection? {
            // FirebasePerfUrlConnection.instrument wraps the connection for performance
            // monitoring, and the cast then requires an HTTP or HTTPS connection.
            return FirebasePerfUrlConnection.instrument(URL(path).openConnection()) as HttpURLConnection?
        }

        /**
         * Returns whether the last segment, after the final separator, has non-whitespace text.
         * For "a/b/c.txt" the segment is "c.txt", which gives true; for "a/b/" it is empty, which
         * gives false. With no separator the whole path is the segment, except that a two-byte
         * path with a volume letter, such as "C:", counts as empty.
         */
        fun hasHost(path: Path): Boolean {
            val rootPath = J9.g_2.e
            // Keep only the part after the last slash or backslash.
            var bytes = path.a
            var index = bytes.lastIndexOf(J9.c_2.a)
            if (index == -1) {
                index = bytes.lastIndexOf(J9.c_2.b)
            }
            if (index != -1) {
                bytes = bytes.substring(index + 1)
            } else if (path.volumeLetter != null && bytes.size == 2) {
                bytes = ByteString.EMPTY
            }
            return !bytes.utf8().isBlank()
        }

        /**
         * Only IOException is swallowed; a null argument does nothing, and any other exception
         * from close still propagates.
         */
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (ignored: IOException) {
                }
            }
        }

        /**
         * Each call makes a fresh random UUID string as the entry id, so two calls with the same
         * destination never share one; the last argument is always null.
         */
        fun createBackStackEntry(
            context: Context?,
            destination: NavDestination,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModel: NavViewModelStoreProvider?
        ) = p3.l(context, destination, arguments, hostLifecycleState, viewModel, UUID.randomUUID().toString(), null)

        /**
         * Searches the APKs in getApkPaths order, base first, and within each APK tries the abis
         * in array order, returning the first lib/<abi>/<libraryName> entry. The returned holder
         * keeps the ZipFile open in b and the entry in c. An APK without a match is closed, and
         * null comes back when no APK matches.
         */
        fun findNativeLibrary(
            context: Context,
            abis: Array<String>,
            libraryName: String,
            logger: g2.e_2
        ): a5.c_2? {
            for (apkPath in getApkPaths(context)) {
                var apk: ZipFile? = null
                // Opening is tried up to five times; if every attempt throws IOException, apk
                // stays null and this APK is skipped.
                var retries = 5
                while (retries-- > 0) {
                    try {
                        apk = ZipFile(File(apkPath), ZipFile.OPEN_READ)
                        break
                    } catch (ignored: IOException) {
                    }
                }

                if (apk != null) {
                    var retries = 5
                    while (retries-- > 0) {
                        for (abi in abis) {
                            // Built with File.separatorChar, which is '/' on Android and matches
                            // zip entry names; abi "x86" with name "libfoo.so" gives
                            // "lib/x86/libfoo.so".
                            val entryPath = "lib" + File.separatorChar + abi +
                                    File.separatorChar + libraryName
                            g2.e_2.v(
                                "Looking for %s in APK %s...",
                                arrayOf<Any>(entryPath, apkPath)
                            )
                            val e = apk.getEntry(entryPath)
                            if (e != null) {
                                val result = a5.c_2(15, false)
                                result.b = apk
                                result.c = e
                                return result
                            }
                        }
                    }
                    try {
                        apk.close()
                    } catch (ignored: IOException) {
                    }
                }
            }

            return null
        }

        /**
         * The set removes ABIs that repeat across APKs, and the array follows HashSet order, not
         * APK order. APKs that fail to open are skipped, and an app with no match gives an empty
         * array.
         */
        fun findNativeLibAbis(c: Context, libraryName: String): Array<String> {
            // The folder part matches any run of non-separator characters, so
            // "lib/arm64-v8a/libfoo.so" with "libfoo.so" yields "arm64-v8a". libraryName goes in
            // as regex text, so its '.' matches any character, and matches() needs the whole entry
            // name to fit.
            val pattern = Pattern.compile(
                "lib" + File.separatorChar +
                        "([^\\" + File.separatorChar + "]*)" + File.separatorChar + libraryName
            )
            val abiList = HashSet<String>()
            for (apkPath in getApkPaths(c)) {
                var apk: ZipFile
                try {
                    apk = ZipFile(File(apkPath), ZipFile.OPEN_READ)
                } catch (ignored: IOException) {
                    continue
                }

                val entries = apk.entries()
                while (entries.hasMoreElements()) {
                    val matcher = pattern.matcher(entries.nextElement().name)
                    if (matcher.matches()) {
                        abiList.add(matcher.group(1))
                    }
                }
                closeQuietly(apk)
            }
            return abiList.toTypedArray()
        }

        /**
         * Puts the base sourceDir first and then the splits in their order, so two splits give
         * three paths. A null or empty split array gives only the base path, and requireNoNulls
         * throws IllegalArgumentException if any entry is null.
         */
        fun getApkPaths(context: Context): Array<String> {
            val appInfo = context.applicationInfo
            val splitSourceDirs = appInfo.splitSourceDirs
            if (splitSourceDirs != null && splitSourceDirs.isNotEmpty()) {
                val apkPaths = arrayOfNulls<String>(1 + splitSourceDirs.size)
                apkPaths[0] = appInfo.sourceDir
                System.arraycopy(splitSourceDirs, 0, apkPaths, 1, splitSourceDirs.size)
                return apkPaths.requireNoNulls()
            }
            return arrayOf(appInfo.sourceDir)
        }

        /**
         * Passes yTicks, an offset at the origin, an offset at x 0 and y positive infinity, and 0
         * to n0.C_2; only yTicks varies between calls.
         */
        fun createDefaultBounds(yTicks: List<Any>): LinearGradient {
            val startY = Offset(0.0F, 0.0F)
            val minSpacing = Offset(0.0F, Float.POSITIVE_INFINITY)
            return n0.C_2(yTicks, startY, minSpacing, 0)
        }
    }

}
