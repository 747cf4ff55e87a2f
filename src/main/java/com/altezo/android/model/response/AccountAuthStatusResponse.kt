/*
 * Holds a Gson-parsed auth code and revision string, and translates the raw auth code into a
 * second numbering.
 */
package com.altezo.android.model.response

import com.google.gson.annotations.SerializedName

class AccountAuthStatusResponse : BaseResponse() {
    @SerializedName("auth")
    private var auth: Int? = null

    @SerializedName("revision")
    var revision: String? = null
        private set

    /**
     * Maps raw auth 0, 1 and 2 to 1, 3 and 2; any other value, or null, gives null.
     */
    val authMigrateOldToNew: Int?
        get() = when (auth) {
            0 -> 1
            1 -> 3
            2 -> 2
            else -> null
        }

    override fun toString(): String {
        return "AccountAuthStatusResponse(auth=$auth, revision=$revision)"
    }
}
