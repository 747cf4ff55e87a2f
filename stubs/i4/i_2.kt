// Stand-in, not first-commit code: i4.i_2 is a minified image-loader interface (b = look up the entry of a key,
// g = put a bitmap under a key), with i4.b_2 its key and i4.c_2 its entry.
package i4

import android.graphics.Bitmap

interface i_2 {
    fun b(d: b_2): c_2?
    fun g(url: b_2, bitmap: Bitmap?, bitmapFactoryOptions: Map<*, *>?, quality: Int)
}

interface b_2

interface c_2
