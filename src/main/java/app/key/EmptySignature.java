/*
 * Singleton cache key that writes no bytes into the disk-cache digest, so it adds nothing to a
 * disk-cache key.
 */
package app.key;

import load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
