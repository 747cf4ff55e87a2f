/*
 * Search conditions of a one-bus timetable, the departure stop and the date; no constructor is
 * declared, so both fields start null.
 */
package com.altezo.android.model.timetable.onebustimetable;

import com.altezo.android.model.timetable.busdirectionsearch.BusStop;
import com.altezo.android.model.transit.norikae.Date;

import java.io.Serializable;

/**
 * 検索条件
 */
public class Condition implements Serializable {
    
    public BusStop stationFrom;        // 出発バス停
    public Date date;                // 日付

}
