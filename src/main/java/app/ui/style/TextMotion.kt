/*
 * Holds two predefined text motion values whose equality compares the kind and animated fields.
 */
package app.ui.style

class TextMotion(val kind: Int, val animated: Boolean) {
    companion object {
        val Animated = TextMotion(1, true)
        val Static = TextMotion(2, false)
    }

    /**
     * Equality is structural, so TextMotion(2, false) also prints Static, while any other pair
     * prints Invalid.
     */
    override fun toString(): String =
        if (this == Static) "TextMotion.Static" else if (this == Animated) "TextMotion.Animated" else "Invalid"

    override fun equals(other: Any?): Boolean = this === other || other is TextMotion && kind == other.kind && animated == other.animated

    override fun hashCode(): Int = 31 * kind.hashCode() + animated.hashCode()
}
