/*
 * Compound view for choosing a date-time and its kind. Four tappable labels select the kind
 * (start, departure, arrival or end), and three DramView children receive one Calendar for day,
 * hour and minute. Choosing a kind highlights its label and enables the hour and minute children
 * only for departure and arrival. getDateTime combines the children's selections, and
 * formatDateString turns a Calendar and kind into display text.
 */
package com.altezo.android.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altezo.android.R;
import com.altezo.android.util.DBManager;
import com.altezo.android.util.Utils;

import java.util.Calendar;

public class DateTimeView extends LinearLayout implements View.OnClickListener {
	public static final int VIEW_TYPE_START = 0;
	public static final int VIEW_TYPE_DEPARTURE = 1;
	public static final int VIEW_TYPE_ARRIVAL = 2;
	public static final int VIEW_TYPE_END = 3;

	/**
	 * Lazily filled cache of localized kind names, indexed by the VIEW_TYPE constants. It is
	 * static, so every instance shares it, and it is built from the first Context passed in.
	 */
	private static String[] VIEW_TYPE_NAMES = null;

	private int viewType = VIEW_TYPE_DEPARTURE;
	private Calendar datetime;
	private DBManager db;

	private TextView start;
	private TextView departure;
	private TextView arrival;
	private TextView end;
	private DramView day;
	private DramView hour;
	private DramView min;

	public DateTimeView(Context context) {
		super(context);
		initViews(context);
	}

	public DateTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	/**
	 * The fields are set before initViews runs, so it uses this Calendar, kind and DBManager
	 * instead of the defaults.
	 */
	public DateTimeView(Context context, Calendar datetime, int viewType, DBManager db) {
		super(context);
		this.datetime = datetime;
		this.viewType = viewType;
		this.db = db;
		initViews(context);
	}

	private void initViews(Context context) {
		// A missing Calendar, as with the two inflation constructors, is replaced by the current
		// time.
		if (this.datetime == null) {
			this.datetime = Calendar.getInstance();
			this.datetime.setTimeInMillis(System.currentTimeMillis());
		}

		// An out-of-range kind falls back to departure, so changeViewType always has a label to
		// highlight.
		switch (this.viewType) {
			case VIEW_TYPE_START:
			case VIEW_TYPE_DEPARTURE:
			case VIEW_TYPE_ARRIVAL:
			case VIEW_TYPE_END:
				break;
			default:
				this.viewType = VIEW_TYPE_DEPARTURE;
		}

		this.removeAllViewsInLayout();
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.datetime_settings, null);
		this.addView(layout);

		this.start = (TextView) layout.findViewById(R.id.type_start);
		this.departure = (TextView) layout.findViewById(R.id.type_departure);
		this.arrival = (TextView) layout.findViewById(R.id.type_arrival);
		this.end = (TextView) layout.findViewById(R.id.type_end);
		this.start.setOnClickListener(this);
		this.departure.setOnClickListener(this);
		this.arrival.setOnClickListener(this);
		this.end.setOnClickListener(this);
		this.day = (DramView) layout.findViewById(R.id.day_dram);
		this.hour = (DramView) layout.findViewById(R.id.hour_dram);
		this.min = (DramView) layout.findViewById(R.id.minute_dram);

		// The same Calendar object is passed to all three children.
		this.day.setSelectedCalendar(this.datetime);
		this.hour.setSelectedCalendar(this.datetime);
		this.min.setSelectedCalendar(this.datetime);
		// Only the four-argument constructor sets db, so views built from XML never hand a
		// DBManager to the children.
		if (this.db != null) {
			this.day.setDbManager(this.db);
			this.hour.setDbManager(this.db);
			this.min.setDbManager(this.db);
		}

