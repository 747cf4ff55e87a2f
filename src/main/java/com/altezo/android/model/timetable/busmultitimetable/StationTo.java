/*
 * Pairs a stop name with a Time; relies on the implicit no-argument constructor.
 */
package com.altezo.android.model.timetable.busmultitimetable;

import java.io.Serializable;

public class StationTo implements Serializable{
    public String name;
    public Time time;
}
