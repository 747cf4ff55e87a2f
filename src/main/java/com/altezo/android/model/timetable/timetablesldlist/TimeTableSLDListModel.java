/*
 * Top-level holder that wraps one TrainDoc, from which the timetable data hangs.
 */
package com.altezo.android.model.timetable.timetablesldlist;

public class TimeTableSLDListModel {
	public TrainDoc trainDoc;
	
	public TimeTableSLDListModel(TrainDoc trainDoc){
		this.trainDoc = trainDoc;
	}
}
