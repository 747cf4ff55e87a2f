/*
 * Traffic-detail header row tagged CELL_HEADER that carries a title and a second string for the
 * right side, both stored as given.
 */
package com.altezo.android.model.traffic;

public class EKTrafficDetailCellHeader extends EKTrafficDetailCell
{
	private String title;
	private String rightString;

	public EKTrafficDetailCellHeader(String title, String rightString)
	{
		this.cellType = CELL_HEADER;
		this.title = title;
		this.rightString = rightString;
	}

	public String getTitle()
	{
		return title;
	}

	public String getRightString()
	{
		return rightString;
	}
}
