package com.altezo.android.model.report;

/**
 * セルモデル
 */
public class EKReportStationCellStation extends EKReportStationCell {

	public String name;

	public String ruby;

	public String code;
	

	/**
	 *  駅名
	 * @param name
	 * @param ruby
	 * @param code
	 */
	public EKReportStationCellStation(String name, String ruby, String code) {
		// The type is fixed as the station cell; ruby holds the reading alongside the name.
		this.cellType = CELL_STATION;
		this.name = name;
		this.ruby = ruby;
		this.code = code;
	}


	
}
