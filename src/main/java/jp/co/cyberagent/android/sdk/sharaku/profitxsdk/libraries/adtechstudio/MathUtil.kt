/*
 * Geometry and number helpers for touch and drawing code. The geometry side covers point-to-point
 * lengths, point-to-line distances, slopes, line intersections, side tests and perpendicular
 * offsets. The number side covers lenient parsing, min/max, digit extraction, rounding and random
 * numbers. The nested objects expose overloaded get operators, so callers can write Length[p, q]
 * or Distance[a, b, c, g]; most overloads turn MotionEvent, Point or PointF arguments into
 * coordinates and pass them to one core formula. Distance, isAbove and getPoint build on getSlope
 * and getSlopeInvert, which mark vertical or horizontal lines with 0 or NaN. The random helpers
 * share one Random that rand() reseeds on every call.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

import android.graphics.Point
import android.graphics.PointF
import android.text.TextUtils
import android.view.MotionEvent
import java.text.NumberFormat
import java.util.Random

/**
 * @class
 * @brief 数学計算系ユーティリティ集
 */
object MathUtil {
  const val PI2 = Math.PI * 2

  /**
   * Shared by every random helper through rand(), which reseeds it before each draw.
   */
  private var random = Random()

  /**
   * 2点間の距離を求める
   */
  object Length {
    // Euclidean distance sqrt(dx² + dy²); for example (0,0) to (3,4) gives 5.
    fun get(x1: Int, y1: Int, x2: Int, y2: Int): Float {
      val dx = x1 - x2
      val dy = y1 - y2
      return Math.sqrt((dx * dx + dy * dy).toDouble()).toFloat()
    }

    fun get(x1: Float, y1: Float, x2: Float, y2: Float): Float {
      val dx = x1 - x2
      val dy = y1 - y2
      return Math.sqrt((dx * dx + dy * dy).toDouble()).toFloat()
    }

    fun get(x1: Double, y1: Double, x2: Double, y2: Double): Double {
      val dx = x1 - x2
      val dy = y1 - y2
      return Math.sqrt(dx * dx + dy * dy)
    }

    // The single-pair overloads measure the distance from the origin to (x, y).
    fun get(x: Int, y: Int): Float {
      return get(0, 0, x, y)
    }

    fun get(x: Float, y: Float): Float {
      return get(0f, 0f, x, y)
    }

    fun get(x: Double, y: Double): Double {
      return get(0.0, 0.0, x, y)
    }

    fun get(e1: MotionEvent, e2: MotionEvent): Float {
      return get(e1.x, e1.y, e2.x, e2.y)
    }

    operator fun get(p: PointF, x: Float, y: Float): Float {
      return get(p.x, p.y, x, y)
    }

    fun get(p: PointF, e: MotionEvent): Float {
      return get(p, e.x, e.y)
    }

    operator fun get(p: PointF, q: PointF): Float {
      return get(p.x, p.y, q.x, q.y)
    }

    // Measures from the origin by passing (0, 0) as the second point.
    operator fun get(p: Point): Float {
      return get(p, 0, 0)
    }

    operator fun get(p: Point, x: Int, y: Int): Float {
      return get(p.x, p.y, x, y)
    }

    fun get(p: Point, x: Float, y: Float): Float {
      return get(p.x.toFloat(), p.y.toFloat(), x, y)
    }

    fun get(p: Point, e: MotionEvent): Float {
      return get(p, e.x, e.y)
    }

    fun get(p: Point, q: Point): Float {
      val dx = (p.x - q.x).toFloat()
      val dy = (p.y - q.y).toFloat()
      return Math.sqrt((dx * dx + dy * dy).toDouble()).toFloat()
    }

    operator fun get(p: Point, q: PointF): Float {
      val dx = p.x - q.x
      val dy = p.y - q.y
      return Math.sqrt((dx * dx + dy * dy).toDouble()).toFloat()
    }

    operator fun get(p: PointF, q: Point): Float {
      val dx = p.x - q.x
      val dy = p.y - q.y
      return Math.sqrt((dx * dx + dy * dy).toDouble()).toFloat()
    }
  }

