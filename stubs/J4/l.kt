// Stand-in, not first-commit code: J4.l is Glide's ResourceEncoder under its minified name
// (n = encode(resource, file, options), o = the encode strategy).
package J4

import java.io.File

interface l {
    fun n(o: Any?, file: File, options: i_2): Boolean
    fun o(i: i_2): Int
}
