// Stand-in, not first-commit code: W4.c_2 is Glide's GifDrawable under its minified name; a = its
// state, whose b is the frame loader (W4.h_2).
package W4

class c_2(@JvmField val a: State) {
    class State(@JvmField val b: Any?)
}
