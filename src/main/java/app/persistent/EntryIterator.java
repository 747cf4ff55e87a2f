/*
 * Iterates key/value pairs stored interleaved in a flat buffer and wraps each pair in an
 * OwnedEntry tied to the owner.
 */
package app.persistent;

public final class EntryIterator extends ArrayIterator {
    public final BuilderOwner owner;

    public EntryIterator(final BuilderOwner owner) {
        this.owner = owner;
    }

    @Override
    public final Object next() {
        final int c = this.index;
        // Steps over one key/value pair: from index 4 it reads buffer[4] as the key and buffer[5]
        // as the value, then moves to 6.
        this.index = c + 2;
        final Object key = this.buffer[c];
        final Object value = this.buffer[c + 1];
        return new OwnedEntry(this.owner, key, value);
    }
}
