/*
 * Shows a vertical strip of 24 equal-height hour labels and reports which label the finger is
 * over. init fills it with hours 3 through 23, then 0 through 2, and gives each TextView the
 * hour's position as its id. onTouchEvent finds the label under the touch and calls the listener
 * with code 0 on down, 1 when the finger reaches a different label, and 2 on up or cancel. While
 * pressed, onDraw paints a translucent dark rounded background.
 */
package com.altezo.android.customview

import logging.AppLogger

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.altezo.android.model.timetable.EKTimetableHour

import java.util.ArrayList

class EKTimetableSlideBar(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * True from ACTION_DOWN until up or cancel; it drives the highlight in onDraw.
     */
    private var pressed = false
    /**
     * Id of the label under the finger at the previous event, or -1 when there was none.
     */
    private var selectedId = -1

    var onTimetableSlideBarListener: SlideBarListener? = null

    interface SlideBarListener {
        fun onSlideEvent(e: Int, id: Int)
    }

    private fun init() {
        orientation = VERTICAL
        // Color.alpha(0) is 0, a fully transparent color.
        setBackgroundColor(Color.alpha(0))
        isClickable = true

        // Hours from 3 through 2 of the next day
        val hours = ArrayList<EKTimetableHour>()
        for (i in 0 until 24) {
            // i = 0 gives 3, i = 20 gives 23, i = 21 wraps to 0 and i = 23 wraps to 2.
            var j = i + 3
            if (j > 23) {
                j = i - 21
            }
            hours.add(EKTimetableHour("" + j, j))
        }
        setSlideLabel(hours)
    }

    /**
     * The bounds are strict, so a touch exactly on a border, or outside every label, returns null
     * and sends no event.
     */
    private fun childAtEvent(event: MotionEvent): View? {
        val count = childCount
        for (i in 0 until count) {
            val v = getChildAt(i)
            if (v.top < event.y && v.bottom > event.y)
                return v
        }
        return null
    }

    init {
        init()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        if (pressed) {
            // Semi-transparent black rounded rectangle with 10px corners, inset by left, right and
            // bottom padding but not by the top.
            paint.color = Color.parseColor("#AA000000")
            paint.style = Paint.Style.FILL
            canvas.drawRoundRect(
                RectF(
                    paddingLeft.toFloat(),
                    0f,
                    (width - paddingRight).toFloat(),
                    (height - paddingBottom).toFloat()
                ), 10f, 10f, paint
            )
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val v = childAtEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                AppLogger.log("Touched")
                selectedId = -1
                pressed = true
                invalidate()
                if (v != null) onTimetableSlideBarListener?.onSlideEvent(0, v.id)
            }
            MotionEvent.ACTION_MOVE -> {
                if (v != null && onTimetableSlideBarListener != null) {
                    // Fires only on reaching a label different from the one under the finger at
                    // the last event.
                    if (selectedId != v.id) onTimetableSlideBarListener?.onSlideEvent(1, v.id)
                }
            }
            MotionEvent.ACTION_UP -> {
                pressed = false
                invalidate()
                if (v != null) onTimetableSlideBarListener?.onSlideEvent(2, v.id)
            }
            MotionEvent.ACTION_CANCEL -> {
                pressed = false
                invalidate()
                if (v != null) onTimetableSlideBarListener?.onSlideEvent(2, v.id)
            }
        }
        // Recorded after every event; a touch between labels sets -1, so coming back onto the same
        // label fires again.
        selectedId = v?.id ?: -1
        return true
    }

    fun setSlideLabel(labels: List<EKTimetableHour>) {
        removeAllViews()
        for (hour in labels) {
            val label = hour.hour
            val v = TextView(context)
            // The id is the hour's position, and it is what listeners receive.
            v.id = hour.position
            v.gravity = Gravity.CENTER
            v.text = label.toString() + ""
            v.textSize = 10f
            v.isClickable = false
            val param = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            // Equal weights split the height evenly across the labels.
            param.weight = 1f
            addView(v, param)
        }
    }
}
