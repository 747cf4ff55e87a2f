/*
 * Fills a table, sized by IntHashCombiner.values(5), that maps indices 0 to 4 onto the cases 1 to
 * 5 of RangeLoadCallback's box-reading switch. Each assignment sits in its own try, so a
 * NoSuchFieldError on one entry leaves the others set.
 */
package media.buffer;

import common.IntHashCombiner;

public abstract class StateSwitchMap {
    public static final int[] MAPPING = new int[IntHashCombiner.values(5).length];

    static {
        try {
            MAPPING[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MAPPING[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MAPPING[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            MAPPING[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            MAPPING[4] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
