/*
 * Single callback that reports a processed tree with a count and a time.
 */
package com.iab.omid.library.fluctjp.walking;

public interface TreeWalker$TreeWalkerTimeLogger {
    void onTreeProcessed(int count, long time);
}
