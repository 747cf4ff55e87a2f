// Stand-in, not first-commit code: N4.a_2 is Glide's DiskCache under its minified name
// (g = get(key), a = put(key, writer), l = clear()).
package N4

import java.io.File

interface a_2 {
    fun g(f: J4.f_2): File?
    fun a(gen: J4.f_2, target: B8.b_2)
    fun l()
}
