/*
 * Detail row that holds rows of status entries and a padding value, with cellType fixed to
 * CELL_DETAIL.
 */
package com.altezo.android.model.busfacility;

import java.io.Serializable;
import java.util.List;

public class EKBusFacilitiyCellDetail extends EKBusFacilitiyCell implements Serializable {

	private List<List<EKBusFacilitiyStatus>> lists;
	private int padding;

	public EKBusFacilitiyCellDetail(List<List<EKBusFacilitiyStatus>> _lists, int _padding) {
		cellType = CELL_DETAIL;
		// The list is stored by reference, so later changes made by the caller show through.
		lists = _lists;
		padding = _padding;
	}

	public List<List<EKBusFacilitiyStatus>> getLists() { return lists; }
	public int getPadding() { return padding; }
}
