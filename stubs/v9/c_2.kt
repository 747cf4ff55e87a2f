// Forwarding object, not first-commit code: v9.c_2.l(elements) is OkHttp's immutableListOf (an unmodifiable copy of
// the given elements) under its shortened name.
package v9

import java.util.Collections

object c_2 {
    @JvmStatic fun <T> l(vararg elements: T): List<T> = Collections.unmodifiableList(elements.toList())
}
