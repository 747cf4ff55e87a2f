/*
 * Top of this model tree: a route key, coded company and line values, and a list of Facility
 * entries; every class in this package implements Serializable.
 */
package com.altezo.android.model.busfacility.busfacilities;

import java.io.Serializable;
import java.util.List;

public class Result implements Serializable {
    public String routeKey;
    public Data company;
    public Data line;
    public List<Facility> facilityList;

    public Result(String routeKey, Data company, Data line, List<Facility> facilityList) {
        this.routeKey = routeKey;
        this.company = company;
        this.line = line;
        this.facilityList = facilityList;
    }
}
