/*
 * Value wrapper around a string-keyed map whose equality, hash and text form all come from that
 * map; EMPTY is shared.
 */
package app.model

class Tags(val tags: Map<String, Any?>) {

    override fun equals(other: Any?): Boolean = this === other || (other is Tags && tags == other.tags)

    override fun hashCode(): Int = tags.hashCode()

    override fun toString(): String = "Tags(tags=$tags)"

    companion object {
        val EMPTY: Tags = Tags(emptyMap())
    }
}
