// Stand-in, not first-commit code: Lottie's Utils under its shortened name; c() is the display's dp scale (density).
package A4

import android.content.res.Resources

object g_2 {
    @JvmStatic fun c(): Float = Resources.getSystem().displayMetrics.density
}
