/*
 * Holds the eight strings nested under AuthModel.messageDate. With no @SerializedName here, Gson
 * matches JSON keys to these field names exactly, including case.
 */
package com.altezo.android.model.auth;

public class MessageDate {
	/**
	 * The parameter order differs from the field order, so callers must follow this signature
	 * position by position.
	 */
	public MessageDate(final String kOnP,
					   final String kOffP,
					   final String aOn,
					   final String aOnP,
					   final String aOffP,
					   final String kOff,
					   final String aOff,
					   final String kOn
	){
		this.kOnP = kOnP;
		this.kOffP = kOffP;
		this.aOn = aOn;
		this.aOnP = aOnP;
		this.aOffP = aOffP;
		this.kOff = kOff;
		this.aOff = aOff;
		this.kOn = kOn;
	}

	/**
	 * ダウン制限
	 */
	public String kOnP;
	/**
	 * 乗り換え案内メッセージ
	 */
	public String kOffP;
	/**
	 * 駅詳細上り制限
	 */
	public String aOn;
	/**
	 * 乗り換え案内メッセージ
	 */
	public String aOnP;
	/**
	 * 運行案内メッセージ
	 */
	public String aOffP;
	/**
	 * 乗り換え案内ダウン制限
	 */
	public String kOff;
	/**
	 * 運行案内ダウン制限
	 */
	public String aOff;
	/**
	 * 駅詳細ダウン制限
	 */
	public String kOn;
}
