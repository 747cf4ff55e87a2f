// Stand-in, not first-commit code: W4.h_2 is Glide's GIF frame loader under its minified name; a is its
// decoder, whose d is the GIF's data.
package W4

import java.nio.ByteBuffer

class h_2(@JvmField val a: Decoder) {
    class Decoder(@JvmField val d: ByteBuffer)
}
