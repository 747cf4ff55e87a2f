// Stand-in, not first-commit code: Lottie's animatable values under their shortened names (Lottie is served only as
// an AAR): a property's keyframes (B4.a_2) and the kind of value they hold (the caller's code: 0 numbers, 1 gradient
// colours, 2 whole numbers, 3 points, 6 lengths).
package v4

open class a_2(@JvmField val keyframes: List<B4.a_2>, @JvmField val kind: Int) {
    /** True when the property does not change over time (one keyframe whose start is its end). */
    fun isStatic(): Boolean = keyframes.isEmpty() || (keyframes.size == 1 && keyframes[0].b == keyframes[0].c)
}

class b_2(keyframes: List<B4.a_2>, kind: Int) : a_2(keyframes, kind)
