/*
 * Captures HashMap<Int, StationDTO> as a runtime type so Gson can deserialize whole station maps.
 */
package app.history

import com.altezo.android.model.StationDTO
import com.google.gson.reflect.TypeToken

class StationMapTypeToken : TypeToken<HashMap<Int, StationDTO>>()
