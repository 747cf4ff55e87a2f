/*
 * Serializable ordered list of EKTrafficTopCell rows plus a time string kept alongside; time stays
 * null until setTime is called, and get throws outside 0 to size()-1.
 */
package com.altezo.android.model.traffic;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("serial")
public class EKTrafficLineListModel implements Serializable
{
	private ArrayList<EKTrafficTopCell> cells = new ArrayList<EKTrafficTopCell>();
	private String time;

	public void add(EKTrafficTopCell message)
	{
		cells.add(message);
	}

	public void clear()
	{
		cells.clear();
	}

	public EKTrafficTopCell get(int index)
	{
		return cells.get(index);
	}

	public String getTime()
	{
		return time;
	}

	public void setTime(String time)
	{
		this.time = time;
	}

	public int size()
	{
		return cells.size();
	}

}