		this.changeViewType();
	}

	@Override
	public void onClick(View v) {
		// A click from any other view leaves the kind unchanged but still refreshes the display.
		switch (v.getId()) {
			case R.id.type_start:
				this.viewType = VIEW_TYPE_START;
				break;
			case R.id.type_departure:
				this.viewType = VIEW_TYPE_DEPARTURE;
				break;
			case R.id.type_arrival:
				this.viewType = VIEW_TYPE_ARRIVAL;
				break;
			case R.id.type_end:
				this.viewType = VIEW_TYPE_END;
				break;
		}

		this.changeViewType();
	}

	/**
	 * Highlights only the current kind's label with a fixed color and clears the others. Hour and
	 * minute are switched off for start and end, which matches getDateTime reading them only for
	 * departure and arrival.
	 */
	private void changeViewType() {
		switch(this.viewType) {
			case VIEW_TYPE_START:
				this.start.setBackgroundColor(0xffff0000);
				this.departure.setBackgroundColor(Color.TRANSPARENT);
				this.arrival.setBackgroundColor(Color.TRANSPARENT);
				this.end.setBackgroundColor(Color.TRANSPARENT);
				this.hour.setUse(false);
				this.min.setUse(false);
				break;
			case VIEW_TYPE_DEPARTURE:
				this.start.setBackgroundColor(Color.TRANSPARENT);
				this.departure.setBackgroundColor(0xffff0000);
				this.arrival.setBackgroundColor(Color.TRANSPARENT);
				this.end.setBackgroundColor(Color.TRANSPARENT);
				this.hour.setUse(true);
				this.min.setUse(true);
				break;
			case VIEW_TYPE_ARRIVAL:
				this.start.setBackgroundColor(Color.TRANSPARENT);
				this.departure.setBackgroundColor(Color.TRANSPARENT);
				this.arrival.setBackgroundColor(0xffff0000);
				this.end.setBackgroundColor(Color.TRANSPARENT);
				this.hour.setUse(true);
				this.min.setUse(true);
				break;
			case VIEW_TYPE_END:
				this.start.setBackgroundColor(Color.TRANSPARENT);
				this.departure.setBackgroundColor(Color.TRANSPARENT);
				this.arrival.setBackgroundColor(Color.TRANSPARENT);
				this.end.setBackgroundColor(0xffff0000);
				this.hour.setUse(false);
				this.min.setUse(false);
				break;
		}
	}

	public int getViewType() {
		return this.viewType;
	}

	/**
	 * Starts from a clone of the day child's selection, so changing the result leaves that child's
	 * Calendar alone. For start and end, its time fields stay as the day child returned them.
	 */
	public Calendar getDateTime() {
		Calendar center = this.day.getSelectedDay();
		Calendar centerClone = (Calendar) center.clone();
		if (this.viewType == VIEW_TYPE_DEPARTURE || this.viewType == VIEW_TYPE_ARRIVAL) {
			int centerHour = this.hour.getSelectedHour();
			int centerMin = this.min.getSelectedMinute();
			centerClone.set(Calendar.HOUR_OF_DAY, centerHour);
			centerClone.set(Calendar.MINUTE, centerMin);
		}

		return centerClone;
	}

	/**
	 * viewType must be 0 to 3, or the array access throws.
	 */
	private static String getViewTypeName(Context context, int viewType) {
		if (VIEW_TYPE_NAMES == null) {
			VIEW_TYPE_NAMES = new String[4];
			VIEW_TYPE_NAMES[VIEW_TYPE_START]     = context.getString(R.string.datetime_start);
			VIEW_TYPE_NAMES[VIEW_TYPE_DEPARTURE] = context.getString(R.string.datetime_departure);
			VIEW_TYPE_NAMES[VIEW_TYPE_ARRIVAL]   = context.getString(R.string.datetime_arrival);
			VIEW_TYPE_NAMES[VIEW_TYPE_END]       = context.getString(R.string.datetime_end);
		}

		return VIEW_TYPE_NAMES[viewType];
	}

	/**
	 * Works on a clone, so the caller's Calendar is not changed. Example: a departure at 01:30 on
	 * the 5th becomes hour 25 on the 4th, giving the 4th's date, then " 25:30", then the kind
	 * name. On the 1st, DAY_OF_MONTH is set to 0, which a lenient Calendar resolves to the last
	 * day of the previous month.
	 */
	public static String formatDateString(Context context, Calendar calendar, int viewType) {
		Calendar clone = (Calendar) calendar.clone();

		String datePart = "";
		String timePart = "";
		if (viewType == VIEW_TYPE_DEPARTURE || viewType == VIEW_TYPE_ARRIVAL) {
			int hour = clone.get(Calendar.HOUR_OF_DAY);
			int minute = clone.get(Calendar.MINUTE);
			// 0時〜3時は前日の24時〜27時として表示
			if (hour < 4) {
				hour += 24;
				clone.set(Calendar.DAY_OF_MONTH, clone.get(Calendar.DAY_OF_MONTH) - 1);
			}
			timePart = " " + Utils.digitZeroPadding(hour) + ":" + Utils.digitZeroPadding(minute);
		}
		// The date is formatted for every kind; timePart stays empty for start and end.
		datePart = Utils.formatCalendarString(clone, "yyyy/MM/dd(%)", true);
		return datePart + timePart + " " + getViewTypeName(context, viewType);
	}
}
