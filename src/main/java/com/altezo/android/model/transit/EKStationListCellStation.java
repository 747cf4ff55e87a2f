/*
 * Station row of a station list, holding the station name, a Calendar time, a station type and a
 * count, with cellType fixed to CELL_STATION.
 */
package com.altezo.android.model.transit;

import util.FcmRequestFactory;

import java.io.Serializable;
import java.util.Calendar;

public class EKStationListCellStation extends EKStationListCell implements Serializable {
    public static final int ST_TYPE_START = 0;
    public static final int ST_TYPE_STOP = 1;
    public static final int ST_TYPE_PASS = 2;
    public static final int ST_TYPE_TRANSFER = 3;
    public static final int ST_TYPE_END = 4;

    public String station;
    private Calendar time;
    /**
     * Meant to hold one of the ST_TYPE constants, 0 to 4, but the constructor stores any int it is
     * given.
     */
    public int stType;
    public int count;

    public EKStationListCellStation(String st, Calendar t, int type, int c){
        cellType = CELL_STATION;
        station = st;
        time = t;
        stType = type;
        count = c;

    }

    public Calendar getTime() {
        return time;
    }

    public String getTimeFormat() {
        // Passes the stored Calendar and the pattern HH:mm to the shared
        // FcmRequestFactory.timeFormatter.
        return FcmRequestFactory.timeFormatter.format(time, "HH:mm", true);
    }
}
