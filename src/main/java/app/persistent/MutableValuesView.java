/*
 * Presents the values of a mutable PersistentHashMapBuilder as a live collection. Clearing,
 * membership and size are all answered by the builder itself. Iteration hands the builder plus a
 * set of value-mode TypedIterators to MutableValuesIterator.
 */
package app.persistent;

import java.util.Iterator;

import kotlin.collections.AbstractMutableCollection;

public final class MutableValuesView extends AbstractMutableCollection {
    public final PersistentHashMapBuilder map;

    public MutableValuesView(final PersistentHashMapBuilder map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object o) {
        // A bare value has no key to store it under, so adding through this view is refused.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        // Empties the backing builder, removing the keys as well as the values.
        this.map.clear();
    }

    @Override
    public final boolean contains(Object o) {
        return this.map.containsValue(o);
    }

    @Override
    public final int getSize() {
        return this.map.size();
    }

    @Override
    public final Iterator iterator() {
        // Creates eight fresh TypedIterator instances of kind 2, which read only the value slot of
        // each pair; each iterator call gets its own set.
        final ArrayIterator[] arrayItToArray = new ArrayIterator[8];
        for (int i = 0; i < 8; i++) {
            arrayItToArray[i] = new TypedIterator(2);
        }
        final PersistentHashMapBuilder b = this.map;
        return new MutableValuesIterator(b, arrayItToArray);
    }
}
