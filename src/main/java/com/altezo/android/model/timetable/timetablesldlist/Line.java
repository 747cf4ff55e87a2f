/*
 * Holds a line's display name and its code; Gson maps the JSON key "A" onto the inner LineCode,
 * which wraps a single string.
 */
package com.altezo.android.model.timetable.timetablesldlist;

import com.google.gson.annotations.SerializedName;

public class Line {
	public String lineName;

	@SerializedName("A")
	public LineCode lineCode;

	public class LineCode {
		public String code;

		public LineCode(String code){
			this.code = code;
		}
	}
	
	public Line( LineCode lineCode,String lineName){
		this.lineCode = lineCode;
		this.lineName=lineName;
	}
}
