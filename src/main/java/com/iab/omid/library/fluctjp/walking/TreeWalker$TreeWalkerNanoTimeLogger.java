/*
 * Adds a second tree-processed callback, onTreeProcessedNano, with the same count and time
 * parameters.
 */
package com.iab.omid.library.fluctjp.walking;

public interface TreeWalker$TreeWalkerNanoTimeLogger extends TreeWalker$TreeWalkerTimeLogger {
    void onTreeProcessedNano(int count, long time);
}
