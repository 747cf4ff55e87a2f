/*
 * Base list row whose cellType tells a header row from a station row.
 */
package com.altezo.android.model.incsearchapi;

public class EKIncrementalSearchCell {

    public static final int CELL_HEADER = 0;
    public static final int CELL_STATION = 1;
    public int cellType;
}
