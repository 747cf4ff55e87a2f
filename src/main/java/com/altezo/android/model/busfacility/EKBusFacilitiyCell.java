/*
 * Base type for bus facility list rows: cellType holds one of the seven CELL_ constants, and
 * subclasses set it in their constructors.
 */
package com.altezo.android.model.busfacility;

import java.io.Serializable;

public class EKBusFacilitiyCell implements Serializable {

	public static final int CELL_TITLE = 0;
	public static final int CELL_COMMENT = 1;
	public static final int CELL_SUB_COMMENT = 2;
	public static final int CELL_DETAIL = 3;
	public static final int CELL_IC = 4;
	public static final int CELL_SUB_COMMENT2 = 5;
	public static final int CELL_SUB_COMMENT3 = 6;

	/**
	 * Must equal the number of CELL_ constants, 0 to 6.
	 */
	public static int getTypeCount() {
		return 7;
	}

	public int cellType;
}
