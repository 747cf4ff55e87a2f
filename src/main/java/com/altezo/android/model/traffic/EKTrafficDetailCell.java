/*
 * Base for traffic-detail list rows; each subclass sets cellType to one of the CELL_ constants.
 */
package com.altezo.android.model.traffic;

public class EKTrafficDetailCell
{
	public int cellType;

	public static final int CELL_HEADER = 0;
	public static final int CELL_PROVIDER = 1;
	public static final int CELL_DETAIL = 2;
	public static final int CELL_REPORT = 3;
	public static final int CELL_REPORT_BUTTON = 4;
	public static final int CELL_AD = 5;

	/**
	 * Matches the six CELL_ constants, 0 through 5, so it must grow with any new one.
	 */
	public static int getTypeCount() {
		return 6;
	}
}
