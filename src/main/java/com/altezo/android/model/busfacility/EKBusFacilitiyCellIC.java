/*
 * IC row with a name, rows of status entries and padding, with cellType fixed to CELL_IC.
 */
package com.altezo.android.model.busfacility;

import java.io.Serializable;
import java.util.List;

public class EKBusFacilitiyCellIC extends EKBusFacilitiyCell implements Serializable {

	private String name;
	private List<List<EKBusFacilitiyStatus>> list;
	private int padding;

	public EKBusFacilitiyCellIC(String _name, List<List<EKBusFacilitiyStatus>> _list, int _padding) {
		cellType = CELL_IC;
		name = _name;
		// The nested list is kept by reference rather than copied, so any later change by the
		// caller affects this cell.
		list = _list;
		padding = _padding;
	}

	public List<List<EKBusFacilitiyStatus>> getList() {
		return list;
	}

	public String getName() { return name; }
	public int getPadding() { return padding; }
}
