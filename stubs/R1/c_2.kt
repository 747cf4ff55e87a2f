// Stand-in, not first-commit code: R1.c_2 is a minified error handler interface (f = handle the error) and R1.b_2 its error.
package R1

interface c_2 {
    fun f(error: b_2): Any?
}

open class b_2(message: String? = null) : Exception(message)
