/*
 * Serializable ordered list of traffic-detail cells that callers add to, read by index and clear;
 * getCellList hands out the live backing list.
 */
package com.altezo.android.model.traffic;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("serial")
public class EKTrafficDetailListModel implements Serializable
{
	private ArrayList<EKTrafficDetailCell> cells = new ArrayList<EKTrafficDetailCell>();

	public EKTrafficDetailListModel()
	{
	}

	/**
	 * Copies the given cells into this model's own list, so later changes to suggestList do not
	 * reach it; a null argument throws.
	 */
	public EKTrafficDetailListModel(ArrayList<EKTrafficDetailCell> suggestList)
	{
		cells.addAll(suggestList);
	}

	public void add(EKTrafficDetailCell cell)
	{
		cells.add(cell);
	}

	public void clear()
	{
		cells.clear();
	}

	public EKTrafficDetailCell get(int index)
	{
		return cells.get(index);
	}

	public ArrayList<EKTrafficDetailCell> getCellList()
	{
		// Returns the internal list itself, so edits made through it change this model.
		return cells;
	}

	// 同じ要素でリストを作り直す
	public void refresh()
	{
		// The shallow clone keeps the same cell objects, so order and contents come back unchanged
		// in the same list object.
		ArrayList<EKTrafficDetailCell> preList = (ArrayList<EKTrafficDetailCell>) cells.clone();
		cells.clear();
		cells.addAll(preList);
	}

	public int size()
	{
		return cells.size();
	}
}
