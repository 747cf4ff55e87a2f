/*
 * The drum keeps one Calendar as its whole selection. Drawing and tapping both derive neighbouring
 * values from it through step, so the rows show the tagged field one step back, as selected, and
 * one step forward. The setters replace state and redraw, and the getters read the live Calendar.
 */
package com.altezo.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.altezo.android.util.DBManager;
import com.altezo.android.util.Utils;

import java.util.Calendar;

/**
 * One drum of the date and time picker: shows the value before, the selected value and the value
 * after; a tap on the upper third steps back, on the lower third steps forward. The layout's tag
 * ("day", "hour" or "minute") says which field the drum turns. Holidays on the day drum are red
 * when a DBManager is given.
 */
public class DramView extends View {
	private static final int FIELD_DAY = 0;
	private static final int FIELD_HOUR = 1;
	private static final int FIELD_MINUTE = 2;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Calendar selected = Calendar.getInstance();
	private DBManager db;
	/**
	 * When false, touches are ignored and all three rows draw half transparent.
	 */
	private boolean use = true;
	/**
	 * Stays FIELD_DAY unless onFinishInflate finds an "hour" or "minute" tag; a missing or other
	 * tag keeps the day drum.
	 */
	private int field = FIELD_DAY;

	public DramView(Context context) {
		super(context);
	}

	public DramView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		Object tag = getTag();
		if ("hour".equals(tag)) {
			this.field = FIELD_HOUR;
		} else if ("minute".equals(tag)) {
			this.field = FIELD_MINUTE;
		}
	}

	public void setSelectedCalendar(Calendar calendar) {
		// Cloning keeps later changes to the caller's Calendar from moving the drum.
		this.selected = (Calendar) calendar.clone();
		invalidate();
	}

	public void setDbManager(DBManager db) {
		this.db = db;
		invalidate();
	}

	public void setUse(boolean use) {
		this.use = use;
		setEnabled(use);
		invalidate();
	}

	public Calendar getSelectedDay() {
		// Returns the drum's own Calendar, not a copy, with hour and minute as selected too.
		return this.selected;
	}

	public int getSelectedHour() {
		return this.selected.get(Calendar.HOUR_OF_DAY);
	}

	public int getSelectedMinute() {
		return this.selected.get(Calendar.MINUTE);
	}

	/**
	 * Works on a clone, so drawing never changes the selection. Days roll over into months and
	 * years, while hours and minutes wrap without carrying: hour 23 stepped by 1 gives
	 * (23+24+1)%24 = 0 on the same day.
	 */
	private Calendar step(int amount) {
		Calendar c = (Calendar) this.selected.clone();
		switch (this.field) {
			case FIELD_DAY:
				c.add(Calendar.DAY_OF_MONTH, amount);
				break;
			case FIELD_HOUR:
				// Adding 24 before the modulo keeps a step back non-negative: hour 0 gives
				// (0+24-1)%24 = 23.
				c.set(Calendar.HOUR_OF_DAY, (c.get(Calendar.HOUR_OF_DAY) + 24 + amount) % 24);
				break;
			default:
				c.set(Calendar.MINUTE, (c.get(Calendar.MINUTE) + 60 + amount) % 60);
				break;
		}
		return c;
	}

	private String label(Calendar c) {
		switch (this.field) {
			case FIELD_DAY:
				return Utils.formatCalendarString(c, "MM/dd(%)", true);
			case FIELD_HOUR:
				return Utils.digitZeroPadding(c.get(Calendar.HOUR_OF_DAY));
			default:
				return Utils.digitZeroPadding(c.get(Calendar.MINUTE));
		}
	}

	/**
	 * Counts the day as a holiday only when getNextHoliday returns a date with the same year and
	 * day of year.
	 */
	private boolean isHoliday(Calendar c) {
		if (this.field != FIELD_DAY || this.db == null) {
			return false;
		}
		Calendar holiday = this.db.getNextHoliday(c);
		return holiday != null && holiday.get(Calendar.YEAR) == c.get(Calendar.YEAR)
				&& holiday.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// Asks for 80 by 120 dp, which resolveSize lets the parent's limits override; at density 2
		// that is 160 by 240 px.
		setMeasuredDimension(resolveSize((int) (80 * density), widthMeasureSpec),
				resolveSize((int) (120 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Three equal rows, text half a row tall, baseline at 0.7 of its row: a 240 px height
		// gives row 80, text 40 and baselines at 56, 136 and 216.
		int row = getHeight() / 3;
		this.paint.setTextSize(row / 2f);
		this.paint.setTextAlign(Paint.Align.CENTER);
		for (int i = -1; i <= 1; i++) {
			Calendar c = step(i);
			int color = isHoliday(c) ? Color.RED : Color.BLACK;
			if (!this.use || i != 0) {
				// Alpha 0x80 halves the opacity of the outer rows, or of every row when disabled,
				// keeping holiday red.
				color = Color.argb(0x80, Color.red(color), Color.green(color), Color.blue(color));
			}
			this.paint.setColor(color);
			canvas.drawText(label(c), getWidth() / 2f, row * (i + 1) + row * 0.7f, this.paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false leaves the touch unconsumed.
		if (!this.use) {
			return false;
		}
		// Acts only on release; returning true for the down event keeps the gesture's later events
		// coming here. A release in the middle row only redraws.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			int row = getHeight() / 3;
			if (event.getY() < row) {
				this.selected = step(-1);
			} else if (event.getY() >= row * 2) {
				this.selected = step(1);
			}
			invalidate();
		}
		return true;
	}
}
