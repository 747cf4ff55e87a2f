/*
 * Only lkey is nullable, and with no default it must be passed explicitly, even as null.
 */
package com.altezo.android.model.request

data class GetUserBillingRequest(
    val fc: String,
    val eid: String,
    val lkey: String?
)
