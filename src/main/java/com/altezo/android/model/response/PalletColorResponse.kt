package com.altezo.android.model.response

import com.altezo.android.model.PalletColorDTO
import com.google.gson.annotations.SerializedName

class PalletColorResponse : BaseResponse() {
    val response: PalletResponse? = null

    /**
     * Status arrives as a string here, unlike the integer status used by the Torvofen direction
     * response.
     */
    @SerializedName("status")
    var status: String? = null

    class PalletResponse (
        val palletInfo: PalletColorDTO? = null,
        val updateTime: String? = null
    )
}
