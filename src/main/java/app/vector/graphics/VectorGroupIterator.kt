/*
 * Iterates a group's direct children in list order by forwarding to the children list's own
 * iterator.
 */
package app.vector.graphics

import U.*

class VectorGroupIterator(vectorGroup: VectorGroup) : Iterator<VectorNode> {

    val iterator: Iterator<VectorNode> = vectorGroup.children.iterator()

    override fun hasNext(): Boolean {
        return iterator.hasNext()
    }

    override fun next(): VectorNode {
        return iterator.next()
    }
}
