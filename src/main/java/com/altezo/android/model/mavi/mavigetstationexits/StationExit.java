/*
 * A station with its code, name and string coordinates, and the Exit entries that belong to it,
 * each Exit carrying its own coordinates.
 */
package com.altezo.android.model.mavi.mavigetstationexits;

import java.util.List;

public class StationExit {
    public String code;
    public String name;
    public String latitude;
    public String longitude;
    public List<Exit> exits;

    public StationExit(String code, String name, String latitude, String longitude, List<Exit> exits) {
        this.code = code;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.exits = exits;
    }
}
