// Stand-in for the outlined string builders that the minified code calls under the shortened name
// androidx.appcompat.widget.d0_2 (not an appcompat class): each returns or appends the plain
// concatenation of its parts.
package androidx.appcompat.widget

object d0_2 {
    @JvmStatic
    fun i(value: Int, prefix: String?): String = prefix + value

    @JvmStatic
    fun l(a: String?, b: Any?): String = a + b

    @JvmStatic
    fun m(a: String?, b: Any?, c: Any?): String = a + b + c

    @JvmStatic
    fun u(builder: StringBuilder, a: String?, b: String?, c: String?) {
        builder.append(a).append(b).append(c)
    }
}
