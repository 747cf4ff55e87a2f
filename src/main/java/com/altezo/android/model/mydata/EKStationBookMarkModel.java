/*
 * Bookmark for one station that holds its name, code, address, coordinates as strings, an
 * auto-search flag and a list of nearby stations. The array constructor restores these from a row
 * of strings and tolerates a missing flag or nearby-station JSON that cannot be read.
 */
package com.altezo.android.model.mydata;

import android.content.Context;

import com.altezo.android.model.incsearchapi.NearStation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EKStationBookMarkModel implements Serializable {

	/**
	 * 駅名
	 */
	private String stationName;
	/**
	 * 駅コード
	 */
	private String stationCode;
	/** 
	 * 住所
	 */
	private String address;
	/** 
	 * 緯度
	 */
	private String latitude;
	/** 
	 * 経度
	 */
	private String longitude;
	
	/**
	 * 自動検索駅設定　true:ON false:OFF
	 */
	private boolean autoSearch;
	/**
	 * 近隣駅とWalk時間など
	 */
	private List<NearStation> nearStations;
	/** 
	 * 近隣駅の上限数
	 */
	public static final int MAX_NEAR_STATION = 5;

	/**
	 * @param stationName
	 * @param stationCode
	 */
	public EKStationBookMarkModel(String stationName, String stationCode) {
		this.stationName = stationName;
		this.stationCode = stationCode;
	}
	
	/**
	 * Leaves every field at its default: autoSearch false, and nearStations and all strings null.
	 */
	public EKStationBookMarkModel() {
		
	}
	/**
	 * @param context
	 * @param param
	 */
	public EKStationBookMarkModel(Context context,String[] param) {
		// Expects param[0..3] to hold name, address, latitude and longitude; an array with fewer
		// than four elements throws here.
		this.stationName = param[0];
		this.address = param[1];
		this.latitude = param[2];
		this.longitude = param[3];
		
		try{
			// Only the exact string "false" turns auto search off; any other value, a null, or an
			// array without index 4 leaves it on.
			autoSearch= !param[4].equals("false");
		}catch(Exception e){
			autoSearch = true;
		}
		
		try{
			Gson gson = new Gson();
			Type type = new TypeToken<Collection<NearStation>>(){}.getType(); 
			// param[5] is a JSON array of NearStation objects; if index 5 is missing or the JSON
			// cannot be parsed, the catch puts in an empty list.
			nearStations = gson.fromJson(param[5],type);
		}catch(Exception e){
			// 大丈夫
			nearStations = new ArrayList<NearStation>();
		}
	}

	public String getAddress() {
		return address;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	/**
	 * Returns the stored list itself, so changes made through it alter this bookmark.
	 */
	public List<NearStation> getNearStations() {
		return nearStations;
	}

	public String getStationCode() {
		return stationCode;
	}

	public String getStationName() {
		return stationName;
	}

	public boolean isAutoSearch() {
		return autoSearch;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAutoSearch(boolean autoSearch) {
		this.autoSearch = autoSearch;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setNearStations(List<NearStation> nearStations) {
		this.nearStations = nearStations;
	}

	public void setStationCode(String stationCode) {
		this.stationCode = stationCode;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	
	
	
	
}
