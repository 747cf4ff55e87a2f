/*
 * Pairs a station with the LineStationInfoList of its lines, so each station entry carries its own
 * line, station and direction data.
 */
package com.altezo.android.model.timetable.timetablesldlist;

import com.altezo.android.model.transit.norikae.Station;

public class TimetableStationInfo {
	public Station station;

	public LineStationInfoList lineStationInfoList;

	  public TimetableStationInfo(Station station,LineStationInfoList lineStationInfoList){
		  this.station=station;
		  this.lineStationInfoList=lineStationInfoList;
	  }
}
