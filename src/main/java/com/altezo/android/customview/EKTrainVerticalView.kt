/*
 * Draws a vertical list with one fixed-height row per EKOneTrainCell, alternating two row colours,
 * marking the selected row, and tagging rows whose gid has a "連結" or "切離" entry in annexationData.
 * onDraw walks items from top to bottom and carries a detached flag forward, so once a "切離" row is
 * reached under link or detach status, every later row takes the alert text colour. onMeasure
 * grows the height to fit every row, and getGidAtY maps a y position back to a row. onTouchEvent
 * decides whether a press moved more than 20 px and then passes each event to the listener stored
 * by setOnTouchListener.
 */
package com.altezo.android.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import com.altezo.android.R
import com.altezo.android.model.transit.EKOneTrainCell
import java.util.ArrayList

class EKTrainVerticalView : View {
    var items: MutableList<EKOneTrainCell>? = null
    /**
     * The constructors set this to -1, which matches no row index, so no row starts out selected.
     */
    var selectedIndex: Int = 0
    private var lastTouch: PointF? = null
    private var moved = false
    private var touchListener: OnTouchListener? = null
    var selectedBitmap: Bitmap? = null
    private var highlighted = false
    /**
     * Keyed by the cell gid as a string; only each inner map's "type" value is read, compared
     * against "連結" and "切離".
     */
    var annexationData: HashMap<String, HashMap<String, String>>? = null

    var cellHeight: Int = 0
    var backColor1: Int = 0
    var backColor2: Int = 0
    private var selectedBackColor: Int = 0
    var backColorS: Int = 0
    var textColor1: Int = 0
    var textColor2: Int = 0
    private var selectedTextColor: Int = 0
    var textColorS: Int = 0
    private var alertColor: Int = 0
    /**
     * Holds one of the companion's status values and decides which annexation markers and colours
     * onDraw applies.
     */
    var arrDepStatus: Int = 0
    var textSize: Float = 0.toFloat()
    private var smallTextSize: Float = 0.toFloat()
    var gravity: Int = 0
    private var detachDrawn = false

    /**
     * Sizes are derived from screen density; at density 2.0 cellHeight becomes 40 px, textSize 28
     * px and smallTextSize 14 px.
     */
    constructor(context: Context) : super(context) {
        this.cellHeight = dipToPx(20f).toInt()
        selectedIndex = -1
        arrDepStatus = STATUS_NONE
        textSize = dipToPx(14f).toFloat()
        smallTextSize = dipToPx(7f).toFloat()
        gravity = Gravity.LEFT
        initColors()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.cellHeight = dipToPx(20f).toInt()
        selectedIndex = -1
        arrDepStatus = STATUS_NONE
        textSize = dipToPx(14f).toFloat()
        smallTextSize = dipToPx(7f).toFloat()
        gravity = Gravity.LEFT
        initColors()
    }


    /**
     * The ascent is negative and the descent positive, so subtracting their half-sum centres the
     * glyphs on center; with an ascent of -20 and a descent of 6 the baseline is center + 7.
     */
    private fun Paint.baselineFor(center: Float): Float =
        center - (fontMetrics.ascent + fontMetrics.descent) / 2

    /**
     * Also replaces items with an empty list, so any items assigned before this call would be
     * lost.
     */
    private fun initColors() {
        items = ArrayList()
        backColor1 = Color.parseColor("#86878b")
        backColor2 = Color.parseColor("#929397")
        selectedBackColor = Color.rgb(31, 93, 202)
        backColorS = Color.BLUE
        textColor1 = Color.WHITE
        textColor2 = Color.WHITE
        selectedTextColor = Color.WHITE
        textColorS = Color.WHITE
        alertColor = Color.RED
        selectedBitmap = BitmapFactory.decodeResource(resources, R.drawable.train_select)
    }

    private fun dipToPx(dip: Float): Float = dip * context.resources.displayMetrics.density

    fun clearHighlight() {
        // Color.alpha(0) evaluates to 0, which is a fully transparent colour.
        setBackgroundColor(Color.alpha(0))
        highlighted = false
        invalidate()
    }

