/*
 * Base type for station-list rows; cellType tells a station row (0) from a line row (1).
 */
package com.altezo.android.model.transit;

import java.io.Serializable;

public class EKStationListCell implements Serializable {

    public static final int CELL_STATION = 0;
    public static final int CELL_LINE = 1;

    public int cellType;
}
