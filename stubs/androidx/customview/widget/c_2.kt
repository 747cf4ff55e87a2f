// Stand-in, not first-commit code: androidx.customview.widget.c_2 is a minified customview interface that
// app.media.AppSupport implements (a = told a duration).
package androidx.customview.widget

interface c_2 {
    fun a(duration: Int)
}