    fun highlight() {
        highlighted = true
        setBackgroundColor(backColorS)
        invalidate()
    }

    // Returns the gid of the cell at the given y position
    fun getGidAtY(pos: Float): Int {
        // The division truncates, so with cellHeight 40 a y of 95 gives index 2; a y past the last
        // row or above the top throws.
        val index = (pos / cellHeight).toInt()
        return items!![index].gid.toInt()
    }

    fun hasDetachedAnnexation(): Boolean {
        // Throws if annexationData is null; otherwise the result depends only on whether any entry
        // has the type "切離".
        if (annexationData!!.size <= 0) return false

        val annexList = ArrayList<Int>()
        val keys = annexationData!!.keys.toTypedArray()

        for (i in 0 until annexationData!!.size) {
            val annex = annexationData!![keys[i]]!!
            if (annex["type"] == "切離") annexList.add(i)
        }
        return annexList.isNotEmpty()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val localItems = items ?: return

        // Adds the blank placeholder to items itself, so an empty list still draws one empty row
        // and onMeasure later counts it.
        if (localItems.size == 0) localItems.add(EKOneTrainCell("", 0, ""))

        val height = height
        val width = width

        val rectPaint = Paint().apply { style = Paint.Style.FILL }


        // Item描画
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        // Kept across loop iterations, so a detach row affects the text colour of every row after
        // it.
        var detached = false
        for (i in localItems.indices) {
            val top = i * cellHeight
            val bottom = top + cellHeight
            val itemCenter = Point(width / 2, top + cellHeight / 2)

            if (i % 2 == 0) {
                rectPaint.color = backColor1
                textPaint.color = textColor1
            } else {
                rectPaint.color = backColor2
                textPaint.color = textColor2
            }
            // Selection overrides the alternating colours for both the fill and the text.
            if (i == selectedIndex) {
                rectPaint.color = selectedBackColor
                textPaint.color = selectedTextColor
            }
            // 切離連結ハンドル
            // 切り離し以降のセルは赤色にする
            var type: String? = null
            try {
                // This is applied before the current row's own entry is checked, so a "連結" or "切離"
                // branch below can still replace the colour.
                if (detached) textPaint.color = alertColor
                // If annexationData is null, the !! throws into the empty catch, and the row is
                // drawn with no annexation styling.
                val data = annexationData!![localItems[i].gid.toString()]
                if (data != null) {
                    type = data["type"]

                    // 連結されている場合はフォント色を反転
                    if (data["type"] == "連結") {
                        if (i == selectedIndex) {
                            textPaint.color = textColor1
                        } else if (arrDepStatus == STATUS_LINK) {
                            textPaint.color = textColorS
                        }
                    }
                    // 切離されている場合は赤で切り離しを表示
                    else if (data["type"] == "切離") {
                        if (arrDepStatus == STATUS_LINK || arrDepStatus == STATUS_DETACH) {
                            detachDrawn = true
                            detached = true
                            if (i == selectedIndex) {
                                textPaint.color = selectedTextColor
                            } else {
                                textPaint.color = alertColor
                            }
                        }
                    }
                }
            } catch (e: Exception) {}
            // When highlighted, the row rectangle is skipped and the view background shows through
            // instead, with white text.
            if (highlighted) {
                setBackgroundResource(R.drawable.train_select)
                setBackgroundColor(Color.BLUE)
                textPaint.color = Color.WHITE
            } else if (selectedIndex == i) {
                setBackgroundColor(Color.alpha(0))
                canvas.drawRect(Rect(0, top, width, bottom), rectPaint)
            } else {
                setBackgroundColor(Color.alpha(0))
                canvas.drawRect(Rect(0, top, width, bottom), rectPaint)
            }

            // 駅名
            textPaint.textSize = textSize
            val text = localItems[i].item
            val textWidth = textPaint.measureText(text)
            // The infix and runs before ==, so left alignment is used only when gravity contains
            // every Gravity.LEFT bit; CENTER_HORIZONTAL (1) and LEFT (3) gives 1, so that text is
            // centred.
            val textLeft = if (Gravity.LEFT == gravity and Gravity.LEFT) {
                dipToPx(6f)
            } else {
                (itemCenter.x - textWidth / 2).toFloat()
            }
            canvas.drawText(text, textLeft, textPaint.baselineFor(itemCenter.y.toFloat()), textPaint)

            // The marker for a type is drawn only under its matching status, although under link
            // status a "切離" row still changes colours above.
            if (type != null && (type == "連結" && arrDepStatus == STATUS_LINK || type == "切離" && arrDepStatus == STATUS_DETACH)) {
                // 切離・連結表示
                textPaint.textSize = smallTextSize
                // The type is split into its first character and the rest, stacked at 30% and 70%
                // of the row height (12 and 28 px when the row is 40 px), near the right edge.
                val boxX = width * 15 / 16
                val singleCenter = Point(boxX, top + (cellHeight * 3 / 10))
                val typeWidth = textPaint.measureText(type)
                val singleType = type.substring(0, 1)
                canvas.drawText(singleType, singleCenter.x - typeWidth / 2, textPaint.baselineFor(singleCenter.y.toFloat()), textPaint)
                val singleCenter2 = Point(boxX, top + (cellHeight * 7 / 10))
                val singleType1 = type.substring(1)
                // Both lines are offset by half the width of the full type, so the two pieces
                // share one left edge.
                canvas.drawText(singleType1, singleCenter.x - typeWidth / 2, textPaint.baselineFor(singleCenter2.y.toFloat()), textPaint)

                // 枠描画
                val mBoxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = alertColor
                    style = Paint.Style.STROKE
                    strokeWidth = 3f
                }

                // Outlines the whole row, inset by about 1 px so the 3 px stroke stays inside the
                // row.
                canvas.drawRect((itemCenter.x - width / 2 + dipToPx(1f)), (top + 1).toFloat(), (itemCenter.x + width / 2 - 1).toFloat(), (bottom - 1).toFloat(), mBoxPaint)
            }
        }

