package httputil

import java.util.concurrent.TimeUnit

/** Checks an HTTP client timeout and turns it into milliseconds, as OkHttp's builder does. */
object TimeoutUtil {
    @JvmStatic
    fun checkDuration(duration: Long, unit: TimeUnit): Int {
        require(duration >= 0L) { "timeout < 0" }
        val millis = unit.toMillis(duration)
        require(millis <= Int.MAX_VALUE) { "timeout too large." }
        require(millis != 0L || duration <= 0L) { "timeout too small." }
        return millis.toInt()
    }
}
