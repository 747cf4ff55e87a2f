/*
 * Builds each list row for an UnkoInfoItem, reusing recycled views and filling five text fields
 * from the item. It also sets the detail section and its icon from the item's open flag, so state
 * toggled by the activity's click listener survives view recycling. It reads from the same list
 * the activity fills, which is why the activity only needs notifyDataSetChanged after a reload.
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

class UnkoInfoAdapter extends ArrayAdapter<UnkoInfoItem> {

	private LayoutInflater inflater;
	
	/**
	 * Same list object handed to super; changes the activity makes are visible here.
	 */
	private ArrayList<UnkoInfoItem> items;

	public UnkoInfoAdapter(Context context, int resourceId, ArrayList<UnkoInfoItem> items) {
		super(context, resourceId, items);
		
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;

		// A layout is inflated only when no recycled view is offered.
		if (view == null) {
			view = inflater.inflate(R.layout.unko_info_item, null);
		}

		UnkoInfoItem item = items.get(position);

		if (item != null) {

			TextView jikan = (TextView) view.findViewById(R.id.jikan);
			TextView rosen = (TextView) view.findViewById(R.id.rosen);
			TextView joho = (TextView) view.findViewById(R.id.joho);
			TextView syosai = (TextView) view.findViewById(R.id.syosai);
			TextView biko = (TextView) view.findViewById(R.id.biko);

			if (jikan != null) {
				jikan.setText(item.getJikan());
			}

			if (rosen != null) {
				rosen.setText(item.getRosen());
			}

			if (joho != null) {
				joho.setText(item.getJoho());
			}

			if (syosai != null) {
				syosai.setText(item.getSyosai());
			}

			if (biko != null) {
				// The company label is shown in parentheses.
				biko.setText("(" + item.getBiko() + ")");
			}
			
			// Unlike the text fields, the detail layout and icon are not null-checked, so the row
			// layout must contain both ids.
			LinearLayout layout = (LinearLayout) view.findViewById(R.id.syosai_layout);
			
			ImageView open = (ImageView) view.findViewById(R.id.open);

			// Both branches run on every bind because a recycled view keeps the previous row's
			// visibility and icon.
			if (item.isOpen()) {
				layout.setVisibility(View.VISIBLE);
				open.setImageResource(R.drawable.icon_b15);
			}
			else {
				layout.setVisibility(View.GONE);
				open.setImageResource(R.drawable.icon_b14b);
			}
		}

		return view;
	}

}
