/*
 * Renders timetable result rows. Each JikokuhyoResultItem becomes either a header row, styled by a
 * numeric code, or a departure row showing time, type and direction text. A fresh row is inflated
 * on every getView call from one of two layouts, chosen by isHeader.
 */
package com.altezo.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * 時刻表検索結果表示用Adapterクラス
 *
 */
class JikokuhyoResultAdapter extends ArrayAdapter<JikokuhyoResultItem> {

	private ArrayList<JikokuhyoResultItem> items;
	private final LayoutInflater inflater;
	final HashMap<String, Integer> colors;

	/**
	 * Constructor
	 * @param context
	 * @param textViewResourceId
	 * @param items
	 * @param colors
	 */
	public JikokuhyoResultAdapter(final Context context, int textViewResourceId, final ArrayList<JikokuhyoResultItem> items, HashMap<String, Integer> colors) {
		super(context, textViewResourceId, items);
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.colors = colors;
	}

	/**
	 * 行ごとにViewを新しく生成する。
	 * ヘッダー行はコードに応じた平日・土曜・休日の配色で表示する。
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// items is the same list handed to the superclass, so position indexes it directly.
		final JikokuhyoResultItem item = items.get(position);
		View view = null;
		// convertView is ignored and a new view is inflated each time, so a recycled view of the
		// other layout is never reused for the wrong kind of row.
		if (item.isHeader()) {
			view = inflater.inflate(R.layout.jikokuhyo_result_list_item1, null);
			final TextView jikan = (TextView)view.findViewById(R.id.jikan);
	
			if(jikan != null){
				jikan.setText(item.getJikan());	
			}
	
			// The header code must parse as a decimal integer. 1, 2 and 3 select the weekday,
			// Saturday and holiday styling; any other value leaves the layout's default text color
			// and background.
			int palette = Integer.parseInt(item.getCode());
			
			if (1 == palette) {
				jikan.setTextColor(-10066330);
				view.setBackgroundResource(R.drawable.jikokuhyo_weekday_gradient);
			} else if (2 == palette) {
				jikan.setTextColor(-3285273);
				view.setBackgroundResource(R.drawable.jikokuhyo_saturday_gradient);
			} else if (3 == palette) {
				jikan.setTextColor(-337704);
				view.setBackgroundResource(R.drawable.jikokuhyo_holiday_gradient);
			}
		} else {
			view = inflater.inflate(R.layout.jikokuhyo_result_list_item2, null);
			final TextView jikan = (TextView)view.findViewById(R.id.jikan);
			final TextView syubetu = (TextView)view.findViewById(R.id.syubetu);
			final TextView houmen = (TextView)view.findViewById(R.id.houmen);
			
			if(jikan != null){
				jikan.setText(item.getJikan());
			}
			if (syubetu != null) {
				syubetu.setText(item.getSyubetu());
				// The type text gets the same fixed color on every row, overriding whatever the
				// layout sets.
				syubetu.setTextColor(-1);
			}
			if (houmen != null) {
				houmen.setText(item.getHoumen());
			}
		}
		return view;
	}

}