  /**
   * 点と直線の距離を求める
   */
  object Distance {
    /**
     * For a vertical or horizontal p–q line, the distance is a single coordinate difference.
     * Otherwise the line is written as ax + by + c = 0 and passed to the coefficient overload. A
     * slope below 1 in magnitude uses the y = f(x) form; a steeper line uses x = f(y), so a
     * coefficient never grows without bound. Example: p=(0,0), q=(1,1), g=(1,0) gives s=1, so the
     * steep branch applies with a=-1, b=1, c=0, and the result is |-1|/√2 ≈ 0.707.
     */
    operator fun get(p: PointF, q: PointF, g: PointF): Float {
      if (p.x == q.x) {
        return Math.abs(g.x - p.x)
      }
      if (p.y == q.y) {
        return Math.abs(g.y - p.y)
      }

      var a: Float
      var b: Float
      var c: Float

      val s = MathUtil.getSlope(p, q)
      if (Math.abs(s) < 1) {
        // 直線：y = sx - s * p.x + p.y
        a = s
        b = -1f
        c = -s * p.x + p.y
      } else {
        // 直線：x = sy - s * p.y + p.x
        a = -1f
        b = MathUtil.getSlopeInvert(p, q)
        c = p.x - b * p.y
      }
      return Distance[a, b, c, g]
    }

    operator fun get(p: PointF, q: PointF, e: MotionEvent): Float {
      val ep = PointF(e.x, e.y)
      return Distance[p, q, ep]
    }

    /**
     * Standard point-to-line distance |ax + by + c| / √(a² + b²); when a and b are both 0 there is
     * no line, and 0 is returned instead of dividing by zero.
     */
    operator fun get(a: Float, b: Float, c: Float, x: Float, y: Float): Float {
      val det = Math.sqrt((a * a + b * b).toDouble())
      return if (det == 0.0) {
        0f
      } else (Math.abs(a * x + b * y + c) / det).toFloat()
    }

    operator fun get(a: Float, b: Float, c: Float, p: Point): Float {
      return get(a, b, c, p.x.toFloat(), p.y.toFloat())
    }

    operator fun get(a: Float, b: Float, c: Float, p: PointF): Float {
      return get(a, b, c, p.x, p.y)
    }

    operator fun get(a: Float, b: Float, c: Float, e: MotionEvent): Float {
      val p = PointF(e.x, e.y)
      return get(a, b, c, p)
    }
  }

  object Min {
    /**
     * A null array yields 0. A non-empty array is required otherwise, since vals[0] on an empty
     * array throws ArrayIndexOutOfBoundsException.
     */
    operator fun get(vals: FloatArray?): Float {
      if (vals == null) return 0f

      var `val` = vals[0]
      for (v in vals) {
        if (`val` > v) `val` = v
      }
      return `val`
    }

    operator fun get(vals: IntArray?): Int {
      if (vals == null) return 0

      var `val` = vals[0]
      for (v in vals) {
        if (`val` > v) `val` = v
      }
      return `val`
    }

    operator fun get(val1: Int, val2: Int): Int {
      return get(intArrayOf(val1, val2))
    }

    operator fun get(val1: Int, val2: Int, val3: Int): Int {
      return get(intArrayOf(val1, val2, val3))
    }

    operator fun get(val1: Int, val2: Int, val3: Int, val4: Int): Int {
      return get(intArrayOf(val1, val2, val3, val4))
    }

    /**
     * Strings that fail to parse count as 0, so ["3", "x", "-2"] becomes [3, 0, -2] and the
     * minimum is -2.
     */
    operator fun get(vals: Array<String>): Int {
      return get(Parse.parseInt(vals))
    }

    operator fun get(val1: Float, val2: Float): Float {
      return get(floatArrayOf(val1, val2))
    }

    operator fun get(val1: Float, val2: Float, val3: Float): Float {
      return get(floatArrayOf(val1, val2, val3))
    }

    operator fun get(val1: Float, val2: Float, val3: Float, val4: Float): Float {
      return get(floatArrayOf(val1, val2, val3, val4))
    }
  }

  object Max {
    /**
     * Same contract as Min: null yields 0 and an empty array throws on vals[0].
     */
    operator fun get(vals: FloatArray?): Float {
      if (vals == null) return 0f

      var `val` = vals[0]
      for (v in vals) {
        if (`val` < v) `val` = v
      }
      return `val`
    }

    operator fun get(vals: IntArray?): Int {
      if (vals == null) return 0

      var `val` = vals[0]
      for (v in vals) {
        if (`val` < v) `val` = v
      }
      return `val`
    }