        // List区切り線描画
        val linePaint = Paint()
        linePaint.color = Color.GRAY
        linePaint.strokeWidth = 1f
        // Draws a single gray line down the left edge, over the full view height.
        canvas.drawLine(0f, 0f, 0f, height.toFloat(), linePaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        // Ignores the measure spec mode: five items at 40 px give a height of at least 200 px,
        // even if the parent offered less.
        val minHeight = cellHeight * items!!.size
        val measuredHeight = if (height < minHeight) minHeight else height
        setMeasuredDimension(width, measuredHeight)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        var ret = false
        // Raw coordinates are screen-based, so the movement check is unaffected by the view's
        // position.
        var touchPoint = PointF(event.rawX, event.rawY)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouch = PointF(event.rawX, event.rawY)
                moved = false
                ret = true
            }

            // A release counts as handled only if the finger never strayed beyond the threshold.
            MotionEvent.ACTION_UP -> ret = !moved
            // Moving more than 20 px from the down point on either axis marks the gesture as
            // moved; a move with no earlier down throws on lastTouch.
            MotionEvent.ACTION_MOVE -> if (lastTouch!!.x < touchPoint.x - 20 || lastTouch!!.x > touchPoint.x + 20 || lastTouch!!.y < touchPoint.y - 20 || lastTouch!!.y > touchPoint.y + 20) {
                moved = true
            } else {
                ret = true
            }

            MotionEvent.ACTION_CANCEL -> {
                moved = true
                ret = true
            }

            else -> ret = true
        }
        // The listener sees every event after this view's own tracking, and its return value does
        // not change ret.
        touchListener?.onTouch(this, event)
        return ret
    }

    /**
     * Stores the listener instead of passing it to View, so it is invoked from onTouchEvent and
     * not before it.
     */
    override fun setOnTouchListener(l: OnTouchListener) {
        touchListener = l
    }

    companion object {
        private const val STATUS_NONE = 0
        private const val STATUS_DETACH = 1
        private const val STATUS_LINK = 2
        /**
         * These getters expose the private status constants for values assigned to arrDepStatus.
         */
        fun getNoneStatus(): Int = STATUS_NONE

        fun getDetachStatus(): Int = STATUS_DETACH

        fun getLinkStatus(): Int = STATUS_LINK
    }
}
