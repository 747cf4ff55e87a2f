/*
 * Serializable holder for a nearby station's code, name, transportation code, travel time and
 * fare, all kept in public fields.
 */
package com.altezo.android.model.incsearchapi;

import java.io.Serializable;

public class NearStation implements Serializable {

	//駅コード
	public String code;
	//駅名
	public String name;
	//交通手段コード
	public int transportation;
	//Walkを含む交通手段の所要時間
	public String time;
	//Walkを含む交通手段の運賃
	public String fare;

	//コンストラクタ
	public NearStation(String code,String name,int transportation , String fare , String time	){

		this.code = code;
		this.name = name;
		this.transportation = transportation;
		// The constructor takes fare before time, the reverse of the field order.
		this.fare = fare;
		this.time = time;
	}
}
