// Stand-in, not first-commit code: B4.a_2 is Lottie's Keyframe under its minified name (b = start value,
// c = end value).
package B4

open class a_2(@JvmField var b: Any?, @JvmField var c: Any?)
