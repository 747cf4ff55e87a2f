/*
 * Both values are set only by the constructor and read back unchanged by the getters; either may
 * be null.
 */
package com.altezo.android;

/**
 * 
 * 時刻表履歴表示用JavaBeanクラス（駅名・方面）
 *
 */
class JikokuhyoHistoryItem {

	private String station;

	private String direction;

	public JikokuhyoHistoryItem(String station, String direction) {
		this.station = station;
		this.direction = direction;
	}

	public String getStation() {
		return station;
	}

	public String getDirection() {
		return direction;
	}
}
