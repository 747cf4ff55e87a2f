// Stand-in, not first-commit code: S0.c_2 is a minified configuration record (a, b: the two settings of
// S0.a_2; c: a count), as R8-merged code fills it.
package S0

class c_2 {
    @JvmField var a: a_2? = null
    @JvmField var b: a_2? = null
    @JvmField var c: Int = 0
}
