/*
 * Strip of hour labels, one inflated item per entry, in the order 4 through 23 and then 0 through
 * 3. Dragging along it maps the touch Y position to an item and reports that hour to the listener,
 * but only when it differs from the last hour reported.
 */
package com.altezo.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altezo.android.R;

public class ShortcutBar extends LinearLayout {
	private OnShortcutChangeListener listener;
	private String shortcut = "";

	/**
	 * Starting at 4 puts 0 to 3 last, the same day boundary that formatDateString uses.
	 */
	private static final String[] items = {
		"4", "5", "6", "7", "8", "9",
		"10", "11", "12", "13", "14", "15",
		"16", "17", "18", "19", "20", "21",
		"22", "23", "0", "1", "2", "3"
	};
	private static final int itemCount = items.length;

	public ShortcutBar(Context context) {
		super(context);
		initViews(context);
	}

	public ShortcutBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		this.removeAllViewsInLayout();
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int length = items.length;
		for (int i=0; i<length; i++) {
			final TextView text = (TextView) inflater
					.inflate(R.layout.shortcut_bar_item, null);
			text.setText(items[i]);
			this.addView(text);
		}

		this.setBackgroundResource(0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.setBackgroundResource(android.R.drawable.dialog_frame);
				this.invalidate();
				break;
			case MotionEvent.ACTION_UP:
				this.setBackgroundResource(0);
				this.invalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				if (this.listener == null) {
					break;
				}

				// Each item is treated as height / 24 pixels tall. Example: a height of 480 gives
				// 20 per item, so y = 95 maps to index 4, labelled "8". Indexes outside 0 to 23
				// are ignored.
				int height = this.getBottom() - this.getTop();
				int eventY = (int) event.getY();
				int element = height / itemCount;
				int currentPosition = eventY / element;
				if (currentPosition < 0 || currentPosition >= itemCount) {
					break;
				}

				String currentShortcut = items[currentPosition];
				// shortcut is never reset on touch up, so a new drag that starts on the last
				// reported hour sends nothing until the finger reaches another item.
				if (!this.shortcut.equals(currentShortcut)) {
					this.listener.onShortcutChanged(currentShortcut);
					this.shortcut = currentShortcut;
				}
				break;
		}
		// Returning true for every action keeps the move events of the gesture coming to this
		// view.
		return true;
	}

	public void setOnShortcutChangeListener(OnShortcutChangeListener listener) {
		this.listener = listener;
	}

	public interface OnShortcutChangeListener {
		public void onShortcutChanged(String shortcut);
	}
}
