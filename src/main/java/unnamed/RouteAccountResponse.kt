package unnamed

import com.altezo.android.model.response.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped account lookup result; every field stays null when its key is missing from the
 * payload.
 */
class RouteAccountResponse() : BaseResponse() {
    @SerializedName(value = "status")
    var statusCode: String? = null

    @SerializedName(value = "eid")
    var altezoId: String? = null

    @SerializedName(value = "account_eid")
    private var accountEid: String? = null

    @SerializedName(value = "account_carrier_flag")
    var carrierFlag: String? = null

    /**
     * accountEid is not read; the pay name is read only as paymentMethod, whose presence marks a
     * paying account.
     */
    @SerializedName(value = "account_pay_name")
    private var accountPayName: String? = null

    val paymentMethod: String?
        get() = accountPayName

    /**
     * Parsed as a number, so a non-numeric value in the payload fails deserialisation.
     */
    @SerializedName(value = "account_course")
    var accountCourse: Int? = null
}
