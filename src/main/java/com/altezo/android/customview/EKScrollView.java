/*
 * A FrameLayout that scrolls its first child by finger drag, resists dragging past the edges,
 * flings with a Scroller, springs back into range and can snap horizontally to pages.
 * onInterceptTouchEvent feeds each event into onTouchEvent. On DOWN it stops motion, then locks a
 * drag direction, moves with scrollBy and queues a fling for each step. UP or CANCEL decides
 * whether to keep the fling, clamps and snaps. computeScroll then plays the Scroller, retargeting
 * it to the edge when it runs out of range. lastAction shares touch state with the animation code,
 * which stays idle during a MOVE.
 */
package com.altezo.android.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

public class EKScrollView extends FrameLayout {

	private Scroller scroller;
	public boolean paging;
	/**
	 * computeScroll and snapToPage do nothing while this is MOVE, so the animation never fights
	 * the finger.
	 */
	private int lastAction = MotionEvent.ACTION_UP;
	/**
	 * 2 scrolls only horizontally, 1 only vertically, and any other value scrolls both axes.
	 */
	public int orientation = 0;
	private static int DIRECTION_NONE = 0;
	private float lastX, lastY;
	float downX, downY;
	private static int DIRECTION_HORIZONTAL = 1;
	private static int DIRECTION_VERTICAL = -1;
	/**
	 * Only DIRECTION_HORIZONTAL lets a MOVE scroll. Orientation 2 assigns it to mostly horizontal
	 * drags, orientation 1 to mostly vertical ones, and other orientations to any drag beyond 20
	 * px.
	 */
	private int lockedDirection = DIRECTION_NONE;
	/**
	 * When false, touches are refused and computeScroll leaves the position alone.
	 */
	public boolean scrollEnabled = true;

