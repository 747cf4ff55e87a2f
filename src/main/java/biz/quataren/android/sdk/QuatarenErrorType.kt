package biz.quataren.android.sdk

/**
 * A type which indicates an error type.
 */
enum class QuatarenErrorType {

    /**
     * A type means whether the SDK is not initialized or Application instance is null.
     */
    IllegalState,

    /**
     * A type means exception by failing to call API or failing to parse result data.
     */
    Api,

    /**
     * A type means unknown error.
     */
    Unknown,
}
