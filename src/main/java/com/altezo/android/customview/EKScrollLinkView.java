/*
 * A FrameLayout that lets a finger drag scroll its first child, keeps the offset within the
 * child's extent and mirrors each scroll to the other EKScrollLinkView instances in linkedViews.
 * All touch tracking happens in onInterceptTouchEvent, which onTouchEvent also calls for every
 * non-DOWN event. A drag past 20 px calls scrollBy and queues a fling on the Scroller.
 * computeScroll plays the fling only after the drag ends. The view that received DOWN becomes the
 * driver (propagateScroll), and its scrollTo pushes positions to the linked views.
 */
package com.altezo.android.customview;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class EKScrollLinkView extends FrameLayout {

	/**
	 * Raw list whose elements are cast to EKScrollLinkView in every loop, so any other element
	 * type throws ClassCastException.
	 */
	public List linkedViews;
	/**
	 * 2 scrolls only horizontally (y held), 1 only vertically (x held), and any other value
	 * scrolls both axes.
	 */
	public int orientation = 0;
	/**
	 * True while this view drives the group: scrollTo forwards to linkedViews and computeScroll
	 * plays the fling. Cleared when the fling ends or on CANCEL.
	 */
	public boolean propagateScroll = false;
	public PointF lastPoint = null;
	/**
	 * Set once a drag leaves the 20 px box around downPoint. While set, computeScroll ignores the
	 * fling so the finger alone moves the content.
	 */
	boolean moved = false;
	Scroller scroller;
	PointF downPoint;

	public EKScrollLinkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		linkedViews = new ArrayList();
		Interpolator i = new DecelerateInterpolator(1.0f);
		scroller = new Scroller(this.getContext(), i);
	}

	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			if (propagateScroll) {
				if (!moved) {
					this.scrollTo(scroller.getCurrX(), scroller.getCurrY());
				}
			}
		} else {
			// When no animation remains, this view gives up the driver role.
			propagateScroll = false;
		}
	}

	/**
	 * Measures the child unconstrained along the scrolling axis (spec size is just the margins,
	 * UNSPECIFIED) and constrained on the other axis. It remeasures EXACTLY at the parent's size
	 * wherever the child came out smaller, so a 250 px child in a 400 px parent is remeasured to
	 * 400.
	 */
	protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
		MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
		int mixedSpecWidth;
		int mixedSpecHeight;
		if (orientation == 2) {
			mixedSpecWidth = MeasureSpec.makeMeasureSpec(lp.leftMargin + lp.rightMargin, MeasureSpec.UNSPECIFIED);
			int childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(parentHeightMeasureSpec, getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + heightUsed, lp.height);
			mixedSpecHeight = childHeightMeasureSpec;
		} else {
			if (orientation == 1) {
				int childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(parentWidthMeasureSpec, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed, lp.width);
				mixedSpecWidth = childWidthMeasureSpec;
				mixedSpecHeight = MeasureSpec.makeMeasureSpec(lp.topMargin + lp.bottomMargin, MeasureSpec.UNSPECIFIED);
			} else {
				mixedSpecWidth = MeasureSpec.makeMeasureSpec(lp.leftMargin + lp.rightMargin, MeasureSpec.UNSPECIFIED);
				mixedSpecHeight = MeasureSpec.makeMeasureSpec(lp.topMargin + lp.bottomMargin, MeasureSpec.UNSPECIFIED);
			}

		}

		child.measure(mixedSpecWidth, mixedSpecHeight);

		boolean didMeasure = false;

		if (MeasureSpec.getSize(parentWidthMeasureSpec) > child.getMeasuredWidth()) {
			mixedSpecWidth = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(parentWidthMeasureSpec), MeasureSpec.EXACTLY);
			didMeasure = true;
		}
		if (MeasureSpec.getSize(parentHeightMeasureSpec) > child.getMeasuredHeight()) {
			mixedSpecHeight = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(parentHeightMeasureSpec), MeasureSpec.EXACTLY);
			didMeasure = true;
		}

		if (didMeasure) {
			child.measure(mixedSpecWidth, mixedSpecHeight);
		}
	}

	/**
	 * Returning true keeps the rest of the gesture coming to this view even when no child took it.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		// DOWN has already passed through onInterceptTouchEvent before reaching here.
		if (event.getAction() != MotionEvent.ACTION_DOWN) {
			onInterceptTouchEvent(event);
		}
		super.onTouchEvent(event);
		return true;
	}

	/**
	 * Only observes the gesture and always returns false, so children keep receiving the touches.
	 */
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			downPoint = new PointF(event.getRawX(), event.getRawY());
			moved = false;

			// Clears every linked view's driver flag. Because of that, the check below finds none
			// and this view becomes the driver.
			for (int i = 0; i < this.linkedViews.size(); i++) {
				EKScrollLinkView v = (EKScrollLinkView) this.linkedViews.get(i);
				v.propagateScroll = false;
			}
			boolean isScrolling = false;
			for (EKScrollLinkView v : (List<EKScrollLinkView>) this.linkedViews) {
				if (v.propagateScroll) {
					isScrolling = true;
					break;
				}
			}
			propagateScroll = !isScrolling;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

			// On MOVE this view stays the driver only if no linked view has claimed the role.
			boolean didScroll = false;
			for (EKScrollLinkView v : (List<EKScrollLinkView>) this.linkedViews) {
				if (v.propagateScroll) {
					didScroll = true;
					break;
				}
			}
			propagateScroll = !didScroll;

			// lastPoint holds the previous event's raw position. Dragging the finger 10 px left
			// gives deltaX 10, moving the content the same way.
			int deltaX = (int) (this.lastPoint.x - event.getRawX());
			int deltaY = (int) (this.lastPoint.y - event.getRawY());

			float moveFuzzy = 20;
			// Example: a down at (100,100) followed by a move to (115,90) stays inside the box,
			// while (125,100) sets moved. moved then stays set until UP, CANCEL or the next DOWN.
			if ((this.downPoint.x >= event.getRawX() - moveFuzzy && this.downPoint.x <= event.getRawX() + moveFuzzy) && (this.downPoint.y >= event.getRawY() - moveFuzzy && this.downPoint.y <= event.getRawY() + moveFuzzy)) {

			} else {
				moved = true;
			}

			if (moved) {
				this.scrollBy(deltaX, deltaY);
				// Queues a fling of five times the last step over 400 ms (a 12 px step gives 60
				// px). It plays only once moved clears on UP.
				scroller.startScroll(this.getScrollX(), getScrollY(), deltaX * 5, deltaY * 5, 400);
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			moved = false;
			invalidate();
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			moved = false;
			propagateScroll = false;
		}

		// Updated for every action so the next MOVE measures its step from here.
		if (lastPoint == null) {
			lastPoint = new PointF(event.getRawX(), event.getRawY());
		} else {
			lastPoint.x = event.getRawX();
			lastPoint.y = event.getRawY();
		}
		return false;
	}

	public void scrollBy(int x, int y) {
		super.scrollBy(x, y);
	}

	/**
	 * Requires a first child. Locks the fixed axis and clamps to 0..(child extent minus view
	 * extent), or 0 if the child is smaller. With a child 1000 wide and a view 400 wide,
	 * scrollTo(700, y) lands at x 600.
	 */
	public void scrollTo(int x, int y) {
		if (this.orientation == 2) {
			y = this.getScrollY();
		}
		if (this.orientation == 1) {
			x = this.getScrollX();
		}

		int widthMax = getChildAt(0).getWidth() - this.getWidth();
		if (widthMax < 0) {
			widthMax = 0;
		}
		int heightMax = getChildAt(0).getHeight() - this.getHeight();
		if (heightMax < 0) {
			heightMax = 0;
		}

		if (x < 0) {
			x = 0;
		} else if (x > widthMax) {
			x = widthMax;
		}
		if (y < 0) {
			y = 0;
		} else if (y > heightMax) {
			y = heightMax;
		}

		// After this view's DOWN the linked views have propagateScroll false, so their own
		// scrollTo only clamps to their own child and does not forward again. Each keeps its own
		// fixed axis.
		if (propagateScroll) {
			for (int i = 0; i < this.linkedViews.size(); i++) {
				EKScrollLinkView linkedView = (EKScrollLinkView) this.linkedViews.get(i);
				int lx = x;
				int ly = y;

				if (this.orientation == 2) {
					ly = linkedView.getScrollY();
				}
				if (this.orientation == 1) {
					lx = linkedView.getScrollX();
				}
				linkedView.scrollTo(lx, ly);
			}
		}
		super.scrollTo(x, y);
	}

}
