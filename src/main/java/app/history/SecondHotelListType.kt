/*
 * Gson type token for HotelDTO lists, used by FacilitySettingsStore.getSecondHotels.
 */
package app.history

import com.altezo.android.model.HotelDTO
import com.google.gson.reflect.TypeToken

internal class SecondHotelListType : TypeToken<List<HotelDTO>>() {
}
