/*
 * Declares no members; reading any data needs a concrete subtype.
 */
package biz.quataren.android.sdk.internal.http

interface QuatarenApiResponse
