/*
 * Turns each JikokuhyoRouteItem into a list row showing the line name and a collapsible block of
 * direction entries. Each direction string is split into a visible label and a data text. Every
 * entry gets the click listener passed in, so the owning activity handles direction taps. The
 * block's visibility and its icon come from the item's open flag, which is set when a row is
 * tapped.
 */
package com.altezo.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 時刻表方面・路線・始発時刻表示用Adapterクラス
 * 
 * @see JikokuhyoRouteItem
 *
 */
class JikokuhyoRouteAdapter extends ArrayAdapter<JikokuhyoRouteItem> {
	
	private ArrayList<JikokuhyoRouteItem> items;
	
	private LayoutInflater inflater;
	
	private View.OnClickListener listener = null;
	
	/**
	 * Constructor
	 * @param context
	 * @param textViewResourceId
	 * @param items
	 * @param listener
	 */
	public JikokuhyoRouteAdapter(Context context, int textViewResourceId,
								ArrayList<JikokuhyoRouteItem> items,
								View.OnClickListener listener) {
		super(context,textViewResourceId,items);
		this.listener = listener;
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Include convertView method
	 */
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		View view = v;
		// Reuses convertView when given; it may carry another item's entries and visibility, so
		// everything below is reset for each item.
		if(v == null){
			view = inflater.inflate(R.layout.jikokuhyo_route_list, null);
		}
		
		final JikokuhyoRouteItem item = items.get(position);
		if(item != null){
			final TextView rosen = (TextView)view.findViewById(R.id.rosen);
			if(rosen != null) rosen.setText(item.getRosen());
			final LinearLayout directionLayout = (LinearLayout) view.findViewById(R.id.direction_layout);
			// Clears entries left from a previous item on a recycled row; without this, entries
			// would pile up.
			directionLayout.removeAllViewsInLayout();
			int count = item.getHomenArray().size();
			ArrayList<String> list = item.getHomenArray();
			for (int i=0; i<count; i++) {
				LinearLayout itemLayout = (LinearLayout) inflater.inflate(R.layout.jikokuhyo_route_list_item, null);
				TextView name = (TextView)itemLayout.findViewById(R.id.direction_name);
				TextView data = (TextView)itemLayout.findViewById(R.id.direction_data);
				// Splits "label,data": index 0 is shown as the name, and index 1 goes into
				// direction_data, which JikokuhyoRoute.onClick splits on "_". A string without a
				// comma has no index 1.
				String[] directionData = list.get(i).split(",");
				name.setText(directionData[0]);
				data.setText(directionData[1]);
				itemLayout.setOnClickListener(listener);
				directionLayout.addView(itemLayout);
			}
			final ImageView open = (ImageView)view.findViewById(R.id.open);
			// Visibility and icon follow isOpen rather than the view's previous state, so a
			// recycled row shows this item's own state.
			if (item.isOpen()) {
				directionLayout.setVisibility(View.VISIBLE);
				open.setImageResource(R.drawable.icon_b15);
			} else {
				directionLayout.setVisibility(View.GONE);
				open.setImageResource(R.drawable.icon_b14b);
			}
		}
		
		return view;
	}
	
}