    operator fun get(val1: Int, val2: Int): Int {
      return get(intArrayOf(val1, val2))
    }

    operator fun get(val1: Int, val2: Int, val3: Int): Int {
      return get(intArrayOf(val1, val2, val3))
    }

    operator fun get(val1: Int, val2: Int, val3: Int, val4: Int): Int {
      return get(intArrayOf(val1, val2, val3, val4))
    }

    operator fun get(vals: Array<String>): Int {
      return get(Parse.parseInt(vals))
    }

    operator fun get(val1: Float, val2: Float): Float {
      return get(floatArrayOf(val1, val2))
    }

    operator fun get(val1: Float, val2: Float, val3: Float): Float {
      return get(floatArrayOf(val1, val2, val3))
    }

    operator fun get(val1: Float, val2: Float, val3: Float, val4: Float): Float {
      return get(floatArrayOf(val1, val2, val3, val4))
    }
  }

  /**
   * A horizontal line returns 0 and a vertical one NaN. The y test runs first, so two identical
   * points return 0.
   */
  fun getSlope(p: PointF, q: PointF): Float {
    if (p.y == q.y) return 0f
    return if (p.x == q.x) java.lang.Float.NaN else (p.y - q.y) / (p.x - q.x)
  }

  /**
   * The mirror of getSlope, giving dx/dy: a vertical line returns 0 and a horizontal one NaN.
   */
  fun getSlopeInvert(p: PointF, q: PointF): Float {
    if (p.x == q.x) return 0f
    return if (p.y == q.y) java.lang.Float.NaN else (p.x - q.x) / (p.y - q.y)
  }

  /**
   * Intersects the infinite lines through p–q and s–t, not the segments. It returns null when
   * either pair is a single point or the lines are parallel. Both lines vertical needs its own
   * test, because NaN never equals NaN. Example: y=x through (0,0),(1,1) and y=-x+2 through
   * (0,2),(2,0) have slopes 1 and -1, giving x=(0-0-0+2)/2=1 and y=1.
   */
  fun getCross(p: PointF, q: PointF, s: PointF, t: PointF): PointF? {
    val slopePQ = if (p.x == q.x) java.lang.Float.NaN else (p.y - q.y) / (p.x - q.x)
    val slopeST = if (s.x == t.x) java.lang.Float.NaN else (s.y - t.y) / (s.x - t.x)

    if (p.x == q.x && p.y == q.y) return null
    if (s.x == t.x && s.y == t.y) return null

    if (slopePQ == slopeST || p.x == q.x && s.x == t.x) return null

    // With one line vertical, x is fixed, and y is read off the other line at that x.
    if (p.x == q.x) {
      val dy = slopeST * (p.x - s.x)
      return PointF(p.x, s.y + dy)
    }
    if (s.x == t.x) {
      val dy = slopePQ * (s.x - p.x)
      return PointF(s.x, p.y + dy)
    }

    val x = (slopePQ * p.x - p.y - slopeST * s.x + s.y) / (slopePQ - slopeST)
    val y = p.y + slopePQ * (x - p.x)
    return PointF(x, y)
  }

  /**
   * Returns true when t has a greater y than the line through p and q at t's x; a vertical line
   * always gives false. For steep lines, x is compared at t's y instead, and the sign of b picks
   * the direction. With y=2x (b=0.5) and t=(0,1), the line's x at y=1 is 0.5, and 0 < 0.5 gives
   * true, as the shallow form would.
   */
  fun isAbove(p: PointF, q: PointF, t: PointF): Boolean {
    val ok: Boolean

    val s = getSlope(p, q)
    if (java.lang.Float.isNaN(s)) return false

    if (Math.abs(s) < 1) {
      // 直線：y = sx - s * p.x + p.y
      ok = t.y > s * (t.x - p.x) + p.y
    } else {
      // 直線：x = sy - s * p.y + p.x
      val b = getSlopeInvert(p, q)
      ok = if (b > 0) t.x < b * (t.y - p.y) + p.x else t.x > b * (t.y - p.y) + p.x
    }
    return ok
  }


