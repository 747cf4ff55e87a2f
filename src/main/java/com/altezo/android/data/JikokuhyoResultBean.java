package com.altezo.android.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Timetable search input; transitType decides which fields validate requires.
 */
public class JikokuhyoResultBean implements Serializable {

	private static final long serialVersionUID = 3573300531564772922L;
	
	private int transitType;
	private String stationName;
	private String stationCode;
	private String directionName;
	private String directionCode;
	private Calendar startDateTime;
	private String hour;

	public JikokuhyoResultBean() {
	    // empty constructor
    }

	/**
	 * hour is taken from startDateTime in the device's default time zone, without a leading zero,
	 * e.g. "9" for 09:30.
	 */
	public JikokuhyoResultBean(int transitType,
			String stationName, String stationCode,
			String directionName, String directionCode,
			long startDateTime) {
    	this.transitType = transitType;
        this.stationName = stationName;
        this.stationCode = stationCode;
        this.directionName = directionName;
        this.directionCode = directionCode;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(startDateTime);
        this.startDateTime = cal;
        this.hour = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
    }

    /**
     * Type 13 passes with no other data; every other type needs all four station and direction
     * strings.
     */
    public boolean validate(){
    	// type 13 needs no station data; type 12 also needs a start time
    	if (transitType == 13) {
    		return true;
    	} else if (   TextUtils.isEmpty(stationName) ||
                      TextUtils.isEmpty(stationCode) ||
                      TextUtils.isEmpty(directionName) ||
                      TextUtils.isEmpty(directionCode) ) {
    		return false;
    	} else if (transitType == 12 &&
    			   (startDateTime == null || TextUtils.isEmpty(hour))) {
    		return false;
    	}

    	return true;
    }

	/**
     * @return the transitType
     */
    public int getTransitType() {
    	return transitType;
    }
	/**
     * @param transitType the transitType to set
     */
    public void setTransitType(int transitType) {
    	this.transitType = transitType;
    }
	/**
     * @return the stationName
     */
    public String getStationName() {
    	return stationName;
    }
	/**
     * @param stationName the stationName to set
     */
    public void setStationName(String stationName) {
    	this.stationName = stationName;
    }
	/**
     * @return the stationCode
     */
    public String getStationCode() {
    	return stationCode;
    }
	/**
     * @param stationCode the stationCode to set
     */
    public void setStationCode(String stationCode) {
    	this.stationCode = stationCode;
    }
	/**
     * @return the directionName
     */
    public String getDirectionName() {
    	return directionName;
    }
	/**
     * @param directionName the directionName to set
     */
    public void setDirectionName(String directionName) {
    	this.directionName = directionName;
    }
	/**
     * @return the directionCode
     */
    public String getDirectionCode() {
    	return directionCode;
    }
	/**
     * @param directionCode the directionCode to set
     */
    public void setDirectionCode(String directionCode) {
    	this.directionCode = directionCode;
    }
	/**
     * @return the startDateTime
     */
    public Calendar getStartDateTime() {
    	return startDateTime;
    }

    public String getHour() {
    	return hour;
    }

}
