/*
 * Turns Android geometry, input, location, URI, JSON, collection and stack-trace values into
 * readable text and passes each line to execute, inherited from LoggerBase, with the constant 5
 * and the name "vardump". Every typed overload ends in one of the first two overloads, either
 * directly or by formatting its fields into a pattern. Most nullable overloads log a fixed "... is
 * null." line instead of throwing. Collection and array overloads log one line per element.
 * Overloads are chosen at compile time by static type, so a value typed Any? always reaches the
 * catch-all overload that uses toString.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.Camera
import android.location.Location
import android.net.Uri
import android.view.MotionEvent
import android.view.View

import java.io.InputStream
import java.util.HashMap

import kotlin.jvm.JvmStatic
import kotlin.text.Charsets

import org.json.JSONArray
import org.json.JSONObject

internal open class LoggerDumpSupport : LoggerBase() {
    companion object {
        @JvmStatic
        fun vardump(message: String) {
            // Every other overload ends here or in the next overload, so changing the 5 or the
            // name changes all output of this class.
            execute(5, "vardump", message)
        }

        @JvmStatic
        fun vardump(format: String, vararg params: Any) {
            execute(5, "vardump", format, *params)
        }

        @JvmStatic
        fun vardump(v: Point?) {
            if (v == null) {
                vardump("Point is null.")
                return
            }
            vardump("( %d, %d )", v.x, v.y)
        }

        @JvmStatic
        fun vardump(v: PointF?) {
            if (v == null) {
                vardump("Point is null.")
                return
            }
            vardump("( %.2f, %.2f )", v.x, v.y)
        }

        @JvmStatic
        fun vardump(location: Location?) {
            if (location == null) {
                vardump("Location is null.")
                return
            }
            // Latitude, longitude and time are turned into strings before formatting. The time is
            // Location's millisecond timestamp, so it is logged as a raw number.
            val message = String.format("latitude is '%s', longitude is '%s', time is '%s'.",
                    location.latitude.toString(),
                    location.longitude.toString(),
                    location.time.toString()
            )
            vardump(message)
        }

        @JvmStatic
        fun vardump(`val`: Int) {
            // The Int and Long values are boxed into the vararg, so "%d" formats them exactly,
            // with no rounding.
            vardump("%d", `val`)
        }

        @JvmStatic
        fun vardump(`val`: Long) {
            vardump("%d", `val`)
        }

        // Dumps only what a single read returns.
        @JvmStatic
        fun vardump(`is`: InputStream) {
            val buffer = ByteArray(65535)
            try {
                // At end of stream read returns -1. The String constructor then throws on the
                // negative length, and the catch logs the failure line instead.
                val size = `is`.read(buffer)
                vardump(String(buffer, 0, size, Charsets.UTF_8))
            } catch (e: Exception) {
                vardump("failed to read from InputStream.")
            }
        }

        @JvmStatic
        fun vardump(`var`: HashMap<*, *>?) {
            if (`var` == null) {
                vardump("HashMap is null.")
                return
            }
            for ((key, value) in `var`) {
                vardump("'%s'=>'%s'", key ?: "null", value ?: "null")
            }
        }

        /**
         * Unlike the other nullable overloads, a null array logs nothing at all. Each map in it is
         * logged entry by entry through the HashMap overload.
         */
        @JvmStatic
        fun vardump(vars: Array<HashMap<*, *>>?) {
            if (vars == null) {
                return
            }
            for (hashMap in vars) {
                vardump(hashMap)
            }
        }

        @JvmStatic
        fun vardump(e: MotionEvent) {
            // Only down, move and up are named. Any other action, such as cancel or a pointer
            // action, logs an empty name between the quotes.
            vardump("getAction = '%s'", when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    "ACTION_DOWN"
                }
                MotionEvent.ACTION_MOVE -> {
                    "ACTION_MOVE"
                }
                MotionEvent.ACTION_UP -> {
                    "ACTION_UP"
                }
                else -> {
                    ""
                }
            })
            vardump("( getX(), getY() ) = ( %.2f, %.2f )", e.x, e.y)
        }

        @JvmStatic
        fun vardump(vars: List<*>?) {
            if (vars == null) {
                vardump("List is null.")
                return
            }
            for (item in vars) {
                // String, Point and Camera.Size are matched at runtime. Any other item, including
                // null, is static type Any?, so it goes to the Any? overload and logs its toString
                // or "Object is null.".
                when (item) {
                    is String -> {
                        vardump(item)
                    }
                    is Point -> {
                        vardump("( %d, %d )", item.x, item.y)
                    }
                    is Camera.Size -> {
                        vardump("width is '%d', height is '%d'.", item.width, item.height)
                    }
                    else -> {
                        vardump(item)
                    }
                }
            }
        }

        @JvmStatic
        fun vardump(rect: Rect?) {
            if (rect == null) {
                vardump("Rect is null.")
                return
            }
            vardump("( %d, %d, %d, %d )", rect.left, rect.top, rect.right, rect.bottom)
        }

        @JvmStatic
        fun vardump(rect: RectF?) {
            if (rect == null) {
                vardump("Rect is null.")
                return
            }
            vardump("( %f, %f, %f, %f )", rect.left, rect.top, rect.right, rect.bottom)
        }

        @JvmStatic
        fun vardump(uri: Uri?) {
            if (uri == null) {
                vardump("Uri is null.")
                return
            }
            // Uri.getPath returns null for opaque URIs such as "mailto:x". In that case only the
            // toString line is logged.
            val path = uri.path
            if (path != null) {
                vardump("getPath() is '%s'.", path)
            }
            vardump("toString() is '%s'.", uri.toString())
        }

        @JvmStatic
        fun vardump(json: JSONObject) {
            try {
                // Two-space indentation spreads nested JSON over several lines. The whole text is
                // still passed as one message, and any exception from toString is caught and
                // logged.
                vardump(json.toString(2))
            } catch (e: Exception) {
                vardump("json toString failed.")
            }
        }

        @JvmStatic
        fun vardump(json: JSONArray) {
            try {
                vardump(json.toString(2))
            } catch (e: Exception) {
                vardump("json toString failed.")
            }
        }

        @JvmStatic
        fun vardump(view: View?) {
            if (view == null) {
                vardump("View is null.")
                return
            }
            // A missing tag is logged as the text "null", so it still fills the second
            // placeholder.
            vardump("view is '%s', tag is '%s'.", view.toString(), view.tag ?: "null")
        }

        @JvmStatic
        fun vardump(elements: Array<StackTraceElement>?) {
            if (elements == null) {
                vardump("StackTraceElement[] is null.")
                return
            }
            for (element in elements) {
                // Only the class name of each frame is logged. Method names and line numbers are
                // not included.
                vardump("%s", element.className)
            }
        }

        @JvmStatic
        fun vardump(vars: Array<String>) {
            for (i in vars.indices) {
                // The index is added to each entry. For example, ["a", "b"] logs "'0' => 'a'" and
                // then "'1' => 'b'".
                vardump(String.format("'%d' => '%s'", i, vars[i]))
            }
        }

        @JvmStatic
        fun vardump(`object`: Any?) {
            if (`object` == null) {
                vardump("Object is null.")
                return
            }
            vardump(`object`.toString())
        }

        @JvmStatic
        fun vardump(`var`: Matrix?) {
            if (`var` == null) {
                vardump("Matrix is null.")
                return
            }
            // toShortString prints the nine matrix values as three bracketed rows in one line.
            vardump(`var`.toShortString())
        }
    }
}
