/*
 * A LinearLayout that owns a Scroller with a decelerating interpolator and, on each computeScroll
 * pass, applies the scroller's current offset to its own scroll position.
 */
package com.altezo.android.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class EKLinearLayout extends LinearLayout {

	private Scroller scroller;
	public boolean scrolling = false;

	public EKLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initScroller();
	}

	private void initScroller() {
		Interpolator i = new DecelerateInterpolator(1.0f);
		scroller = new Scroller(this.getContext(), i);
	}

	/**
	 * Called during drawing; scrolling stays true only while computeScrollOffset reports an
	 * unfinished animation, and false otherwise.
	 */
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			this.scrollTo(scroller.getCurrX(), scroller.getCurrY());
			scrolling = true;
		} else {
			scrolling = false;
		}
	}

}
