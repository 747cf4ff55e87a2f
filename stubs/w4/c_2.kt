// Stand-in, not first-commit code: Lottie's GradientColor under its shortened name (Lottie is served only as an AAR):
// the stop positions (a_4, 0..1) and their colours (ARGB). a(positions) gives the same gradient at other stops.
package w4

class c_2(@JvmField val a_4: FloatArray, @JvmField val colors: IntArray) {
    fun a(positions: FloatArray): c_2 = c_2(positions, IntArray(positions.size) { colorAt(positions[it]) })

    /** The colour at [position], linear between the two stops around it (each channel). */
    fun colorAt(position: Float): Int {
        if (a_4.isEmpty()) return 0
        if (position <= a_4[0]) return colors[0]
        for (i in 1 until a_4.size) {
            if (position <= a_4[i]) {
                val span = a_4[i] - a_4[i - 1]
                val f = if (span == 0f) 1f else (position - a_4[i - 1]) / span
                return lerp(colors[i - 1], colors[i], f)
            }
        }
        return colors[colors.size - 1]
    }

    private fun lerp(from: Int, to: Int, f: Float): Int {
        var out = 0
        for (shift in intArrayOf(24, 16, 8, 0)) {
            val a = (from ushr shift) and 0xff
            val b = (to ushr shift) and 0xff
            out = out or (Math.round(a + (b - a) * f) shl shift)
        }
        return out
    }
}
