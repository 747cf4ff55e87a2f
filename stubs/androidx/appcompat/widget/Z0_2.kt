// Stand-in, not first-commit code: appcompat's ResourceManagerInternal (an Android AAR this build can't use) under its
// shortened name: Z0_2.b() is the shared instance, c(context, id) loads the drawable [id] through the context.
package androidx.appcompat.widget

import android.content.Context
import android.graphics.drawable.Drawable

class Z0_2 private constructor() {
    fun c(context: Context, resId: Int): Drawable? = context.getDrawable(resId)

    companion object {
        private val instance = Z0_2()

        @JvmStatic fun b(): Z0_2 = instance
    }
}
