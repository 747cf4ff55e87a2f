/*
 * A shared no-argument function object whose every call returns null.
 */
package app.common

object NullResultFunction : Function0<Any?> {
    override fun invoke(): Nothing? = null
}
