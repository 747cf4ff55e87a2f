// Stand-in, not first-commit code: B8.b_2 is Glide's DiskCache.Writer under its minified name.
package B8

import java.io.File

interface b_2 {
    fun write(file: File): Boolean
}
