package util

object IntLogger {
    /** value, brought into [min, max]. */
    @JvmStatic
    fun constrain(value: Long, min: Long, max: Long): Long = Math.max(min, Math.min(value, max))
}