	public EKScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView(context);
	}

	private void initView(Context context) {
		Interpolator i = new DecelerateInterpolator(1.0f);

		scroller = new Scroller(this.getContext(), i);

		paging = false;
		setClipChildren(false);
		setClipToPadding(false);
		setMeasureAllChildren(true);
		setForegroundGravity(Gravity.TOP | Gravity.LEFT);
		this.setClickable(true);
		this.setFocusable(true);
	}

	/**
	 * If the current position lies outside 0..max on an enabled axis, it replaces the fling with a
	 * 300 ms move to the nearest edge. Otherwise the fling's target is kept. With a child 1500
	 * high in a 1000 high view, max is 500, so scrollY 560 heads to 500. The scrollTo does not
	 * move anything yet, because a zero-delta startScroll leaves current equal to start.
	 */
	private void clampScroll() {
		boolean needClamp = false;
		int x = scroller.getFinalX();
		int y = scroller.getFinalY();

		int widthMax;
		int heightMax;

		if (orientation != 1) {
			widthMax = getChildAt(0).getWidth() - getWidth();
			if (widthMax < 0)
				widthMax = 0;
			if (getScrollX() < 0) {
				x = 0;
				needClamp = true;
			} else if (getScrollX() > widthMax) {
				x = widthMax;
				needClamp = true;
			}
		}
		if (orientation != 2) {
			heightMax = getChildAt(0).getHeight() - getHeight();
			if (heightMax < 0)
				heightMax = 0;
			if (getScrollY() < 0) {
				y = 0;
				needClamp = true;
			} else if (getScrollY() > heightMax) {
				y = heightMax;
				needClamp = true;
			}
		}

		if (needClamp) {
			scroller.startScroll(getScrollX(), getScrollY(), 0, 0, 300);
			scroller.setFinalX(x);
			scroller.setFinalY(y);
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
		}
	}

	/**
	 * Page numbers start at 1 and are kept by snapToPage.
	 */
	public int currentPage = 1;
	
	/**
	 * Applies only with paging and orientation 2. It rounds the fling's target (or the current x)
	 * to the nearest page but moves at most one page from currentPage. Width 400, target 1000: mod
	 * 200 is not over half, so page is 3, and from page 1 it becomes 2, scrolling to 400.
	 */
	private void snapToPage() {
		if (paging != true)
			return;
		if (lastAction == MotionEvent.ACTION_MOVE)
			return;

		if (orientation == 2) {
			int ox = getScrollX();

			if (scroller.computeScrollOffset()) {
				ox = scroller.getFinalX();
			}

			int mod = ox % getWidth();
			// pages are counted from 1
			int page = ox / getWidth() + 1;

			if (mod > getWidth() / 2) {
				page++;
			}
			if (currentPage > page) {
				page = currentPage - 1;
			} else if (currentPage < page) {
				page = currentPage + 1;
			}
			currentPage = page;

			int newox = (page - 1) * getWidth();

			smoothScrollTo(newox, 0, 300);
		}
	}

	/**
	 * Retargets to the edge with a 400 ms bounce only when both the current and the final position
	 * are past the same edge. A fling at x -30 ending at -80 goes to 0, while one ending at 50 is
	 * left alone. It then applies the scroller's current position.
	 */
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			if (lastAction == MotionEvent.ACTION_MOVE) {
				return;
			}
			if (!this.scrollEnabled)
				return;
			boolean needClamp = false;
			int x = scroller.getFinalX();
			int y = scroller.getFinalY();

			int widthMax;
			int heightMax;

			if (orientation != 1) {
				widthMax = getChildAt(0).getWidth() - getWidth();
				if (widthMax < 0)
					widthMax = 0;
				if (getScrollX() < 0 && scroller.getFinalX() < 0) {
					x = 0;
					needClamp = true;
				} else if (getScrollX() > widthMax && scroller.getFinalX() > widthMax) {
					x = widthMax;
					needClamp = true;
				}
			}
			if (orientation != 2) {
				heightMax = getChildAt(0).getHeight() - getHeight();
				if (heightMax < 0)
					heightMax = 0;
				if (getScrollY() < 0 && scroller.getFinalY() < 0) {
					y = 0;
					needClamp = true;
				} else if (getScrollY() > heightMax && scroller.getFinalY() > heightMax) {
					y = heightMax;
					needClamp = true;
				}
			}

			if (needClamp) {
				scroller.startScroll(getScrollX(), getScrollY(), 0, 0, 400);
				scroller.setFinalX(x);
				scroller.setFinalY(y);
			}

			scrollTo(scroller.getCurrX(), scroller.getCurrY());
		}

		if (paging == true) {
			int width = getWidth();
			int ox = getScrollX();
			int page = ox / width;
			int offset = ox % width;
		}
	}

	/**
	 * A zero-delta startScroll followed by setFinalX/Y animates from here to (x, y) over the
	 * duration in ms. invalidate triggers the computeScroll passes that move the view.
	 */
	public void smoothScrollTo(int x, int y, int duration) {
		scroller.startScroll(getScrollX(), getScrollY(), 0, 0, duration);
		scroller.setFinalX(x);
		scroller.setFinalY(y);
		invalidate();
	}

	/**
	 * Stops the animation and leaves the view where it is.
	 */
	public void stopScroll() {
		scroller.forceFinished(true);
	}

	/**
	 * Same two-pass measure as in EKScrollLinkView: the scrolling axis is unconstrained, then any
	 * dimension smaller than the parent is remeasured EXACTLY to the parent's size.
	 */
	protected void measureChildWithMargins(View child,
			int parentWidthMeasureSpec, int widthUsed,
			int parentHeightMeasureSpec, int heightUsed) {
		MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
		int mixedSpecWidth;
		int mixedSpecHeight;
		if (this.orientation == 2) {
			mixedSpecWidth = MeasureSpec.makeMeasureSpec(lp.leftMargin
					+ lp.rightMargin, MeasureSpec.UNSPECIFIED);
			int childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(
					parentHeightMeasureSpec, getPaddingTop()
							+ getPaddingBottom() + lp.topMargin
							+ lp.bottomMargin + heightUsed, lp.height);
			mixedSpecHeight = childHeightMeasureSpec;
		} else {
			if (this.orientation == 1) {
				int childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(
						parentWidthMeasureSpec, getPaddingLeft()
								+ getPaddingRight() + lp.leftMargin
								+ lp.rightMargin + widthUsed, lp.width);
				mixedSpecWidth = childWidthMeasureSpec;
				mixedSpecHeight = MeasureSpec.makeMeasureSpec(lp.topMargin
						+ lp.bottomMargin, MeasureSpec.UNSPECIFIED);
			} else {
				mixedSpecWidth = MeasureSpec.makeMeasureSpec(lp.leftMargin
						+ lp.rightMargin, MeasureSpec.UNSPECIFIED);
				mixedSpecHeight = MeasureSpec.makeMeasureSpec(lp.topMargin
						+ lp.bottomMargin, MeasureSpec.UNSPECIFIED);
			}

		}

		child.measure(mixedSpecWidth, mixedSpecHeight);

		boolean didMeasure = false;

		if (MeasureSpec.getSize(parentWidthMeasureSpec) > child
				.getMeasuredWidth()) {
			mixedSpecWidth = MeasureSpec.makeMeasureSpec(
					MeasureSpec.getSize(parentWidthMeasureSpec),
					MeasureSpec.EXACTLY);
			didMeasure = true;
		}
		if (MeasureSpec.getSize(parentHeightMeasureSpec) > child
				.getMeasuredHeight()) {
			mixedSpecHeight = MeasureSpec.makeMeasureSpec(
					MeasureSpec.getSize(parentHeightMeasureSpec),
					MeasureSpec.EXACTLY);
			didMeasure = true;
		}

		if (didMeasure) {
			child.measure(mixedSpecWidth, mixedSpecHeight);
		}
	}

	/**
	 * Runs every event through onTouchEvent but returns false, so children still receive touches
	 * while this view tracks the drag.
	 */
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (scrollEnabled) {
			onTouchEvent(event);
		}

		return false;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}

	int lastDeltaX, lastDeltaY;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!this.scrollEnabled) {
			return false;
		}
		lastAction = event.getAction();

		switch (event.getAction()) {
		// Stopping the fling lets the finger catch moving content, and the direction lock is reset
		// for the new gesture.
		case MotionEvent.ACTION_DOWN:
			this.lockedDirection = DIRECTION_NONE;
			stopScroll();
			downX = event.getRawX();
			downY = event.getRawY();
			lastX = event.getRawX();
			lastY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float moveFuzzy = 20f;

			// The direction locks once the finger moves more than 20 px from the down point (with
			// orientation 1 or 2, not exactly diagonally). It stays locked until the next DOWN.
			if (this.lockedDirection == DIRECTION_NONE) {
				float diffX = downX - event.getRawX();
				float diffY = downY - event.getRawY();

				if (diffX < 0) {
					diffX = diffX * -1;
				}
				if (diffY < 0) {
					diffY = diffY * -1;
				}

				// Down at (100,100) and move at (130,110) give diffX 30 and diffY 10. Orientation
				// 2 locks HORIZONTAL, while orientation 1 locks VERTICAL and the drag then scrolls
				// nothing. Exact diagonals never lock.
				if (orientation == 2) {
					if (diffX != 0 || diffY != 0) {
						if (diffX != diffY) {
							if(diffX > moveFuzzy || diffY > moveFuzzy) {
								if (diffX < diffY) {
									this.lockedDirection = DIRECTION_VERTICAL;
								} else if (diffX > diffY) {
									this.lockedDirection = DIRECTION_HORIZONTAL;
								}
							}
						}
					}
				} else if (orientation == 1) {
					if (diffX != 0 || diffY != 0) {
						if (diffX != diffY) {
							if(diffX > moveFuzzy || diffY > moveFuzzy) {
								if (diffX > diffY) {
									this.lockedDirection = DIRECTION_VERTICAL;
								} else if (diffX < diffY) {
									this.lockedDirection = DIRECTION_HORIZONTAL;
								}
							}
						}
					}
				} else if (diffX > moveFuzzy || diffY > moveFuzzy) {
					this.lockedDirection = DIRECTION_HORIZONTAL;
				}
			}

			// Reset on each MOVE, so a MOVE that scrolls nothing leaves zero for the UP check.
			this.lastDeltaX = 0;
			this.lastDeltaY = 0;

			if (this.lockedDirection == DIRECTION_HORIZONTAL) {
				// Steps under 4 px count as 0 and lastX/lastY are not advanced, so small moves add
				// up until the step reaches 4 px.
				int dx = (int) (lastX - event.getRawX());
				int dy = (int) (lastY - event.getRawY());

				if (dx < 4 && dx > -4) {
					dx = 0;
				}
				if (dy < 4 && dy > -4) {
					dy = 0;
				}

				if (orientation == 1) {
					dx = 0;
				} else if (orientation == 2) {
					dy = 0;
				}

				int widthMax = getChildAt(0).getWidth() - getWidth();
				if (widthMax < 0) {
					widthMax = 0;
				}

				int heightMax = getChildAt(0).getHeight() - getHeight();
				if (heightMax < 0) {
					heightMax = 0;
				}

				// Past an edge the step is divided by 3 with integer division for rubber-band
				// resistance, so 10 becomes 3.
				if (getScrollX() < 0 || getScrollX() > widthMax) {
					dx = dx / 3;
				}

				if (getScrollY() < 0 || getScrollY() > heightMax) {
					dy = dy / 3;
				}

				if (dx != 0 || dy != 0) {
					lastX = event.getRawX();
					lastY = event.getRawY();
					this.scrollBy(dx, dy);

					int divX = 15;
					int divY = 15;
					if (paging)
						divX = divY = 10;

					// Queues a fling of 15 times the step (10 times when paging) over 800 ms, so a
					// 6 px step gives 90 px. It plays only after the finger lifts, since
					// computeScroll skips during MOVE.
					scroller.startScroll(getScrollX(), getScrollY(), dx * divX, dy * divY, 800);
					lastDeltaX = dx;
					lastDeltaY = dy;
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// A last step under 15 px on both axes means a slow release, so the fling is dropped:
			// 8 px stops, 20 px keeps it. snapToPage runs after clampScroll, so with paging its
			// target replaces the clamp's.
			if (lastDeltaX > -15 && lastDeltaX < 15
					&& lastDeltaY > -15 && lastDeltaY < 15) {
				scroller.forceFinished(true);
			}

			clampScroll();
			snapToPage();
			invalidate();
			break;
		}

		return true;
	}

	/**
	 * No clamping here; bounds are enforced through clampScroll and computeScroll.
	 */
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	public void setOnScrollViewListener(OnScrollViewListener listener) {
	}

	public interface OnScrollViewListener {
	}

}
