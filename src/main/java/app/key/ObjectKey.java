/*
 * Wraps any non-null value as a cache key. Equality and hash follow the value's own equals and
 * hashCode, while the disk-cache digest receives the bytes of its toString in Key.CHARSET.
 */
package app.key;

import check.Preconditions;
import load.Key;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
    public final Object value;

    public ObjectKey(Object value) {
        // Null is rejected here, so the other methods can dereference value without checks.
        Preconditions.checkNotNull(value, "Argument must not be null");
        this.value = value;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Two values with the same toString text feed identical bytes to the digest even when
        // equals tells them apart.
        messageDigest.update(this.value.toString().getBytes(Key.CHARSET));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return this.value.equals(((ObjectKey) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.value + "}";
    }
}
