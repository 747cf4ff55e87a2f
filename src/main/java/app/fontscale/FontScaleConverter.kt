/*
 * Converts between sp and dp using two paired lookup arrays. It hands the value and the arrays to
 * interpolateCurve, swapping their order for the reverse direction.
 */
package app.fontscale

import U.*

import app.media.interpolateCurve

class FontScaleConverter(
    private val fromSpValues: FloatArray,
    private val toDpValues: FloatArray,
) : Converter {

    init {
        // Both arrays must pair up entry by entry, so their lengths must match and be at least
        // one.
        if (fromSpValues.size != toDpValues.size || fromSpValues.isEmpty()) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    override fun dpToSp(dp: Float): Float =
        interpolateCurve(dp, toDpValues, fromSpValues)

    override fun spToDp(sp: Float): Float =
        interpolateCurve(sp, fromSpValues, toDpValues)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontScaleConverter) return false
        // Arrays compare by content rather than identity; hashCode uses the same content.
        return fromSpValues.contentEquals(other.fromSpValues) &&
            toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int =
        31 * fromSpValues.contentHashCode() + toDpValues.contentHashCode()

    override fun toString(): String =
        "FontScaleConverter{" +
            "fromSpValues=" + fromSpValues.contentToString() +
            ", toDpValues=" + toDpValues.contentToString() +
            "}"
}
