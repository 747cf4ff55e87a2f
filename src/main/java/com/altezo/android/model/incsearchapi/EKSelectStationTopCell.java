/*
 * Base row for the station top list, tagged by one of eight cellType constants.
 */
package com.altezo.android.model.incsearchapi;

public class EKSelectStationTopCell {

    public static final int CELL_HEADER = 0;
    public static final int CELL_NEAR = 1;
    public static final int CELL_MY_DATA = 2;
    public static final int CELL_RIREKI = 3;
    public static final int CELL_HOME = 4;
    public static final int CELL_NONE = 5;
    public static final int CELL_PREMIUM = 6;
    public static final int CELL_AD = 7;

    /**
     * Returns 8, one more than the highest constant CELL_AD (7); it must grow when a type is
     * added.
     */
    public static int getCellTypeCount() {
        return 8;
    }

    public int cellType;
}
