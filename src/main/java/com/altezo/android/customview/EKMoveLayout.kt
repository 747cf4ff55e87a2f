/*
 * Keeps a vertical stack of inflated item views that the user can reorder by dragging. addItem
 * chains each new item below the last one with RelativeLayout BELOW rules keyed on view ids.
 * onTouch on an item picks a mode from where the item was pressed and records it as the dragged
 * view. This layout's own onTouchEvent then moves that view, shifts overlapping neighbours, and
 * swaps ids when two items pass each other. On release or cancel, layoutItems sorts the items by
 * their current top and rebuilds the BELOW chain, so ids and screen order agree again;
 * MoveLayoutListener hears of swaps, selections and deletions.
 */
package com.altezo.android.customview

import logging.AppLogger

import android.app.ActionBar
import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import com.altezo.android.R

import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

class EKMoveLayout(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), View.OnTouchListener {

    /**
     * Item pressed in onTouch; it is cleared again on ACTION_UP and ACTION_CANCEL.
     */
    private var dragView: View? = null
    /**
     * Raw Y of the previous event, stored at the end of every onTouchEvent, so each ACTION_MOVE
     * works on the step since the last event.
     */
    private var lastRawY = 0f
    private var downRawY = 0f
    /**
     * Items in the order they were added, until layoutItems re-sorts this list in place by top
     * position.
     */
    var items = mutableListOf<@JvmSuppressWildcards View>()

    /**
     * One of MODE_SCROLL, MODE_MOVE or MODE_DELETE; it is set only on an item's ACTION_DOWN and is
     * not reset after the gesture.
     */
    private var mode = 0

    /**
     * Width in pixels given to every item, computed once in init.
     */
    private var itemWidth = 0

    /**
     * Width in pixels of both the move zone at an item's right edge and the delete zone at its
     * left edge; it stays 60 until the first item is added.
     */
    private var touchZoneWidth = 60

    /**
     * Last id handed out; ids start at 1 and restart after removeAllViews.
     */
    private var nextId = 0

    var scrollView: ScrollView? = null

    var listener: MoveLayoutListener? = null

    internal var inflater: LayoutInflater? = null

    /**
     * Gives the first item a top-aligned rule and each later one a BELOW rule on its predecessor's
     * id, all with a 10dp top margin. Because drags swap ids, rebuilding after the sort makes the
     * rules follow the on-screen order.
     */
    private fun layoutItems() {
        Collections.sort(items, ViewTopComparator())
        val itemCount = items.size
        var layout: RelativeLayout.LayoutParams
        var prev: View? = null
        for (pos in 0 until itemCount) {
            val child = items[pos]
            if (pos == 0) {
                layout = RelativeLayout.LayoutParams(
                    itemWidth,
                    ActionBar.LayoutParams.WRAP_CONTENT
                )
                layout.addRule(RelativeLayout.ALIGN_TOP)
                layout.setMargins(0, dpToPx(10f).toInt(), 0, 0)
                child.layoutParams = layout
            } else {
                layout = RelativeLayout.LayoutParams(
                    itemWidth,
                    ActionBar.LayoutParams.WRAP_CONTENT
                )
                layout.addRule(RelativeLayout.BELOW, prev!!.id)
                layout.setMargins(0, dpToPx(10f).toInt(), 0, 0)
                child.layoutParams = layout
            }
            prev = child
        }
    }

    /**
     * Index the child would have if items were sorted by top, without reordering items itself;
     * returns -1 if the child is not in items.
     */
    private fun indexOfSorted(child: View): Int {
        val sort = ArrayList<@JvmSuppressWildcards View>(items)
        Collections.sort(sort, ViewTopComparator())
        return sort.indexOf(child)
    }

    private fun init() {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val metrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(
            metrics
        )
        // left is this view's position when the constructor runs; for example a 1080px screen,
        // left 0 and density 3 give 1080 - 0 - 30 = 1050.
        itemWidth = metrics.widthPixels - left - dpToPx(10f).toInt()
    }

    init {
        init()
    }

    /**
     * Example: 10dp at density 2.5 is 25px, which callers truncate with toInt.
     */
    private fun dpToPx(dip: Float): Float {
        return dip * context.resources.displayMetrics.density
    }

