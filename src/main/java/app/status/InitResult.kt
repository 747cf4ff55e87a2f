package app.status

/**
 * The outcome of one step of the ad SDK's I/O (opening or reading an HTTP connection, a file read, a
 * download step), kind 5: a success carries its value, a failure its error (a result.AdResult).
 */
class InitResult(
    @JvmField val error: Any?,
    @JvmField val kind: Int,
    @JvmField val value: Any?,
    @JvmField val isSuccess: Boolean,
)
