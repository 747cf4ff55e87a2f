/*
 * Turns an exception's stack trace into a String, or returns an empty string if writing the trace
 * fails.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils

import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter

object PFXStringUtil {

    fun getStackTrace(e: Exception): String {
        var result = ""
        var printWriter: PrintWriter? = null
        var stringWritter: StringWriter? = null
        try {
            stringWritter = StringWriter()
            printWriter = PrintWriter(stringWritter)
            e.printStackTrace(printWriter)
            printWriter.flush()
            result = stringWritter.toString()
        } catch (inception: Exception) {

        } finally {
            // Closing is done in finally so the writers are released even on failure. A
            // StringWriter close error is ignored because there is nothing to recover.
            printWriter?.close()
            try {
                stringWritter?.close()
            } catch (e: IOException) {
            }

        }
        return result
    }
}