  /**
   * Returns the point at distance d from p along the perpendicular to p–q, with which choosing the
   * side. The offset vector is (s, -1) or (-1, 1/s) scaled to length d. Each component is
   * truncated toward zero to a whole number. Example: p=(0,0), q=(1,2), d=10 gives s=2,
   * x=(20/√5).toInt()=8, y=-4, so the result is (8,-4), or (-8,4) when which is false.
   */
  fun getPoint(p: PointF, q: PointF, d: Float, which: Boolean): PointF {
    if (p.x == q.x) {
      return if (which) {
        PointF(p.x + d, p.y)
      } else {
        PointF(p.x - d, p.y)
      }
    }

    if (p.y == q.y) {
      return if (which) {
        PointF(p.x, p.y + d)
      } else {
        PointF(p.x, p.y - d)
      }
    }

    val s = MathUtil.getSlope(p, q)
    var x: Int
    var y: Int
    if (Math.abs(s) > 1) {
      x = (d * s / Math.sqrt((s * s + 1).toDouble())).toInt()
      if (!which) x = -x
      y = (-x.toDouble() / s).toInt()
    } else {
      val si = MathUtil.getSlopeInvert(p, q)
      y = (d * si / Math.sqrt((si * si + 1).toDouble())).toInt()
      if (!which) y = -y
      x = (-y.toDouble() / si).toInt()
    }
    return PointF(p.x + x, p.y + y)
  }

  fun center(p: Point, q: Point): Point {
    // shr binds looser than +, so each sum is halved with an arithmetic shift, which floors: (1,3)
    // and (4,6) give (2,4), and -3 halves to -2.
    return Point(p.x + q.x shr 1, p.y + q.y shr 1)
  }

  fun numberformat(`val`: Int): String {
    // Uses the default locale's grouping, so in a US locale 1234567 becomes "1,234,567".
    return NumberFormat.getInstance().format(`val`.toLong())
  }

  /**
   * Digit 0 is the ones place and 1 the tens. A negative digit first scales the value by
   * 10^-digit, then reads its ones place. For example 2.5 with digit -1 becomes 25 and yields 5.
   */
  fun getDigit(number: Float, digit: Int): Int {
    var number = number
    var digit = digit

    if (digit < 0) {
      number *= Math.pow(10.0, (-digit).toDouble()).toFloat()
      digit = 0
    }
    return digitAt(number.toInt(), digit)
  }

  object Parse {
    /**
     * Any parse failure gives 0, so invalid input can't be told apart from "0"; the isInt family
     * answers that question.
     */
    private fun parseWithRadix(value: String, radix: Int): Int {
      try {
        return value.toInt(radix)
      } catch (e: Exception) {
        return 0
      }

    }

    private fun parseDecimal(value: String): Int {
      return parseWithRadix(value, 10)
    }

    fun parseInt(`val`: CharSequence?): Int {
      return if (`val` == null) 0 else parseDecimal(`val`.toString())
    }

    /**
     * An Int is returned as is and a String is parsed in decimal. Any other type goes through
     * toString() and the CharSequence overload, so 42L gives 42 but 1.5 gives 0.
     */
    fun parseInt(`object`: Any?): Int {
      if (`object` == null) return 0
      if (`object` is Int) return `object`
      if (`object` is String) {
        try {
          return `object`.toInt()
        } catch (e: Exception) {
        }

        return 0
      }
      return parseInt(`object`.toString())
    }

    fun parseInt(`var`: ByteArray, radix: Int): Int {
      val str = StringUtil.get(`var`)
      // The !! throws NullPointerException if StringUtil.get returns null.
      return parseWithRadix(str!!, radix)
    }

    /**
     * Keeps the array's length, putting 0 where an element does not parse; a null array returns
     * null.
     */
    fun parseInt(vals: Array<String>?): IntArray? {
      if (vals == null) return null

      val ar = IntArray(vals.size)
      for (i in vals.indices) {
        ar[i] = parseDecimal(vals[i])
      }
      return ar
    }

    fun parseLong(`val`: String): Long {
      try {
        return java.lang.Long.parseLong(`val`)
      } catch (e: Exception) {
        return 0
      }

    }

    fun parseFloat(`val`: String): Float {
      try {
        return java.lang.Float.parseFloat(`val`)
      } catch (e: Exception) {
        return 0f
      }

    }

    fun parseDouble(`val`: String): Double {
      try {
        return java.lang.Double.parseDouble(`val`)
      } catch (e: Exception) {
        return 0.0
      }

    }

    fun isInt(`val`: String): Boolean {
      try {
        Integer.parseInt(`val`)
        return true
      } catch (e: Exception) {
        return false
      }

    }

