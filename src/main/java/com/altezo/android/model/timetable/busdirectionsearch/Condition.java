/*
 * Holds the search condition, whose only content is a BusStopList of stops.
 */
package com.altezo.android.model.timetable.busdirectionsearch;

import java.io.Serializable;

public class Condition implements Serializable{
    public BusStopList busstopList;

    public Condition(BusStopList busstopList){
        this.busstopList = busstopList;
    }
}
