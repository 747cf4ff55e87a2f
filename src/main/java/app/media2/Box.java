/*
 * Base for renderable boxes that carry an int of flags. The flags double as a packed
 * four-character code: the flags constructor sets kind to 1, and toString then prints the flags as
 * that code. The no-argument constructor sets kind 2, which keeps the default toString. Subclasses
 * supply flush and render onto a Surface.
 */
package app.media2;

import android.view.Surface;

public abstract class Box {
    public int flags;
    public final int kind;

    public abstract void flush();

    public abstract void render(final Surface p0, final long p1);

    public Box() {
        this.kind = 2;
    }

    public Box(final int flags) {
        this.kind = 1;
        this.flags = flags;
    }

    public static String fourCc(final int n) {
        // Emits the bytes high to low, and each & 0xFF stops sign bits from leaking into the char;
        // 0x41424344 becomes "ABCD".
        return "" + (char)(n >> 24 & 0xFF) + (char)(n >> 16 & 0xFF) + (char)(n >> 8 & 0xFF) + (char)(n & 0xFF);
    }

    public void addFlags(final int n) {
        this.flags |= n;
    }

    public boolean hasFlags(final int n) {
        // True only when every bit of n is set in flags, so n of 0 always passes.
        return (this.flags & n) == n;
    }

    public static int topByte(final int n) {
        // Masking after the arithmetic shift keeps the result in 0 to 255 even for negative n.
        return n >> 24 & 0xFF;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 1: {
                return fourCc(this.flags);
            }
        }
    }
}
