/*
 * Traffic-detail row with no data of its own, told apart only by CELL_REPORT_BUTTON.
 */
package com.altezo.android.model.traffic;

public class EKTrafficDetailCellButton extends EKTrafficDetailCell
{
	public EKTrafficDetailCellButton()
	{
		this.cellType = CELL_REPORT_BUTTON;
	}
}
