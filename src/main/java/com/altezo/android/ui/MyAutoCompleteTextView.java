/*
 * Passes every text change of this autocomplete field on to at most one listener, after the
 * platform view has handled the change. Setting a new listener replaces the old one, and setting
 * null stops the forwarding.
 */
package com.altezo.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * Station name field that tells one listener of each change of its text.
 */
public class MyAutoCompleteTextView extends AutoCompleteTextView {

	public interface onTextChangeListener {
		public void onTextChanged(CharSequence s, int start, int before, int count);
	}

	private onTextChangeListener listener;

	public MyAutoCompleteTextView(Context context) {
		super(context);
	}

	public MyAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnTextChangeListener(onTextChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// The listener stays null until setOnTextChangeListener is called, and text changes can be
		// reported before then, so this check must stay.
		if (this.listener != null) {
			this.listener.onTextChanged(text, start, lengthBefore, lengthAfter);
		}
	}
}
