/*
 * Holds the nearest-station info and the list of per-station timetable entries; Gson reads the
 * near info from the JSON key "A". NearStationInfo is a non-static inner class, so building one by
 * hand needs an enclosing TimetableStationInfoList instance.
 */
package com.altezo.android.model.timetable.timetablesldlist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TimetableStationInfoList {
	@SerializedName("A")
	public NearStationInfo nearStationInfo;

	public List<TimetableStationInfo> timetableStationInfo;

	public class NearStationInfo {
		public String nearLineName;

		public String nearStationName;
		
		public NearStationInfo(String nearLineName,String nearStationName){
			this.nearLineName = nearLineName;
			this.nearStationName=nearStationName;
		}
	}
	
	public TimetableStationInfoList(NearStationInfo nearStationInfo,List<TimetableStationInfo> timetableStationInfo){
		this.nearStationInfo= nearStationInfo;
		this.timetableStationInfo= timetableStationInfo;
	}
}
