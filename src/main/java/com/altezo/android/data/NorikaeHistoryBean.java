package com.altezo.android.data;

import java.io.Serializable;

/**
 * Search history entry; validate accepts only types 0, 1 and 2, and does not check stationName.
 */
public class NorikaeHistoryBean implements Serializable {

	private static final long serialVersionUID = -472804152115941082L;

	private int historyType;
	private String stationName;
	
	public NorikaeHistoryBean(int historyType) {
		this.historyType = historyType;
	}
	
	/**
	 * The stored type is not checked on construction or in the setter, so callers must call this
	 * themselves.
	 */
	public boolean validate(){
		return (historyType == 0 ||
				historyType == 1 ||
				historyType == 2);
	}
	
	/**
	 * @return the historyType
	 */
	public int getHistoryType() {
		return historyType;
	}
	/**
	 * @param historyType the historyType to set
	 */
	public void setHistoryType(int historyType) {
		this.historyType = historyType;
	}
	/**
	 * @return the stationName
	 */
	public String getStationName() {
		return stationName;
	}
	/**
	 * @param stationName the stationName to set
	 */
	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

}
