/*
 * Holds a time as hour and minute strings plus a type, and converts it to epoch milliseconds on a
 * given Date.
 */
package com.altezo.android.model.timetable.busmultitimetable;

import com.altezo.android.model.transit.norikae.Date;

import java.io.Serializable;
import java.util.Calendar;

public class Time implements Serializable{
    public String type;
    public String hour;
    public String min;

    public Time(String type, String hour, String min){
        this.type = type;
        this.hour = hour;
        this.min = min;
    }

    /**
     * ミリ秒に変換
     */
    public long getTimeInMillis(Date date) {
        // Each part goes through Integer.parseInt, so a null or non-numeric string throws
        // NumberFormatException; the month is lowered by one because Calendar months start at
        // zero, e.g. "4" becomes 3. The default time zone applies, and the lenient Calendar rolls
        // hour 25 into the next day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Integer.parseInt(date.year), Integer.parseInt(date.month) - 1, Integer.parseInt
                (date.day), Integer.parseInt(hour), Integer.parseInt(min));

        return calendar.getTimeInMillis();
    }
}
