/*
 * Wraps the BusStop entries under a single field, mirroring a nested list object.
 */
package com.altezo.android.model.timetable.busdirectionsearch;

import java.io.Serializable;
import java.util.List;

public class BusStopList implements Serializable{
    public List<BusStop> busstop;

    public BusStopList(List<BusStop> busstop){
        this.busstop = busstop;
    }
}
