/*
 * Bookmark for a transit search holding a position-keyed station map, a display name, a save time,
 * a search time in milliseconds, an SR code (start, reach or last) and the saved engine
 * parameters. The Bundle constructor serializes the Bundle's string entries and parses DT and TM
 * into the search time; the others restore saved values. getSearchDateString formats the search
 * time according to the SR code.
 */
package com.altezo.android.model.mydata;

import util.StringFormatter;

import android.content.Context;
import android.os.Bundle;

import com.altezo.android.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class EKTransitBookMarkModel implements Serializable {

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
	private long startDate;
	
	/** 
	 * SRコード
	 */
	public static final int SR_CODE_START = 0;
	public static final int SR_CODE_REACH = 1;
	public static final int SR_CODE_LAST = 2;
	/**
	 * Holds one of the SR_CODE_ values; any other value is shown with an empty label.
	 */
	private int srCode;
	
	/**
	 * 検索日付
	 */
	private long searchDate;
	
	/** 
	 * 保存時のエンジンパラメータ文字列
	 */
	private String engParam;
	

	public EKTransitBookMarkModel(HashMap<Integer, EKStationBookMarkModel> h, int srCode,Bundle b) {
		// stations must be assigned before initEditName, which reads the field; the clone is
		// shallow, so the station objects are shared with h.
		stations = (HashMap<Integer, EKStationBookMarkModel>) h.clone();
		editName = initEditName();
		startDate = Calendar.getInstance().getTimeInMillis();
		this.srCode = srCode;
		StringBuilder sbChain =new StringBuilder();
		String en="";
		// Joins String-valued entries as key=value with &, skipping LKEY and non-String values;
		// for example A="x", N=5, B="y" iterated in that order give A=x&B=y.
		for (String k : b.keySet()) {
			if(k.equals("LKEY")){
				//ﾛｸﾞｷｰを保存しない
			}else if(b.get(k) instanceof String){
				sbChain.append(en).append(k).append("=").append(b.getString(k));
			}
			en="&";
		}
		engParam = sbChain.toString();
		// DT must hold at least 8 digits as yyyyMMdd; a missing DT or non-digit text throws. The
		// month is reduced by one because Calendar months start at 0.
		String date = b.getString("DT");
		Calendar cal = Calendar.getInstance();
		if (b.containsKey("TM")) {
			String time = b.getString("TM");
			// TM gives hours and minutes from its first four characters, so "0930" gives 09:30;
			// seconds and milliseconds keep the current moment's values, and without TM the hour
			// and minute do too.
			cal.set(Integer.valueOf(date.substring(0, 4)),
					Integer.valueOf(date.substring(4, 6))-1,
					Integer.valueOf(date.substring(6, 8)),
					Integer.valueOf(time.substring(0, 2)),
					Integer.valueOf(time.substring(2, 4)));
		} else {
			cal.set(Integer.valueOf(date.substring(0, 4)),
					Integer.valueOf(date.substring(4, 6))-1,
					Integer.valueOf(date.substring(6, 8)));
		}
		searchDate = cal.getTimeInMillis();
		
	}

	public EKTransitBookMarkModel(HashMap<Integer, EKStationBookMarkModel> h, long startDate, int srCode,long searchDate,String engParam) {
		stations = (HashMap<Integer, EKStationBookMarkModel>) h.clone();
		editName = initEditName();
		this.startDate = startDate;
		this.srCode = srCode;
		this.searchDate = searchDate;
		this.engParam = engParam;
	}

	public EKTransitBookMarkModel(HashMap<Integer, EKStationBookMarkModel> h, String editName,long startDate, int srCode, long searchDate,String engParam) {
		stations = (HashMap<Integer, EKStationBookMarkModel>) h.clone();
		this.editName = editName;
		this.startDate = startDate;
		this.srCode = srCode;
		this.searchDate = searchDate;
		this.engParam = engParam;
	}
	
	// 駅間リストの編集名
	private String initEditName(){
		// Key 1 comes first and key 2 last, and both are required; keys 3, 4 and 5 go between them
		// in order, so {1:A, 2:B, 4:C} gives A→C→B.
		StringBuilder sb = new StringBuilder();
		// 編集名=XX→OO→YY
		// 編集名=XX→AA→BB→YY
		// 編集名=XX→AA→BB→CC→YY
		sb.append(stations.get(1).getStationName()).append("→");
		if (stations.containsKey(3)) {
			sb.append(stations.get(3).getStationName()).append("→");
		}
		if (stations.containsKey(4)) {
			sb.append(stations.get(4).getStationName()).append("→");
		}
		if (stations.containsKey(5)) {
			sb.append(stations.get(5).getStationName()).append("→");
		}
		sb.append(stations.get(2).getStationName());
		return sb.toString();
	}

	public String getEditName() {
		return editName;
	}
	
	public String getEngParam() {
		return engParam;
	}

	public long getSearchDate() {
		return searchDate;
	}

	/** 
	 * 表示日付+SRコード表記文字列
	 */
	public String getSearchDateString(Context con){
		String dispDate;
		// Bookmarks with the last code show only the date; all other codes also show hours and
		// minutes.
		if(srCode==SR_CODE_LAST){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
			dispDate = sdf.format(searchDate);
		}else{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			dispDate = sdf.format(searchDate);
		}
		String sr;
		switch(srCode){
		case SR_CODE_REACH:
			sr = con.getString(R.string.bookmark_disp_reach);
			break;
		case SR_CODE_START:
			// A start time of exactly 03:00 is shown as the date only, with the fast label: in
			// "yyyy.MM.dd 03:00" indexOf gives 11, so substring(0, 10) drops the space and the
			// time.
			if(dispDate.endsWith("03:00")){
				dispDate = dispDate.substring(0,dispDate.indexOf("03:00")-1);
				sr = con.getString(R.string.bookmark_disp_fast);
			}else{
				sr = con.getString(R.string.bookmark_disp_departure);
			}
			break;
		case SR_CODE_LAST:
			sr = con.getString(R.string.bookmark_disp_last);
			break;
		default:
			sr = "";
			break;
		}
		return StringFormatter.h(dispDate,sr);
	}

	public int getSrCode() {
		return srCode;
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

	public void setEngParam(String engParam) {
		this.engParam = engParam;
	}

	/**
	 * Stores the map as given without cloning, and editName is not rebuilt to match it.
	 */
	public void setStations(HashMap<Integer, EKStationBookMarkModel> stations) {
		this.stations = stations;
	}
	
	
}
