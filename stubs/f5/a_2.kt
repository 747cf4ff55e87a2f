// Stand-in, not first-commit code: f5.a_2 is Glide's ByteBufferUtil under its minified name
// (d = toFile: writes the buffer's remaining bytes to the file).
package f5

import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer

object a_2 {
    @JvmStatic
    fun d(buffer: ByteBuffer, file: File) {
        buffer.position(0)
        FileOutputStream(file).use { it.channel.write(buffer) }
    }
}
