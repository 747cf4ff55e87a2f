/*
 * Gson type token for a list of FacilityNearResponse.Response entries.
 */
package app.history

import com.altezo.android.model.response.FacilityNearResponse
import com.google.gson.reflect.TypeToken

class NearFacilityListTypeA : TypeToken<List<FacilityNearResponse.Response>>()
