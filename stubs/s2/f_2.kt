// Stand-in, not first-commit code: s2.f_2 is the media player's decoder input buffer under its minified name; b is its flags
// (4 = end of stream).
package s2

open class f_2 {
    @JvmField
    var b: Int = 0
}
