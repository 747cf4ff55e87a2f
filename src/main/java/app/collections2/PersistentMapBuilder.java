/*
 * Mutable builder over a PersistentHashMap that produces PersistentMap snapshots and narrows
 * Map-style Object arguments to MapKey and MapValue.
 */
package app.collections2;

import app.runtime.MapKey;
import app.runtime.MapValue;

import app.persistent.AbstractPersistentMapBuilder;
import app.persistent.PersistentHashMap;

import app.persistent.internal.Ownership;

public final class PersistentMapBuilder extends AbstractPersistentMapBuilder {
    public PersistentMap lastBuilt;

    public PersistentMapBuilder(PersistentHashMap map) {
        super(map);
    }

    /**
     * Returns the previous snapshot when the root is unchanged. Otherwise it gives the builder a
     * new Ownership and wraps the current root and size. lastBuilt must be set before the first
     * call, because its root is read.
     */
    @Override
    public final PersistentMap build() {
        PersistentMap newInstance;
        if (root == lastBuilt.root) {
            newInstance = lastBuilt;
        } else {
            ownership = new Ownership();
            newInstance = new PersistentMap(root, size());
        }
        lastBuilt = newInstance;
        return newInstance;
    }

    /**
     * Arguments of the wrong type count as absent and are not cast: containsKey and containsValue
     * return false, get and remove return null, and getOrDefault returns defaultValue.
     */
    @Override
    public final boolean containsKey(Object key) {
        return key instanceof MapKey && super.containsKey((MapKey) key);
    }

    @Override
    public final boolean containsValue(Object value) {
        return value instanceof MapValue && super.containsValue((MapValue) value);
    }

    @Override
    public final Object get(Object key) {
        return key instanceof MapKey ? (MapValue) super.get((MapKey) key) : null;
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        return key instanceof MapKey ? (MapValue) super.getOrDefault((MapKey) key, (MapValue) defaultValue) : defaultValue;
    }

    @Override
    public final Object remove(Object key) {
        return key instanceof MapKey ? (MapValue) super.remove((MapKey) key) : null;
    }
}
