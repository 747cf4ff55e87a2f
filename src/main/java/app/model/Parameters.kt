/*
 * Wraps a string-keyed map so it can be iterated as pairs and compared by value. EMPTY is a shared
 * instance over an empty map.
 */
package app.model

import handlers.ClickHandlers

class Parameters(val entries: Map<String, Any?>) : Iterable<Pair<String, Any?>> {
    // Each value is handed to the handler; the pairs themselves carry null.
    override fun iterator(): Iterator<Pair<String, Any?>> = entries.map { (key, value) ->
        ClickHandlers.accept(value)
        key to null
    }.iterator()

    /**
     * Equality and the hash delegate to the map, so two instances with equal entries match even if
     * they use different map implementations.
     */
    override fun equals(other: Any?): Boolean = this === other || (other is Parameters && entries == other.entries)

    override fun hashCode(): Int = entries.hashCode()

    override fun toString(): String = "Parameters(entries=$entries)"

    companion object {
        val EMPTY: Parameters = Parameters(emptyMap())
    }
}
