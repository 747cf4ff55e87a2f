/*
 * Gson type token for FacilityNearResponse.Response lists, used to parse the TRANSIT_RENT list.
 */
package app.history

import com.altezo.android.model.response.FacilityNearResponse
import com.google.gson.reflect.TypeToken

internal class TransitRentListType : TypeToken<List<FacilityNearResponse.Response>>() {
}
