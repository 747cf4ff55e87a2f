/*
 * Cell holding an index label; its constructor sets cellType to CELL_INDEX.
 */
package com.altezo.android.model.report;

/**
 * セルモデル
 */
public class EKReportStationCellIndex extends EKReportStationCell {

	public String index;
	

	/**
	 * index セル
	 * @param index
	 */
	public EKReportStationCellIndex(String index) {
		this.cellType = CELL_INDEX;
		this.index = index;
	}

	

	
}
