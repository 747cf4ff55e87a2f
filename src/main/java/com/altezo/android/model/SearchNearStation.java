/*
 * Finds stations near a position in the station database and measures their straight-line distance
 * in metres. One shared instance keeps the last search in stationList. searchStationDB clears that
 * list, refills it and sorts it by distance. searchStation and searchLineIdLocation then read its
 * first entries, so each call overwrites the result of the previous one. getSearchStationItem
 * looks up a single station by code and computes its distance without touching the list.
 */
package com.altezo.android.model;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import database.StationDatabase;

public class SearchNearStation {

	/**
	 * Earth radius in kilometres, used by both distance formulas.
	 */
	public static final double EARTH_R = 6378.137;
	public static final int MAX_SEARCH_SIZE = 50;
	/**
	 * Created eagerly, and with the private constructor this is the only instance.
	 */
	private static SearchNearStation instance = new SearchNearStation();

	/**
	 * Shared result of the latest searchStationDB call, sorted nearest first.
	 */
	private ArrayList<SearchStationItem> stationList = new ArrayList<>();

	//近隣駅検索範囲スケジュール(m)
	private int[] searcheRangeArray = { 5000, 5000, 5000, 5000, 5000,
			5000,5000,5000,5000,5000,5000,5000,5000,5000,5000,
			5000,5000,5000,5000,5000,5000,5000,1000 };

	private SearchNearStation() {}

	public static SearchNearStation getInstance(){
		return instance;
	}

	/**
	 * Copies at most searchMax leading entries; for example with 3 stations and searchMax 5 it
	 * returns 3, and a searchMax of zero or less returns an empty list.
	 */
	private ArrayList<SearchStationItem> getSearchStationArray(int searchMax){
		ArrayList<SearchStationItem> stationArray = new ArrayList<>();

		//ArrayListサイズとサイズ指定
		int lstSize = stationList.size();
		searchMax = lstSize < searchMax ? lstSize : searchMax; 
		//arrayの中に入れる
		for(int i = 0; i < searchMax; i++){
			stationArray.add(stationList.get(i));
		}
		return stationArray;
	}

	//駅DBから駅情報を検索
	private void searchStationDB(final android.content.Context context, final LatLng latLon, int searchResult) {

		//前回検索した結果をvoidにする
		this.stationList.clear();
		
		//画面サイズから取得範囲を決定する(半径)
		Display disp = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// searchResult must be 0 to 22 or the lookup throws; index 22 gives 1000 m and every other
		// index 5000 m.
		int searchRange = searcheRangeArray[searchResult];
		
		Point sizePoint = new Point();
		disp.getSize(sizePoint);
		// Either screen side over 1000 pixels doubles the radius, for example 5000 to 10000 m.
		if( sizePoint.y > 1000 || sizePoint.x > 1000) searchRange *= 2;

		//ステーションDBの中にある半径searchRange以内の駅を取得

			//緯度経度
			double tyoku_lat = 4 * searchRange / 6378.137 * Math.PI / 180;
			// Half-height of the query box in degrees; 4 * searchRange is an int that is then
			// divided by a double, so 5000 gives 20000 / 6378.137 * PI / 180, about 0.0547
			// degrees.
			double tyoku_lng = 4 * searchRange / 6378.137 * Math.PI / 180;
			double max_lat = latLon.latitude + tyoku_lat;
			double min_lat = latLon.latitude - tyoku_lat;
			// A degree of longitude shrinks with cos(latitude), so the box is widened; at 35
			// degrees 0.0547 / 0.819 is about 0.0668.
			double width_lng = tyoku_lng / Math.cos(latLon.latitude * (Math.PI / 180));
			double max_lng = latLon.longitude + width_lng;
			double min_lng = latLon.longitude - width_lng;
			
			//DBで使用する
			Cursor cursor = null;
			
			try{
				// The box is only a coarse filter; the exact radius check comes after the distance
				// is computed.
				cursor = StationDatabase.getInstance(context).searchRange(max_lat, min_lat, max_lng, min_lng);
				//DBの中に位置情報があった場合
				if (cursor != null){
					cursor.moveToFirst();
					int total = cursor.getCount();
					
					for (int i = 0; i < total; i++){

						//緯度・経度
						double Ny = cursor.getDouble(2);
						// Column 2 is read as latitude and column 3 as longitude.
						double Nx = cursor.getDouble(3);
						
						//距離算出
						Nx = (Nx - latLon.longitude) * (Math.PI / 180);
						Ny = (Ny - latLon.latitude) * (Math.PI / 180);
						double by = latLon.latitude * (Math.PI / 180);
						// Flat-earth approximation in km times 100. The int cast truncates and *10
						// turns it into metres rounded down to 10; for example 1.2345 km gives
						// 123.45, then 123, then 1230.
						double dist = Math.sqrt( Math.pow(EARTH_R * Math.cos(by) * Nx, 2.0) + Math.pow(EARTH_R * Ny, 2.0) ) * 100;
						
						//検索範囲が指定の範囲内であれば格納に入れる
						int stm = Double.valueOf(dist).intValue() * 10;
	
						// Drops stations in the box corners that lie beyond the circular radius.
						if(stm <= searchRange){
							// Range is stored as the metre value in text, which the comparator and
							// getWalkTime parse back.
							SearchStationItem dto = new SearchStationItem(cursor.getString(0), cursor.getString(1),
									String.valueOf(stm), cursor.getString(4), cursor.getDouble(2), cursor.getDouble(3));
							
							this.stationList.add(dto);
						}
						cursor.moveToNext();
					}
				}
			}finally{
				if (cursor != null){
					cursor.close();
				}
			}
			
			//距離の短い順にソート
			if(stationList != null && stationList.size() != 0){
				// Sorts ascending so the nearest stations come first for the size-capped reads.
				Collections.sort(stationList, new SearchStationComparator());
			}
	}

