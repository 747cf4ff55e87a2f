package unnamed

import com.altezo.android.model.response.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped account lookup result; every field stays null when its key is missing from the
 * payload.
 */
class RouteAccountResponse() : BaseResponse() {
    @SerializedName(value = "status")
    private var statusCode: String? = null

    @SerializedName(value = "eid")
    private var altezoId: String? = null

    @SerializedName(value = "account_eid")
    private var accountEid: String? = null

    @SerializedName(value = "account_carrier_flag")
    private var carrierFlag: String? = null

    /**
     * accountEid and accountPayName have no getters here, so only the course, carrier flag, id and
     * status are read.
     */
    @SerializedName(value = "account_pay_name")
    private var accountPayName: String? = null

    /**
     * Parsed as a number, so a non-numeric value in the payload fails deserialisation.
     */
    @SerializedName(value = "account_course")
    private var accountCourse: Int? = null

    fun getAccountCourse(): Int? {
        return accountCourse
    }

    fun getCarrierFlag(): String? {
        return carrierFlag
    }

    fun getAltezoId(): String? {
        return altezoId
    }

    fun getStatusCode(): String? {
        return statusCode
    }
}
