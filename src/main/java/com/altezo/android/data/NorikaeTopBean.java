/*
 * Serializable holder for a departure name, a time type and a Calendar, with validate checking all
 * three before the bean is used.
 */
package com.altezo.android.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Calendar;

public class NorikaeTopBean implements Serializable {

    private static final long serialVersionUID = 2675727576432799137L;
    private String fromName;
    private int timeType;
    private Calendar timeCalendar;

    public NorikaeTopBean(String fromName, int timeType, Calendar timeCalendar) {
        this.fromName = fromName;
        this.timeType = timeType;
        this.timeCalendar = timeCalendar;
    }

    /**
     * Valid only with a non-empty fromName, a non-null timeCalendar and a timeType from 0 to 3;
     * for example, timeType 4 or an empty name returns false. The setters don't re-check, so
     * validate has to be called again after any change.
     */
    public boolean validate(){
        return (!TextUtils.isEmpty(fromName) && timeCalendar != null &&
                (timeType == 0 ||
                timeType == 1 ||
                timeType == 2 ||
                timeType == 3));
    }

    /**
     * @return the fromName
     */
    public String getFromName() {
        return fromName;
    }
    /**
     * @param fromName the fromName to set
     */
    public void setFromName(String fromName) {
        this.fromName = fromName;
    }
    /**
     * @return the timeType
     */
    public int getTimeType() {
        return timeType;
    }
    /**
     * @param timeType the timeType to set
     */
    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }
    /**
     * @return the timeCalendar
     */
    public Calendar getTimeCalendar() {
        return timeCalendar;
    }
    /**
     * @param timeCalendar the timeCalendar to set
     */
    public void setTimeCalendar(Calendar timeCalendar) {
        this.timeCalendar = timeCalendar;
    }
}