	/**
	 * 駅コードから位置情報を取得し、徒歩の駅情報を返却
	 *
	 * @param context コンテキスト
	 * @param stationCode 駅コード
	 * @param nowLatLon 現在の位置
	 * @return 駅情報
	 */
	public SearchStationItem getSearchStationItem(final android.content.Context context, final String stationCode, final LatLng nowLatLon){

		SearchStationItem retStationItem = null;

		Cursor cursor = null;
		double latitude = 0;
		double longitude = 0;
		String stationName = "";
		try{
			cursor = StationDatabase.getInstance(context).findStation(stationCode);

			// A missing cursor yields null, as does any exception such as reading from an empty
			// result.
			if (cursor == null){
				return null;
			}
			cursor.moveToFirst();
			//緯度
			latitude = cursor.getDouble(1);
			//経度
			longitude = cursor.getDouble(2);
			//駅名
			stationName = cursor.getString(0);
		}catch(Exception e){
			return null;
		}finally{
			if(null != cursor){
				cursor.close();
			}
		}

		// nowLatLon must be non-null; it is read outside the try block.
		double baseLatitude = nowLatLon.latitude;
		double baseLongitude = nowLatLon.longitude;

		double d_latitude = (latitude - baseLatitude) * (Math.PI / 180);
		double d_longitude = (longitude - baseLongitude) * (Math.PI / 180);

		double rlatitude = baseLatitude * (Math.PI / 180);

		//距離算出
		double myDistance = Math.sqrt( Math.pow( EARTH_R * Math.cos(rlatitude) * d_longitude,2) + Math.pow( EARTH_R * d_latitude, 2) ) * 100;

		// Same metre calculation as in searchStationDB, so both distances can be compared.
		int disPKilometor = Double.valueOf(myDistance).intValue() * 10;

		// No line id is set for this item.
		retStationItem = new SearchStationItem(stationName, stationCode, String.valueOf(disPKilometor), null, latitude, longitude);

		return retStationItem;
	}

	//検索された駅の路線IDを返却するメソッド
	public HashMap<String, Boolean> searchLineIdLocation(final android.content.Context context, final LatLng latLon, int buffCount) {
		
		//検索範囲スケジュールのインデックス
		int loopCount = 22;
		
		//駅DBから情報を取得
		searchStationDB(context, latLon, loopCount);
						
		// Uses range index 22, which is 1000 m, or 2000 m on large screens.
		HashMap<String, Boolean> lineIdHashMap = new HashMap<>();
		lineIdHashMap.clear();
		
		//ArrayListサイズとサイズ指定
		int lstSize = stationList.size();
		int searchMax = lstSize < buffCount ? lstSize : buffCount; 
		//HashMapの中に入れる
		for(int i = 0; i < searchMax; i++){
			// Line ids are separated by ";", so "A;B" adds keys A and B; an id shared by several
			// stations is stored once and every value is true.
			String[] lineIdArray = stationList.get(i).getLineId().split(";");
			for(String lineid : lineIdArray){
				if(!lineIdHashMap.containsKey(lineid)){
					lineIdHashMap.put(lineid, true);
				}
			}
		}
		
		return lineIdHashMap;
	}

	/**
	 * searchBufSize picks the radius index (0 to 22) and buffCount caps how many stations are
	 * returned.
	 */
	public ArrayList<SearchStationItem> searchStation(final android.content.Context context, final LatLng latLon, int buffCount, int searchBufSize) {
		//駅DBから情報を取得
		searchStationDB(context, latLon, searchBufSize);
		return getSearchStationArray(buffCount);
	}
	
	//比較メソッド
	private class SearchStationComparator implements Comparator<SearchStationItem> {
		@Override
		public int compare(SearchStationItem lhs, SearchStationItem rhs) {
			// Distances are non-negative metre values well within int range, so the subtraction
			// cannot overflow.
			return  Integer.valueOf(lhs.getRange()) - Integer.valueOf(rhs.getRange());
		}
	}
	
	//検索情報DTO
	public class SearchStationItem {
		private String name;
		private String code;
		/**
		 * Distance in metres as decimal text; it has no setter.
		 */
		private String range;
		private String lineId;
		private Double latitude;
		private Double longitude;
		
		SearchStationItem(String _name, String _code, String _range, String _lineId, Double _latitude, Double _longitude){
			this.name = _name;
			this.code = _code;
			this.range = _range;
			this.lineId = _lineId;
			this.latitude = _latitude;
			this.longitude = _longitude;
		}
		
		public String getName() {return name;}
		public String getCode() {return code;}
		public String getRange() {return range;}
		public String getLineId() {return lineId;}
		public double getLatitude() {return latitude;}
		public double getLongitude() {return longitude;}
		
		/**
		 * Integer division of metres by 60, for example 1230 gives 20.
		 */
		public int getWalkTime(){
			int walkTime = Integer.valueOf(range);
			return (int) (walkTime / 60);
		}
		
		public void setName(String _name) {name = _name;}
		public void setCode(String _code) {code = _code;}
		public void setLineId(String _lineId) {lineId = _lineId;}
		public void setLatitude(Double _latitude) {latitude = _latitude;}
		public void setLongitude(Double _longitude) {longitude = _longitude;}
	}
}
