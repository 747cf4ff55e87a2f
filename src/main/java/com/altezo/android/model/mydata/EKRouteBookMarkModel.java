/*
 * Bookmark for a route that stores a position-keyed station map, a display name and a creation
 * time in epoch milliseconds. The first constructor derives the name from the map and stamps the
 * current time; the second restores all three values as given.
 */
package com.altezo.android.model.mydata;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;

public class EKRouteBookMarkModel implements Serializable {

	/**
	 * 発着着・発経着・発経経着いずれかの駅リスト
	 */
	private HashMap<Integer, EKStationBookMarkModel> stations;
	/**
	 * 編集名
	 */
	private String editName;
	
	/**
	 * 撮影日付
	 */
	private Long startDate;
	

	public EKRouteBookMarkModel(HashMap<Integer, EKStationBookMarkModel> h) {
		// clone copies only the map, so the station objects stay shared with the caller, but later
		// puts or removes on h do not reach this bookmark.
		stations = (HashMap<Integer, EKStationBookMarkModel>) h.clone();
		StringBuilder sb = new StringBuilder();
		// 編集名=XX→OO→YY
		// 編集名=XX→AA→BB→YY
		// 編集名=XX→AA→BB→CC→YY
		sb.append(h.get(1).getStationName()).append("→");
		// Keys 1 and 2 must exist; optional keys 3, 4 and 5 go between them in that order, so
		// {1:A, 2:B, 3:C} gives A→C→B.
		if (h.containsKey(3)) {
			sb.append(h.get(3).getStationName()).append("→");
		}
		if (h.containsKey(4)) {
			sb.append(h.get(4).getStationName()).append("→");
		}
		if (h.containsKey(5)) {
			sb.append(h.get(5).getStationName()).append("→");
		}
		sb.append(h.get(2).getStationName());
		editName = sb.toString();
		// 撮影日付 = 現在時刻
		startDate = Calendar.getInstance().getTimeInMillis();
	}

	public EKRouteBookMarkModel(HashMap<Integer, EKStationBookMarkModel> h, String editName,long startDate) {
		stations = (HashMap<Integer, EKStationBookMarkModel>) h.clone();
		this.editName = editName;
		this.startDate = startDate;

	}
	
	

	public String getEditName() {
		return editName;
	}

	public Long getStartDate() {
		return startDate;
	}

	public HashMap<Integer, EKStationBookMarkModel> getStations() {
		return stations;
	}

	public void setEditName(String editName) {
		this.editName = editName;
	}

	public void setStations(HashMap<Integer, EKStationBookMarkModel> stations) {
		this.stations = stations;
	}
	
	
}