    fun isLong(`val`: String): Boolean {
      try {
        java.lang.Long.parseLong(`val`)
        return true
      } catch (e: Exception) {
        return false
      }

    }

    fun isFloat(`val`: String): Boolean {
      try {
        java.lang.Float.parseFloat(`val`)
        return true
      } catch (e: Exception) {
        return false
      }

    }

    fun isDouble(`val`: String): Boolean {
      try {
        java.lang.Double.parseDouble(`val`)
        return true
      } catch (e: Exception) {
        return false
      }

    }
  }

  fun abs(`val`: Int): Int {
    return if (`val` < 0) -`val` else `val`
  }

  fun abs(`val`: Float): Float {
    return if (`val` < 0) -`val` else `val`
  }

  fun ceil(`var`: Float): Int {
    return Math.ceil(`var`.toDouble()).toInt()
  }

  fun ceil(`var`: Double): Int {
    return Math.ceil(`var`).toInt()
  }

  fun floor(`var`: Float): Int {
    return Math.floor(`var`.toDouble()).toInt()
  }

  fun floor(`var`: Double): Int {
    return Math.floor(`var`).toInt()
  }

  fun rand(vars: IntArray): Int {
    val index = randomBelow(vars.size)
    return vars[index]
  }

  /**
   * ushr 1 clears the sign bit, so results range from 0 to Int.MAX_VALUE.
   */
  fun rand(): Int {
    // 毎回シードを更新してから非負の乱数を返す
    random.setSeed(random.nextInt() * System.currentTimeMillis())
    return random.nextInt() ushr 1
  }

  /**
   * percentage is a fraction where 1 means always. 0.25 sets border to 2,500,000 out of 10,000,000
   * draws, so about a quarter return true.
   */
  fun rand(percentage: Float): Boolean {
    val pf = 10000000
    val rnd = randomBelow(pf)
    val border = pf * percentage
    return rnd < border
  }

  /**
   * True when both values fall in the same 0.01-wide bucket after truncation: 1.234 and 1.239 both
   * give 123, while 1.239 and 1.241 give 123 and 124.
   */
  fun isEquals(v1: Float, v2: Float): Boolean {
    return sameCell(v1, v2, 0.01f)
  }

  fun inRange(`val`: Int, min: Int, max: Int): Boolean {
    // Inclusive at both ends.
    return if (`val` < min) false else `val` <= max
  }

  /*********************************************************************
   * 以下、 private method
   */
  private fun digitAt(value: Int, column: Int): Int {
    // The index length - column - 1 counts columns from the right, so column 0 maps to the last
    // character; an empty result gives 0.
    val str = String.format("%d", value)
    val atstr = StringUtil.stringAt(value, str.length - column - 1)
    var digit = 0
    if (!TextUtils.isEmpty(atstr)) {
      digit = Integer.valueOf(atstr)
    }
    return digit
  }

  private fun sameCell(value1: Float, value2: Float, cell: Float): Boolean {
    val val1 = (value1 / cell).toInt()
    val val2 = (value2 / cell).toInt()
    return val1 == val2
  }

  private fun randomBelow(bound: Int): Int {
    return randomBetween(0, bound)
  }

  private fun randomBetween(lower: Int, higher: Int): Int {
    val range = higher - lower
    // Because rand() is non-negative, the result lies in [lower, higher). A zero range, such as
    // rand() on an empty array, makes % throw ArithmeticException.
    return rand() % range + lower
  }

  /**
   * end is inclusive; if begin is greater than end, the array is empty.
   */
  private fun buildRange(begin: Int, end: Int, step: Int): IntArray {
    val list = ArrayList<Int>()
    var i = begin
    while (i <= end) {
      list.add(i)
      i += step
    }
    val retValue = IntArray(list.size)
    for (j in retValue.indices) {
      retValue[j] = list[j]
    }
    return retValue
  }

  fun pow2(exp: Int): Int {
    // Computed in double and converted with toInt(), so a negative exp truncates to 0 and results
    // above Int.MAX_VALUE clamp to it.
    return Math.pow(2.toDouble(), exp.toDouble()).toInt()
  }

  fun pow10(exp: Int): Int {
    return Math.pow(10.toDouble(), exp.toDouble()).toInt()
  }

  fun seq(begin: Int, end: Int): IntArray {
    // seq(3, 5) returns [3, 4, 5].
    return buildRange(begin, end, 1)
  }
}
