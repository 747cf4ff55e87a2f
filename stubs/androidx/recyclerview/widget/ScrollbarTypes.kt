// Stand-in, not first-commit code: RecyclerView (an AAR this build can't use) under its minified names, with the
// members app.text.ComposeUtils' scrollbar helpers read: T_2 = a layout manager (childCount, getPosition(view)),
// i0_2 = the list's state (b() = its item count), A_2 = an orientation helper (e(view) / b(view) = a child's decorated
// start / end, k() = the start after padding, l() = the total space).
package androidx.recyclerview.widget

import android.view.View

abstract class T_2 {
    abstract val childCount: Int
    abstract fun getPosition(view: View): Int
}

abstract class i0_2 {
    abstract fun b(): Int
}

abstract class A_2 {
    abstract fun e(view: View): Int
    abstract fun b(view: View): Int
    abstract fun k(): Int
    abstract fun l(): Int
}
