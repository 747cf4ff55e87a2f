// Stand-in, not first-commit code: b3.g_2 is a minified image-library callback that hands a decoded
// bitmap back for an item (m).
package b3

import android.graphics.Bitmap

interface g_2 {
    fun m(item: M4.a_2, bitmap: Bitmap)
}
