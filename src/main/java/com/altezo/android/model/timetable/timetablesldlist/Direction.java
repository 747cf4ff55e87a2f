/*
 * Holds a direction's display name and its code; Gson reads the code from the JSON key "A" into
 * the inner DirectionCode, which wraps one string.
 */
package com.altezo.android.model.timetable.timetablesldlist;

import com.google.gson.annotations.SerializedName;

public class Direction {
	public String directionName;
	
	@SerializedName("A")
	public DirectionCode directionCode;
	
	public class DirectionCode {
		public String code;

		public DirectionCode(String code){
			this.code = code;
		}
	}

	public Direction(DirectionCode directionCode,String directionName){
		this.directionCode=directionCode;
		this.directionName=directionName;
		
	}
}
