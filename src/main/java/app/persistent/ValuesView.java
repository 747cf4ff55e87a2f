/*
 * Read-only view of a PersistentHashMap's values. Membership and size are delegated to the map,
 * and iteration walks the trie from the root.
 */
package app.persistent;

import java.util.Iterator;

import kotlin.collections.AbstractCollection;

public final class ValuesView extends AbstractCollection {
    public final PersistentHashMap map;

    public ValuesView(final PersistentHashMap map) {
        this.map = map;
    }

    @Override
    public final boolean contains(Object element) {
        return this.map.containsValue(element);
    }

    @Override
    public final int getSize() {
        return this.map.size();
    }

    @Override
    public final Iterator iterator() {
        // Read once here, so the iterator walks the trie as it stands when iteration begins.
        final TrieNode root = this.map.root;
        final ArrayIterator[] arrayItToArray = new ArrayIterator[8];
        for (int i = 0; i < 8; i++) {
            // Kind 2 makes each step yield only the value of a key/value pair.
            arrayItToArray[i] = new TypedIterator(2);
        }
        return new NodeIterator(root, arrayItToArray);
    }
}
