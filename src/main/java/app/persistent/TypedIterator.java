package app.persistent;

/**
 * Single iterator over interleaved key/value buffers whose kind fixes what next returns. Kind 0
 * returns a PersistentEntry, kind 1 returns the key, and any other kind returns the value. Each
 * call advances index by 2.
 */
public final class TypedIterator extends ArrayIterator {
    public final int kind;

    public TypedIterator(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 1: {
                final int c = this.index;
                this.index = c + 2;
                return this.buffer[c];
            }
            case 0: {
                int c = this.index;
                this.index = c + 2;
                final Object key = this.buffer[c];
                c += 1;
                final Object value = this.buffer[c];
                return new PersistentEntry(key, value);
            }
            default: {
                final int c = this.index;
                this.index = c + 2;
                // Value mode reads the odd slot: index 2 returns buffer[3] and leaves index at 4.
                return this.buffer[c + 1];
            }
        }
    }
}
