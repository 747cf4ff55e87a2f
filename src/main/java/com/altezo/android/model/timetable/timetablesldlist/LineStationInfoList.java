/*
 * Wraps a list of LineStationInfo entries; each TimetableStationInfo holds one of these lists.
 */
package com.altezo.android.model.timetable.timetablesldlist;

import java.util.List;

public class LineStationInfoList {
	public List<LineStationInfo> lineStationInfo;

	public LineStationInfoList(List<LineStationInfo> lineStationInfo){
		this.lineStationInfo = lineStationInfo;
	}
}