    /**
     * Inflates an item and gives it the next id and a title: the given name, or a string resource
     * followed by the id. It is anchored below the last entry in items.
     */
    fun addItem(name: String?) {
        layout(left, top, left + 180, top + 100)
        val view = inflater!!.inflate(R.layout.view_ek_moving_item, null) as RelativeLayout
        view.layout(left, top, left + 180, top + 100)
        view.setOnTouchListener(this)
        // Pre-increment, so the first item after a reset gets id 1.
        view.id = ++nextId
        if (name != null) {
            view.findViewById<TextView>(R.id.title)!!.setText(name)
        } else {
            view.findViewById<TextView>(R.id.title)!!.setText(
                "" + getContext().getText(R.string.ekshared_title_atesk) + view.id
            )
        }
        if (childCount > 0) {
            val pre = items[items.size - 1]
            val params = RelativeLayout.LayoutParams(
                itemWidth,
                ActionBar.LayoutParams.WRAP_CONTENT
            )
            params.addRule(RelativeLayout.BELOW, pre.id)
            params.setMargins(0, dpToPx(10f).toInt(), 0, 0)
            addView(view, params)
            items.add(view)
            // The 10dp bottom margin is set only when the third item arrives; the cast requires
            // this layout's params to be LinearLayout params.
            if (items.size == 3) {
                val params2 = layoutParams as LinearLayout.LayoutParams
                params2.setMargins(0, 0, 0, dpToPx(10f).toInt())
                layoutParams = params2
            }
            // Debug trace of each item's id followed directly by its top.
            val sb = StringBuilder()
            for (item in items.indices) {
                sb.append(" -> ").append(items[item].id).append(items[item].top).append(")")
            }
            AppLogger.log("A $sb pre=${pre.id}")
            val sb2 = StringBuilder()
            for (item in items.indices) {
                sb2.append(" -> ").append(items[item].id)
            }
            AppLogger.log("B $sb2")
        } else {
            val params = RelativeLayout.LayoutParams(
                itemWidth,
                ActionBar.LayoutParams.WRAP_CONTENT
            )
            params.addRule(RelativeLayout.ALIGN_TOP)
            params.setMargins(0, dpToPx(10f).toInt(), 0, 0)
            addView(view, params)
            items.add(view)
            childCount
            // For the first item the bottom margin is cleared; this cast also needs LinearLayout
            // params.
            val params2 = layoutParams as LinearLayout.LayoutParams
            params2.setMargins(0, 0, 0, 0)
            layoutParams = params2
            // The move and delete zones become as wide as the options icon plus 10dp; for example
            // a 48px icon at density 2 gives 68px.
            touchZoneWidth = BitmapFactory.decodeResource(
                resources,
                R.drawable.ekshared_icon_10_options
            ).width + dpToPx(10f).toInt()
        }
    }

