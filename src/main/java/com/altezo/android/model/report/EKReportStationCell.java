/*
 * Base list-cell model; cellType holds CELL_INDEX or CELL_STATION, which matches getTypeCount's 2.
 */
package com.altezo.android.model.report;

public class EKReportStationCell {

	/**
	 * セルタイプ(Class役割記載)<br>
	 * 0：左端index<br>
	 * 1：駅名セル
	 */
	public int cellType;
	public static final int CELL_INDEX = 0;
	public static final int CELL_STATION = 1;
	
	public static  int getTypeCount() {
		return 2;
	}

}
