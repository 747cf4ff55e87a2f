/*
 * Renders a vertical scroll wheel of dates, hours or minutes, counted from currentTime and drawn
 * as text on an AppCompatTextView. Touch events shift scrollOffset and arm a Scroller. onDraw
 * paints the rows around the current position and derives currentIndex from scrollOffset.
 * computeScroll follows the Scroller after release, snaps to currentIndex once it stops and
 * reports that index to the registered PickerListeners. itemHeight is set in onLayout, and both
 * the row positions and the index depend on it.
 */
package com.altezo.android.customview

import util.FcmRequestFactory
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.appcompat.widget.AppCompatTextView as r_2
import java.util.Calendar

class EKDatePickerView : r_2 {
    companion object {
        /**
         * pickerType takes one of these values, and onDraw labels each row index as a day, hour or
         * minute offset from currentTime; any other value leaves the rows blank.
         */
        const val TYPE_ROPE_DATE = 2
        const val TYPE_ROPE_TIME = 3
        const val TYPE_ROPE_MINUTE = 4
    }

    private var scroller: Scroller? = null
    private var lastEventTime: Long = 0
    /**
     * Height of one row in pixels, set in onLayout and zero until the first layout.
     */
    private var itemHeight = 0f
    private var previousRawY = 0f
    private var scrolling = false
    private var downRawY = 0f
    /**
     * Both sizes are recomputed in init from the screen height.
     */
    private var textSize = dipToPx(24f)
    private var subTextSize = dipToPx(20f)
    /**
     * Vertical shift of all rows in pixels; negative values move later rows up, and a row is
     * centered when scrollOffset equals -index * itemHeight.
     */
    private var scrollOffset = 0f
    private var lastRawY = 0f
    /**
     * Number of rows that fit the view height; onLayout divides the height by it, while onDraw
     * paints lines * 2 rows on each side of currentIndex.
     */
    @JvmField var lines = 5
    /**
     * Action of the latest touch event; computeScroll follows the Scroller only once this is
     * ACTION_UP.
     */
    private var touchAction = MotionEvent.ACTION_UP
    /**
     * Offset of the centered row from currentTime, in days, hours or minutes according to
     * pickerType; 0 is currentTime itself and negative values are earlier.
     */
    var currentIndex = 0
    var pickerType = TYPE_ROPE_DATE
    var currentTime: Long = 0
    /**
     * Indexed by Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday, so slot 0
     * is never read.
     */
    private var dayNames: Array<String> = arrayOf("", "日", "月", "火", "水", "木", "金", "土")
    private var calendar: Calendar
    /**
     * Set once in init, so the row marked as today stays tied to the construction date.
     */
    private var todayCalendar: Calendar? = null
    private val listeners = ArrayList<PickerListener>()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // calendar has no initializer, so it must be assigned before init, which then replaces it
        // with a fresh instance.
        calendar = Calendar.getInstance()
        init()
    }

    interface PickerListener {
        fun onIndexChanged(picker: EKDatePickerView, index: Int)
    }

    // 調整指定要被繪製文字的基準線位置(讓文字垂直置中於指定的 y)
    private fun centerToBaseline(y: Float, paint: Paint): Float {
        val fontMetrics = paint.fontMetrics
        // ascent is negative and descent positive, so ascent -20 and descent 6 move the baseline
        // to y + 7.
        return y - (fontMetrics.ascent + fontMetrics.descent) / 2
    }

    /**
     * Builds the label for the day index days away from currentTime. Today's date gives a single
     * entry; any other date gives a zero-padded month and day such as 03月05日, plus the weekday in
     * parentheses. onDraw treats the first entry as the main label and an optional second entry as
     * the weekday.
     */
    private fun formatCell(index: Int): ArrayList<String> {
        val arrayList = ArrayList<String>()
        // The calendar is shared with onDraw, so it is reset to currentTime before every offset.
        calendar.timeInMillis = currentTime
        calendar.add(Calendar.DAY_OF_MONTH, index)
        if (todayCalendar != null) {
            if (todayCalendar!!.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && todayCalendar!!.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                && todayCalendar!!.get(Calendar.DATE) == calendar.get(Calendar.DATE)
            ) {
                arrayList.add("今日")
                return arrayList
            }
        }
        var month = calendar.get(Calendar.MONTH)
        // Calendar.MONTH is zero based, so January is 0.
        month += 1
        var label = ""
        label = if (month < 10) {
            label + "0" + month
        } else {
            label + month
        }
        var dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        label = if (dayOfMonth < 10) {
            label + "月" + "0" + dayOfMonth + "日"
        } else {
            label + "月" + dayOfMonth + "日"
        }
        arrayList.add(label)
        arrayList.add("(" + dayNames[calendar.get(Calendar.DAY_OF_WEEK)] + ")")
        return arrayList
    }

    /**
     * Runs once from the constructor and fixes today and currentTime at construction, so index 0
     * stays on the creation moment until currentTime is set again.
     */
    private fun init() {
        scroller = Scroller(context, DecelerateInterpolator(1f))
        isClickable = true
        minimumHeight = dipToPx(20f).toInt()
        minimumWidth = dipToPx(20f).toInt()
        listeners.clear()
        calendar = Calendar.getInstance()
        todayCalendar = Calendar.getInstance()
        currentTime = System.currentTimeMillis()
        val displayMetrics = context.resources.displayMetrics
        // Integer division of pixels by dots per inch gives whole inches of screen height. For
        // example, 2400 / 420 is 5 and keeps the small sizes, while 3200 / 480 is 6 and selects
        // the larger ones.
        if ((displayMetrics.heightPixels / displayMetrics.densityDpi) > 5) {
            textSize = dipToPx(36f)
            subTextSize = dipToPx(30f)
        } else {
            textSize = dipToPx(24f)
            subTextSize = dipToPx(20f)
        }
    }

    /**
     * Delegates to FcmRequestFactory.dipToPixels with this view's resources.
     */
    private fun dipToPx(dip: Float): Float {
        return FcmRequestFactory.dipToPixels(dip, resources)
    }

    /**
     * Both helpers only change scrollOffset and request a redraw; currentIndex follows at the end
     * of the next onDraw.
     */
    private fun scrollBy(y: Float) {
        scrollOffset += y
        invalidate()
    }

    private fun setScrollOffset(y: Float) {
        scrollOffset = y
        invalidate()
    }

    /**
     * Listeners are called in registration order from computeScroll.
     */
    fun addPickerListener(pickerListner: PickerListener) {
        listeners.add(pickerListner)
    }

    /**
     * The framework calls this while drawing. After release it moves scrollOffset along the fling
     * armed in onTouchEvent. Once the Scroller has finished and no snap is running, it jumps to
     * the row of currentIndex and starts a 200 ms empty scroll, setting scrolling so the jump
     * happens only once.
     */
    override fun computeScroll() {
        super.computeScroll()
        val computeScrollOffset = scroller!!.computeScrollOffset()
        if (computeScrollOffset && touchAction == MotionEvent.ACTION_UP) {
            setScrollOffset(scroller!!.currY.toFloat())
        } else if (!scrolling && !computeScrollOffset) {
            val targetOffset = currentIndex * -1f * itemHeight
            if (targetOffset != scrollOffset) {
                setScrollOffset(targetOffset)
                scroller!!.startScroll(0, scrollOffset.toInt(), 0, 0, 200)
                scrolling = true
            }
        }
        // Whenever the Scroller is finished, every listener receives currentIndex, so the same
        // index can be reported on many passes, not only when it changes.
        if (!computeScrollOffset) {
            scrolling = false
            var i = 0
            val size = listeners.size
            while (i < size) {
                listeners[i].onIndexChanged(this, currentIndex)
                i++
            }
        }
    }

    /**
     * Paints rows from currentIndex - lines * 2 to currentIndex + lines * 2, which is 21 rows when
     * lines is 5. Each label is drawn first in white one pixel lower, then in its own color on
     * top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var measureText: Float
        val measuredWidth = width - paddingLeft - paddingRight
        val measuredHeight = height - paddingTop - paddingBottom
        val x = paddingLeft
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.parseColor("#333333")
        paint.textSize = textSize
        val firstIndex = currentIndex - lines * 2
        val lastIndex = currentIndex + lines * 2
        var label = ""
        if (firstIndex <= lastIndex) {
            var index = firstIndex
            while (true) {
                measureText = x.toFloat()
                val y = (measuredHeight / 2 + itemHeight * index) + scrollOffset
                // A disabled picker shows a dash in every row instead of values.
                if (!isClickable) {
                    canvas.drawText("-", measureText, centerToBaseline(y, paint), paint)
                } else if (pickerType == TYPE_ROPE_DATE) {
                    val formatCell = formatCell(index)
                    label = formatCell[0]
                    // Today's row is blue, has no white copy and is centered horizontally instead
                    // of starting at the left padding.
                    if (label == "今日") {
                        paint.color = Color.parseColor("#5697FF")
                        measureText = (((measuredWidth / 2) - (paint.measureText(label) / 2)))
                    } else {
                        paint.color = Color.parseColor("#FFFFFF")
                        canvas.drawText(label, measureText, centerToBaseline(y, paint) + 1, paint)
                        paint.color = Color.parseColor("#333333")
                    }
                    canvas.drawText(label, measureText, centerToBaseline(y, paint), paint)
                    // The weekday starts right after the drawn date label; today's row has only
                    // one entry, so it gets no weekday.
                    val measureText2 = paint.measureText(formatCell[0]) + measureText
                    if (formatCell.size > 1) {
                        val paint2 = Paint(Paint.ANTI_ALIAS_FLAG)
                        paint2.textSize = subTextSize
                        // Sunday is red, Saturday blue and other days dark grey, each with the
                        // same white copy beneath.
                        if (formatCell[1] == "(日)") {
                            paint2.color = Color.parseColor("#FFFFFF")
                            canvas.drawText(
                                formatCell[1],
                                measureText2,
                                centerToBaseline(y, paint) + 1,
                                paint2
                            )
                            paint2.color = Color.RED
                            canvas.drawText(
                                formatCell[1],
                                measureText2,
                                centerToBaseline(y, paint),
                                paint2
                            )
                        } else if (formatCell[1] == "(土)") {
                            paint2.color = Color.parseColor("#FFFFFF")
                            canvas.drawText(
                                formatCell[1],
                                measureText2,
                                centerToBaseline(y, paint) + 1,
                                paint2
                            )
                            paint2.color = Color.parseColor("#5697f3")
                            canvas.drawText(
                                formatCell[1],
                                measureText2,
                                centerToBaseline(y, paint),
                                paint2
                            )
                        } else {
                            paint2.color = Color.parseColor("#FFFFFF")
                            canvas.drawText(
                                formatCell[1],
                                measureText2,
                                centerToBaseline(y, paint) + 1,
                                paint2
                            )
                            paint2.color = Color.parseColor("#333333")
                            canvas.drawText(
                                formatCell[1],
                                measureText2,
                                centerToBaseline(y, paint),
                                paint2
                            )
                        }
                    }
                } else if (pickerType == TYPE_ROPE_TIME) {
                    calendar.timeInMillis = currentTime
                    // Adding hours through Calendar wraps across midnight, so a current hour of 23
                    // with index 2 gives 01.
                    calendar.add(Calendar.HOUR_OF_DAY, index)
                    var hour = calendar.get(Calendar.HOUR_OF_DAY)
                    label = if (hour < 10) {
                        "0$hour"
                    } else {
                        "" + hour
                    }
                    paint.color = Color.parseColor("#FFFFFF")
                    canvas.drawText(label, measureText, centerToBaseline(y, paint) + 1, paint)
                    paint.color = Color.parseColor("#333333")
                    canvas.drawText(label, measureText, centerToBaseline(y, paint), paint)
                } else if (pickerType == TYPE_ROPE_MINUTE) {
                    calendar.timeInMillis = currentTime
                    // Minutes wrap the same way, so minute 58 with index 3 gives 01.
                    calendar.add(Calendar.MINUTE, index)
                    var minute = calendar.get(Calendar.MINUTE)
                    label = if (minute < 10) {
                        "0$minute"
                    } else {
                        "" + minute
                    }
                    paint.color = Color.parseColor("#FFFFFF")
                    canvas.drawText(label, measureText, centerToBaseline(y, paint) + 1, paint)
                    paint.color = Color.parseColor("#333333")
                    canvas.drawText(label, measureText, centerToBaseline(y, paint), paint)
                }
                if (index == lastIndex) {
                    break
                }
                index++
            }
        }
        // The hour or minute unit is drawn once at the vertical middle. It sits after the width of
        // the last row's label and uses the main paint's metrics for its baseline.
        if (isClickable) {
            if (pickerType == TYPE_ROPE_TIME) {
                val measureText3 = x + paint.measureText(label)
                val centerY = (measuredHeight / 2).toFloat()
                val paint3 = Paint(Paint.ANTI_ALIAS_FLAG)
                paint3.textSize = subTextSize
                paint3.color = Color.parseColor("#FFFFFF")
                canvas.drawText("時", measureText3, centerToBaseline(centerY, paint) + 1, paint3)
                paint3.color = Color.parseColor("#555555")
                canvas.drawText("時", measureText3, centerToBaseline(centerY, paint), paint3)
            } else if (pickerType == TYPE_ROPE_MINUTE) {
                val measureText4 = x + paint.measureText(label)
                val centerY = (measuredHeight / 2).toFloat()
                val paint4 = Paint(Paint.ANTI_ALIAS_FLAG)
                paint4.textSize = subTextSize
                paint4.color = Color.parseColor("#FFFFFF")
                canvas.drawText("分", measureText4, centerToBaseline(centerY, paint) + 1, paint4)
                paint4.color = Color.parseColor("#555555")
                canvas.drawText("分", measureText4, centerToBaseline(centerY, paint), paint4)
            }
        }
        // Derives the index from the drawn offset, rounding to the nearest row: scrollOffset 120
        // with itemHeight 40 gives -3, three steps before currentTime.
        currentIndex = Math.round(scrollOffset / itemHeight) * -1
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Integer division, so a height of 503 with 5 lines gives rows of 100 pixels.
        itemHeight = (height / lines).toFloat()
    }

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        touchAction = motionEvent.action
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                // Setting finalY to the current offset redirects any running Scroller to end here;
                // while the finger is down, computeScroll does not follow it anyway.
                downRawY = motionEvent.rawY
                scroller!!.finalY = scrollOffset.toInt()
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                scrolling = false
                // lastRawY is updated only after this handler, so it still holds the last move's
                // position and lastMove is the size of the final move step. The fling continues
                // only if that step is at least 5 pixels, the release comes within 20 ms of it and
                // the whole drag covers at least 80 pixels. For example, an 8 pixel step released
                // after 10 ms at the end of a 120 pixel drag continues.
                val lastMove = previousRawY - lastRawY
                // Snap to the nearest item unless the touch ended in a fast, long swipe
                if (!(((lastMove <= -5.0f || lastMove >= 5.0f) && motionEvent.eventTime - lastEventTime <= 20) && ((downRawY - lastRawY > -80.0f
                            && downRawY - lastRawY < 80.0f).not()))
                ) {
                    currentIndex = Math.round(scrollOffset / itemHeight) * -1
                    // Shifts by the remainder to the snapped row, e.g. offset -130 with itemHeight
                    // 50 gives index 3 and a shift of -20 to -150.
                    scrollBy(((currentIndex * -1f * itemHeight) - scrollOffset).toInt().toFloat())
                    // The Scroller restarts at the snapped row with no distance, so computeScroll,
                    // which follows it after release, stays on that row rather than on the fling
                    // armed during ACTION_MOVE.
                    scroller!!.startScroll(0, scrollOffset.toInt(), 0, 0, 100)
                    scroller!!.finalY = (((currentIndex * -1) * itemHeight)).toInt()
                }
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                // Keeps the position before this event so ACTION_UP can measure the last step.
                previousRawY = lastRawY
                if (motionEvent.rawY != lastRawY) {
                    // A finger moving down gives a positive delta and brings earlier rows into
                    // view.
                    val rawY = -1 * (lastRawY - motionEvent.rawY)
                    scrollBy(rawY)
                    // Arms a fling of ten times the step over 800 ms, so a 6 pixel step aims 60
                    // pixels further; it runs only if ACTION_UP keeps it.
                    scroller!!.startScroll(0, scrollOffset.toInt(), 0, rawY.toInt() * 10, 800)
                }
                lastEventTime = motionEvent.eventTime
            }
        }
        // Recorded after the switch so each move is measured against the previous event.
        lastRawY = motionEvent.rawY
        // init makes the view clickable, so the base handling consumes the gesture and later move
        // and up events arrive here.
        return super.onTouchEvent(motionEvent)
    }

    /**
     * Disabling shows a translucent dark background and makes the view not clickable, which
     * switches onDraw to dashes and hides the hour and minute units. Color.alpha(0) is 0, so
     * enabling sets a fully transparent background.
     */
    fun setingDisable(isDisable: Boolean) {
        if (isDisable) {
            setBackgroundColor(Color.parseColor("#55000000"))
        } else {
            setBackgroundColor(Color.alpha(0))
        }
        isClickable = !isDisable
    }
}