    /**
     * Runs for the item view on every touch. On ACTION_DOWN it records the item and picks the mode
     * from x within the item: the right-edge zone moves, the left-edge zone deletes, and the
     * middle selects.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        parent.parent.requestDisallowInterceptTouchEvent(true)
        if (event.action == MotionEvent.ACTION_DOWN) {
            dragView = v
            if (event.x > (v.width) - touchZoneWidth) {
                AppLogger.log("MODE MOVE " + event.rawX)
                // Removing and re-adding the item puts it last among the children, so it draws
                // above the others while dragged.
                removeView(v)
                addView(v)
                mode = MODE_MOVE
            } else if (event.x < touchZoneWidth) {
                AppLogger.log("MODE DEL")
                mode = MODE_DELETE
            } else {
                //Selected.
                AppLogger.log("MODE SELECT")
                mode = MODE_SCROLL
            }
        }
            // Returning false leaves the event unconsumed by the listener, so the gesture can
            // reach this layout's onTouchEvent.
            return false
    }

    /**
     * Handles the gesture for the item recorded in onTouch and consumes every event.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps the enclosing ScrollView from taking over the drag.
                scrollView?.requestDisallowInterceptTouchEvent(true)
                if (mode == MODE_MOVE && dragView != null) {
                    downRawX = event.rawX
                    downRawY = event.rawY
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (mode == MODE_MOVE && dragView != null) {

                    // Positive when the finger moves up: lastRawY 500 and rawY 480 give dy 20, so
                    // the item rises 20px.
                    val dy = (lastRawY - event.rawY).toInt()

                    val top = dragView!!.top
                    val left = dragView!!.left
                    val right = dragView!!.right
                    val bottom = dragView!!.bottom

                    // Only move while the dragged item stays inside this layout
                    val newTop = top - dy
                    val newBottom = bottom - dy
                    if (newTop >= 0 && newBottom <= this.height) {

                        dragView!!.layout(
                            left,
                            newTop,
                            right,
                            newBottom
                        )

                        // Each other child within 10px of the dragged item is pushed the opposite
                        // way; every other child is snapped back to its slot.
                        val count = childCount
                        for (i in 0 until count) {
                            val other = getChildAt(i)
                            val oTop = other.top
                            if (dragView != other) {
                                //移動に伴ってLayoutをずらすもの
                                if (other.top < (dragView!!.bottom + 10) && (other.bottom + 10) > dragView!!.top) {
                                    // Uses the dragged item's left and right, so neighbours take
                                    // its horizontal bounds.
                                    other.layout(
                                        left,
                                        other.top + dy,
                                        right,
                                        other.bottom + dy
                                    )

                                    //Swap check
                                    if ((top < oTop && dragView!!.top < other.top) || (top >= oTop && dragView!!.top >= other.top)) {
                                        continue
                                    }

                                    // The dragged item and this neighbour changed vertical order,
                                    // so their ids are exchanged; the listener then gets the
                                    // dragged item's new id first.
                                    val id = dragView!!.id
                                    dragView!!.id = other.id
                                    other.id = id
                                    listener?.onItemsSwapped(dragView!!.id, other.id)

                                } else {
                                    //移動に伴ってLayoutをずらさないとき、指定の位置に戻すもの
                                    val gap = dpToPx(10f).toInt()
                                    // Slot top from the sorted index: with gap 20px, height 100
                                    // and index 2 it is 20 + 120 * 2 = 260.
                                    val top2 = gap + (gap + other.height) * indexOfSorted(other)
                                    other.layout(
                                        left,
                                        top2,
                                        right,
                                        top2 + other.height
                                    )
                                }

                            }
                        }
                    }

                }
            }
            MotionEvent.ACTION_UP -> {
                // mode was set in onTouch when the item was pressed
                AppLogger.log("ACTION_UP")
                // MODE_MOVE gets no callback here; the rebuild below settles the order.
                when (mode) {
                    MODE_SCROLL -> {
                        // The position is the item's index in items, which reflects top order as
                        // of the last layoutItems.
                        dragView?.let { view ->
                            listener?.onItemSelected(this, items.indexOfFirst { it == view })
                        }
                    }
                    MODE_DELETE -> {
                        if (listener != null) {
                            dragView?.let { view ->
                                listener?.onItemDeleted(this, view.id)
                            }
                        }
                    }
                }
                dragView = null
                // Turns the dragged positions into layout rules, so the next layout pass keeps
                // them.
                layoutItems()
            }
            MotionEvent.ACTION_CANCEL -> {
                dragView = null
                layoutItems()
            }
        }
        lastRawY = event.rawY
        lastRawX = event.rawX
        return true
    }

    private var lastRawX = 0f
    private var downRawX = 0f

    /**
     * Clears items and restarts ids together with the children; resetting the margins needs
     * LinearLayout params.
     */
    override fun removeAllViews() {
        super.removeAllViews()
        items.clear()
        if (childCount == 0) {
            val layoutParam = layoutParams as LinearLayout.LayoutParams
            layoutParam.setMargins(0, 0, 0, 0)
            layoutParams = layoutParam
            nextId = 0
        }
    }

    /**
     * Orders views by ascending top; equal tops compare as 0.
     */
    private inner class ViewTopComparator : Comparator<View> {
        fun compareByTop(object1: View, object2: View): Int {
            try {
                if (object1.top > object2.top) return 1
                else if (object1.top < object2.top) return -1
                else return 0
            } catch (e: Exception) {
                // Any exception is logged and the pair is treated as equal.
                AppLogger.log(e.toString() + " " + e.message)
                return 0
            }
        }

        override fun compare(o1: View, o2: View): Int {
            return compareByTop(o1, o2)
        }
    }

    /**
     * Swaps report two ids, selection reports a position in items, and deletion reports an id;
     * this layout does not remove the item itself.
     */
    interface MoveLayoutListener {
        fun onItemsSwapped(fromId: Int, toId: Int)
        fun onItemSelected(layout: EKMoveLayout, position: Int)
        fun onItemDeleted(layout: EKMoveLayout, itemId: Int)
    }

    companion object {
        private const val MODE_SCROLL = 0
        private const val MODE_MOVE = 1
        private const val MODE_DELETE = 2
    }
}
