/*
 * Immutable tab placement given by a left offset and a width. Both fields are compared with
 * AdPaddingDp.isEqual, the hash combines the Float hashes as 31 * hash(left) + hash(width), and
 * toString also reports right as left + width.
 */
package app.timetable.ui2;

import app.compose.theme.AdPaddingDp;

public final class TabPosition {
    public final float left;
    public final float width;

    public TabPosition(float left, float width) {
        this.left = left;
        this.width = width;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabPosition)) {
            return false;
        }
        TabPosition tabPosition = (TabPosition) obj;

        float f = tabPosition.left;
        // Comparing left first returns false early, so width is compared only when left matches.
        if (!AdPaddingDp.isEqual(this.left, f)) return false;

        if (AdPaddingDp.isEqual(this.width, tabPosition.width)) return true;
        return false;
    }

    @Override
    public final int hashCode() {
        int i = Float.hashCode(this.left) * 31;
        float f = this.width;
        return i + Float.hashCode(f);
    }

    @Override
    public final String toString() {
        // right is derived, not stored; for example, left 8 with width 40 prints right=48.
        return "TabPosition(left=" + AdPaddingDp.asString(this.left) + ", right=" + AdPaddingDp.asString(this.left + this.width) + ", width=" + AdPaddingDp.asString(this.width) + ")";
    }
}
