/*
 * Groups one line and one station from the norikae model with the list of directions given for
 * that line at that station.
 */
package com.altezo.android.model.timetable.timetablesldlist;

import com.altezo.android.model.transit.norikae.Station;

import java.util.List;

public class LineStationInfo {
	public Line line;

	public Station station;

	public List<Direction> direction;
	
	public LineStationInfo(Line line,Station station,List<Direction>direction){
		this.line=line;
		this.station=station;
		this.direction=direction;
		
	}
	
	
}
