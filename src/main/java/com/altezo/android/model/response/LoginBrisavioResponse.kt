/*
 * Holds a login result, a detail code and user information, each read from a capitalized JSON key
 * and null when absent.
 */
package com.altezo.android.model.response

import com.altezo.android.model.UserInfoDTO
import com.google.gson.annotations.SerializedName

class LoginBrisavioResponse : BaseResponse() {

    @SerializedName("Result")
    var result: String? = null
    @SerializedName("DetailCode")
    var detailCode: String? = null
    @SerializedName("UserInfo")
    var userInfo: UserInfoDTO? = null

}
