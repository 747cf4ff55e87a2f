// Stand-in, not first-commit code: Lottie's GradientColorParser under the shortened name its caller uses (Lottie is
// served only as an AAR). a_4 is the number of colour stops; the value is [position, r, g, b, ...] with channels
// 0..1, read into a w4.c_2.
package androidx.work

import org.json.JSONArray

class n_2 : y4.ValueParser<w4.c_2> {
    @JvmField var a_4: Int = 0

    override fun a(value: Any?, scale: Float): w4.c_2 {
        val array = value as? JSONArray ?: JSONArray()
        val count = if (a_4 > 0) a_4 else array.length() / 4
        val positions = FloatArray(count)
        val colors = IntArray(count)
        for (i in 0 until count) {
            positions[i] = array.optDouble(i * 4, 0.0).toFloat()
            val r = Math.round(array.optDouble(i * 4 + 1, 0.0) * 255).toInt()
            val g = Math.round(array.optDouble(i * 4 + 2, 0.0) * 255).toInt()
            val b = Math.round(array.optDouble(i * 4 + 3, 0.0) * 255).toInt()
            colors[i] = (0xff shl 24) or (r shl 16) or (g shl 8) or b
        }
        return w4.c_2(positions, colors)
    }
}
