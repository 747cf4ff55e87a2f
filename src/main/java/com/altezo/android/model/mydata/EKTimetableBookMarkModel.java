/*
 * Bookmark for a station timetable in one direction, optionally with its line. The constructors
 * fill station and direction name and code, and the six-argument form also fills line name and
 * code; params and startDate are filled only through their setters, so they stay null until a
 * caller sets them.
 */
package com.altezo.android.model.mydata;

import java.io.Serializable;

public class EKTimetableBookMarkModel implements Serializable {

	/**
	 * 駅名
	 */
	private String stationName;
	/**
	 * 駅コード
	 */
	private String stationCode;
	
	
	/**
	 * 路線名
	 */
	private String lineName;
	/**
	 * 路線コード
	 */
	private String lineCode;
	/**
	 * 方向名
	 */
	private String directionName;
	/**
	 * 方向コード
	 */
	private String directionCode;
	
	/**
	 * 選択日判別文字
	 */
	private String params;
	/**
	 * 開始日付
	 */
	private String startDate;

	/**
	 * 路線名、路線コードは不要<br>
	 * DB2bookmark用
	 * @param param
	 */
	public EKTimetableBookMarkModel(String[] param) {

		// Reads param[0..3] as station name, station code, direction name and direction code;
		// extra elements are ignored, fewer than four throw ArrayIndexOutOfBoundsException, and
		// the line fields stay null.
		this.stationName = param[0];
		this.stationCode = param[1];
		this.directionName = param[2];
		this.directionCode = param[3];
	}

	/**
	 * 路線名、路線コード不要
	 * @param stationName
	 * @param stationCode
	 * @param directionName
	 * @param directionCode
	 */
	public EKTimetableBookMarkModel(String stationName,
			String stationCode, String directionName, String directionCode) {

		// Same field mapping as the array form, taken from separate arguments; line name and code
		// remain null.
		this.stationName = stationName;
		this.stationCode = stationCode;
		this.directionName = directionName;
		this.directionCode = directionCode;
	}

	/**
	 * すべて取得したモデルから
	 * @param stationName
	 * @param stationCode
	 * @param lineName
	 * @param lineCode
	 * @param directionName
	 * @param directionCode
	 */
	public EKTimetableBookMarkModel(String stationName,
			String stationCode, String lineName, String lineCode,
			String directionName, String directionCode) {

		// Only constructor that sets lineName and lineCode.
		this.stationName = stationName;
		this.stationCode = stationCode;
		this.lineName = lineName;
		this.lineCode = lineCode;
		this.directionName = directionName;
		this.directionCode = directionCode;
	}



	public String getDirectionCode() {
		return directionCode;
	}



	public String getDirectionName() {
		return directionName;
	}



	/**
	 * Null unless the object was built with the six-argument constructor or set through
	 * setLineCode.
	 */
	public String getLineCode() {
		return lineCode;
	}



	public String getLineName() {
		return lineName;
	}



	/**
	 * Null until setParams is called; no constructor assigns it.
	 */
	public String getParams() {
		return params;
	}



	/**
	 * Kept as a string; no date format is applied or checked here.
	 */
	public String getStartDate() {
		return startDate;
	}



	public String getStationCode() {
		return stationCode;
	}



	public String getStationName() {
		return stationName;
	}



	public void setDirectionCode(String directionCode) {
		this.directionCode = directionCode;
	}



	public void setDirectionName(String directionName) {
		this.directionName = directionName;
	}



	public void setLineCode(String lineCode) {
		this.lineCode = lineCode;
	}



	public void setLineName(String lineName) {
		this.lineName = lineName;
	}



	public void setParams(String params) {
		this.params = params;
	}



	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}



	public void setStationCode(String stationCode) {
		this.stationCode = stationCode;
	}



	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	
	
	
	
}
