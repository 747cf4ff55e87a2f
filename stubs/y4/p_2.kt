// Stand-in, not first-commit code: Lottie's keyframe parsing under its shortened names (Lottie is served only as an
// AAR). A property reads {"k": value} where the value is either static or a list of keyframes {"s": start, "e": end};
// p_2.a turns it into keyframes (B4.a_2) with each value read by a ValueParser and scaled; f_2 holds the parsers.
package y4

import android.graphics.PointF
import org.json.JSONArray
import org.json.JSONObject

/** Reads one JSON value as a property value, scaled by [scale] where it is a length. */
fun interface ValueParser<T> {
    fun a(value: Any?, scale: Float): T
}

object p_2 {
    @JvmStatic
    fun <T> a(reader: z4.c_2, composition: o4.a_2, scale: Float, parser: ValueParser<T>, multiDimensional: Boolean): MutableList<B4.a_2> {
        val root = reader.value
        val k = if (root is JSONObject && root.has("k")) root.get("k") else root
        val frames = ArrayList<B4.a_2>()
        if (k is JSONArray && k.length() > 0 && k.opt(0) is JSONObject) {
            for (i in 0 until k.length()) {
                val frame = k.getJSONObject(i)
                val start = frame.opt("s")?.let { parser.a(it, scale) }
                val end = if (frame.has("e")) parser.a(frame.get("e"), scale) else start
                frames.add(B4.a_2(start, end))
            }
        } else if (k != null) {
            val value = parser.a(k, scale)
            frames.add(B4.a_2(value, value))
        }
        return frames
    }
}

/** A number, or the first element of an array of numbers. */
private fun number(value: Any?): Float = when (value) {
    is Number -> value.toFloat()
    is JSONArray -> value.optDouble(0, 0.0).toFloat()
    else -> 0f
}

object f_2 {
    /** Plain numbers (opacity, rotation, ...). */
    @JvmField val b = ValueParser { value, _ -> number(value) }
    /** Lengths (stroke widths): numbers times the scale. */
    @JvmField val c = ValueParser { value, scale -> number(value) * scale }
    /** Whole numbers (percentages). */
    @JvmField val d = ValueParser { value, _ -> Math.round(number(value)) }
    /** Points [x, y] times the scale. */
    @JvmField val f = ValueParser { value, scale ->
        val array = value as? JSONArray
        PointF(
            (array?.optDouble(0, 0.0) ?: 0.0).toFloat() * scale,
            (array?.optDouble(1, 0.0) ?: 0.0).toFloat() * scale,
        )
    }
}
