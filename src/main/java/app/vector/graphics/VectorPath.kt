/*
 * Describes one vector path as immutable values: its path commands plus its fill, stroke and trim
 * settings. equals and hashCode cover all fourteen properties, so two paths built from the same
 * values compare equal.
 */
package app.vector.graphics

import U.*

import graphics.Brush
import graphics.equalsLineCap
import graphics.equalsLineJoin

/**
 * A path, containing the path data which is used to construct the shape.
 */
class VectorPath(
    val name: String,
    val pathData: List<PathNode>,
    val fillType: Int,
    val fillBrush: Brush?,
    val fillAlpha: Float,
    val strokeBrush: Brush?,
    val strokeAlpha: Float,
    val strokeWidth: Float,
    val strokeLineCap: Int,
    val strokeLineJoin: Int,
    val strokeMiter: Float,
    val trimPathStart: Float,
    val trimPathEnd: Float,
    val trimPathOffset: Float
) : VectorNode() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as VectorPath

        if (name != other.name) return false
        // Nullable brushes are compared with ==, so two null brushes count as equal.
        if (fillBrush != other.fillBrush) return false
        if (fillAlpha != other.fillAlpha) return false
        if (strokeBrush != other.strokeBrush) return false
        if (strokeAlpha != other.strokeAlpha) return false
        if (strokeWidth != other.strokeWidth) return false
        // Cap and join are compared through equalsLineCap and equalsLineJoin rather than plain ==.
        if (!strokeLineCap.equalsLineCap(other.strokeLineCap)) return false
        if (!strokeLineJoin.equalsLineJoin(other.strokeLineJoin)) return false
        if (strokeMiter != other.strokeMiter) return false
        if (trimPathStart != other.trimPathStart) return false
        if (trimPathEnd != other.trimPathEnd) return false
        if (trimPathOffset != other.trimPathOffset) return false
        if (fillType != other.fillType) return false
        // pathData is compared last, element by element in command order.
        if (pathData != other.pathData) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from name and pathData and then folds in the other fields with
        // multiplier 31. A null brush contributes 0, and the int fields are added as they are.
        var result = 31 * name.hashCode() + pathData.hashCode()
        result = 31 * result + (fillBrush?.hashCode() ?: 0)
        result = 31 * result + fillAlpha.hashCode()
        result = 31 * result + (strokeBrush?.hashCode() ?: 0)
        result = 31 * result + strokeAlpha.hashCode()
        result = 31 * result + strokeWidth.hashCode()
        result = 31 * result + strokeLineCap
        result = 31 * result + strokeLineJoin
        result = 31 * result + strokeMiter.hashCode()
        result = 31 * result + trimPathStart.hashCode()
        result = 31 * result + trimPathEnd.hashCode()
        result = 31 * result + trimPathOffset.hashCode()
        result = 31 * result + fillType
        return result
    }
}
