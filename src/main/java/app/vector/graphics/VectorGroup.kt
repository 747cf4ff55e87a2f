/*
 * Describes one vector group as immutable values: its transform, its clip path and its child
 * nodes. It offers value equality over all ten properties and iteration over its direct children.
 */
package app.vector.graphics

import U.*

/**
 * A group contains other groups or paths and its transform information.
 */
class VectorGroup(
    val name: String,
    val rotation: Float,
    val pivotX: Float,
    val pivotY: Float,
    val scaleX: Float,
    val scaleY: Float,
    val translationX: Float,
    val translationY: Float,
    val clipPathData: List<PathNode>,
    val children: List<VectorNode>
) : VectorNode(), Iterable<VectorNode> {

    // Lists are compared with List.equals, element by element in order, so nested groups in
    // children are compared recursively.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VectorGroup) return false

        if (name != other.name) return false
        if (rotation != other.rotation) return false
        if (pivotX != other.pivotX) return false
        if (pivotY != other.pivotY) return false
        if (scaleX != other.scaleX) return false
        if (scaleY != other.scaleY) return false
        if (translationX != other.translationX) return false
        if (translationY != other.translationY) return false
        if (clipPathData != other.clipPathData) return false
        if (children != other.children) return false

        return true
    }

    // Each property is folded in with multiplier 31, in the same order that equals checks them.
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + rotation.hashCode()
        result = 31 * result + pivotX.hashCode()
        result = 31 * result + pivotY.hashCode()
        result = 31 * result + scaleX.hashCode()
        result = 31 * result + scaleY.hashCode()
        result = 31 * result + translationX.hashCode()
        result = 31 * result + translationY.hashCode()
        result = 31 * result + clipPathData.hashCode()
        result = 31 * result + children.hashCode()
        return result
    }

    // Each call returns a fresh iterator over direct children only. It does not go into the
    // contents of nested groups.
    override fun iterator(): Iterator<VectorNode> {
        return VectorGroupIterator(this)
    }
}
