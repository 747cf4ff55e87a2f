/*
 * Module-internal status enum with three values.
 */
package biz.quataren.android.sdk.internal

internal enum class AppStatus {
    OK,
    NG,
    KL,
}
