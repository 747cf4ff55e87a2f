package app.status

import result.AdResult

/**
 * The outcome of one step of a request or file operation: on success its value, else its error
 * (kind says which step family made it; 5 for these). Java callers read the fields, Kotlin
 * callers isSuccess.
 */
class InitResult(
    @JvmField val error: AdResult?,
    @JvmField val kind: Int,
    @JvmField val value: Any?,
    @JvmField val success: Boolean,
) {
    val isSuccess: Boolean get() = success
}
