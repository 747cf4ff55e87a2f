// Stand-in, not first-commit code: S4.p_2 is Lottie's keyframes wrapper under its minified name
// (isEmpty, b = isValueChanged, c = current keyframe, d = isCachedValueEnabled, e = start delay, i = end).
package S4

interface p_2 {
    fun isEmpty(): Boolean
    fun b(f: Float): Boolean
    fun c(): B4.a_2
    fun d(f: Float): Boolean
    fun e(): Float
    fun i(): Float
}
