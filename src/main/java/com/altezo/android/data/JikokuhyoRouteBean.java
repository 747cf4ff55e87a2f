package com.altezo.android.data;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The station whose lines and directions the timetable route screen lists: its name and code.
 */
public class JikokuhyoRouteBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String stationName;
    private String stationCode;

    public JikokuhyoRouteBean(String stationName, String stationCode) {
        this.stationName = stationName;
        this.stationCode = stationCode;
    }

    public boolean validate() {
        return !TextUtils.isEmpty(stationName) && !TextUtils.isEmpty(stationCode);
    }

    public String getStationName() { return stationName; }
    public String getStationCode() { return stationCode; }
}
