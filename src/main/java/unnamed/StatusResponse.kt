/*
 * Gson reads the JSON "status" key into a private field that only getStatusCode() exposes.
 */
package unnamed

import com.altezo.android.model.response.BaseResponse
import com.google.gson.annotations.SerializedName

class StatusResponse() : BaseResponse() {
    @SerializedName(value = "status")
    private var statusCode: String? = null

    fun getStatusCode(): String? {
        return statusCode
    }
}
