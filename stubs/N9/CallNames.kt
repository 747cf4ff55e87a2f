// Stand-ins, not first-commit code: N9.m_2 is the HTTP client's call that hands its result to the main thread
// (b = the call it wraps; o() = whether that call was canceled), N9.g_2 the callback it hands a result to
// (d = failure, j = response: Retrofit's).
package N9

class m_2(@JvmField val b: retrofit2.Call<*>)

fun retrofit2.Call<*>.o(): Boolean = isCanceled

interface g_2 {
    fun d(call: m_2, error: Throwable)
    fun j(call: m_2, response: retrofit2.Response<*>)
}
