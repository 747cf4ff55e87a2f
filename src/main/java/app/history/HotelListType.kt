/*
 * Gson type token for HotelDTO lists, used by FacilitySettingsStore.getHotels.
 */
package app.history

import com.altezo.android.model.HotelDTO
import com.google.gson.reflect.TypeToken

internal class HotelListType : TypeToken<List<HotelDTO>>() {
}
