/*
 * Holds the current list of suggestion strings, and the filter replaces that list for each query.
 * performFiltering reads the first column of each row in the cursor that DBManager returns for the
 * typed text, and publishResults swaps the new list in and notifies the views. getCount, getItem
 * and getView all read whichever list was published last.
 */
package com.altezo.android.util;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggests station names for a station field: the names whose name or reading begins with the
 * typed text, looked up through DBManager.
 */
public class MyAdapter extends BaseAdapter implements Filterable {

	private final Context context;
	private final DBManager dbManager;
	private List<String> names = new ArrayList<String>();

	public MyAdapter(Context context, DBManager dbManager) {
		this.context = context;
		this.dbManager = dbManager;
	}

	public int getCount() {
		return this.names.size();
	}

	public String getItem(int position) {
		return this.names.get(position);
	}

	public long getItemId(int position) {
		// The id is only the position, so an id names a different name after each filtering.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast assumes that a recycled view is the TextView this method inflated from the
		// platform's one-line dropdown layout.
		TextView view = (TextView) convertView;
		if (view == null) {
			view = (TextView) LayoutInflater.from(this.context)
					.inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
		}
		view.setText(getItem(position));
		return view;
	}

	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				List<String> found = new ArrayList<String>();
				// Null or empty text skips the database and publishes an empty list.
				if (constraint != null && constraint.length() > 0) {
					Cursor cursor = dbManager.getStationNameList(constraint);
					if (cursor != null) {
						try {
							while (cursor.moveToNext()) {
								found.add(cursor.getString(0));
							}
						} finally {
							// The cursor is closed in finally, so it is released even if reading a
							// row throws.
							cursor.close();
						}
					}
				}
				FilterResults results = new FilterResults();
				results.values = found;
				results.count = found.size();
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// The whole list is replaced, so getCount and getItem reflect only the latest
				// query.
				names = (List<String>) results.values;
				// A result with no names invalidates the data instead of reporting a change.
				if (results.count > 0) {
					notifyDataSetChanged();
				} else {
					notifyDataSetInvalidated();
				}
			}
		};
	}
}
