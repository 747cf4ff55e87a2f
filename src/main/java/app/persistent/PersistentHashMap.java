/*
 * Immutable hash map stored as a TrieNode root plus a cached entry count. Every lookup and removal
 * hashes the key, with null mapping to hash 0, and starts at the root with shift 0. Changes
 * produce a new map sharing the old root's untouched parts. Bulk edits go through a
 * PersistentHashMapBuilder created from this map by builder.
 */
package app.persistent;

import java.util.Collection;
import java.util.Set;

import kotlin.collections.AbstractMap;

import immutable.PersistentMap;
import immutable.PersistentMapBuilder;

import update.UpdateResult;

import callback.FileSaveCallback;

public class PersistentHashMap extends AbstractMap implements PersistentMap {

    /**
     * Shared empty map; its size of 0 must match the empty root.
     */
    public static final PersistentHashMap EMPTY = new PersistentHashMap(TrieNode.EMPTY, 0);
    public final int size;
    public final TrieNode root;

    @Override
    public final Set getEntries() {
        return new FacilityNearContentKt(this, 0 /* EntrySet */);
    }

    @Override
    public final Set getKeys() {
        return new FacilityNearContentKt(this, 1 /* KeySet */);
    }

    @Override
    public final int getSize() {
        return size;
    }

    @Override
    public final Collection getValues() {
        return new ValuesView(this);
    }

    @Override
    public PersistentMapBuilder builder() {
        // Returns a new PersistentHashMapBuilder seeded with this map; entryIterator does the
        // construction despite its name.
        return entryIterator();
    }

    public PersistentHashMapBuilder entryIterator() {
        return new PersistentHashMapBuilder(this);
    }

    public PersistentHashMap(final TrieNode root, final int size) {
        this.root = root;
        this.size = size;
    }

    public final PersistentHashMap remove(final Object o, final FileSaveCallback mutator) {
        final int n = (o != null) ? o.hashCode() : 0;
        // A null result means the key was absent, so the same instance is returned. Otherwise the
        // new root comes with a sizeDelta: a delta of -1 on size 5 gives a map of size 4.
        final UpdateResult result = this.root.remove(o, n, 0, mutator);
        if (result == null) {
            return this;
        }
        return new PersistentHashMap((TrieNode) result.node, this.size() + result.sizeDelta);
    }

    @Override
    public boolean containsKey(Object key) {
        final int n = (key != null) ? key.hashCode() : 0;
        return this.root.containsKey(n, 0 /* start */, key);
    }

    @Override
    public Object get(Object key) {
        final int n = (key != null) ? key.hashCode() : 0;
        return this.root.get(n, 0 /* start */, key);
    }
}
