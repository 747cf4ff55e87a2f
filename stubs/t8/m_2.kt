// Stand-in for the measurement SDK's ad session under its minified name (an ad SDK, not rebuilt): whether the
// session has started (f) and finished (g), which the session checks read.
package t8

open class m_2 {
    @JvmField
    var f: Boolean = false

    @JvmField
    var g: Boolean = false
}
