/*
 * Pairs a status wrapper with the timetable station list; Gson fills trainDocStatus from the JSON
 * key "A". TrainDocStatus is a non-static inner class, so building one by hand needs an outer
 * TrainDoc.
 */
package com.altezo.android.model.timetable.timetablesldlist;

import com.google.gson.annotations.SerializedName;

public class TrainDoc {
	@SerializedName("A")
	public TrainDocStatus trainDocStatus;

	public TimetableStationInfoList timetableStationInfoList;

	public TrainDoc(TrainDocStatus trainDocStatus,TimetableStationInfoList timetableStationInfoList){
		this.trainDocStatus=trainDocStatus;
		this.timetableStationInfoList=timetableStationInfoList;
		
	}

	public class TrainDocStatus {
		public String status;

		public TrainDocStatus(String status){
			this.status=status;
		}
	}
}
