/*
 * One station exit: condition, code and name, latitude and longitude kept as strings, and lists of
 * destination and notice strings; StationExit holds a list of these.
 */
package com.altezo.android.model.mavi.mavigetstationexits;

import java.util.List;

public class Exit {
    public String condition;
    public String code;
    public String name;
    public String latitude;
    public String longitude;
    public List<String> destinations;
    public List<String> notices;

    public Exit(String condition, String code, String name, String latitude, String longitude, List<String> destinations, List<String> notices) {
        this.condition = condition;
        this.code = code;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.destinations = destinations;
        this.notices = notices;
    }
}
