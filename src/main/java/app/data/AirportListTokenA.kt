/*
 * Captures List<AirportInfo> as a Gson TypeToken so fromJson keeps the element type.
 */
package app.data

import com.altezo.android.model.AirportInfo
import com.google.gson.reflect.TypeToken

class AirportListTokenA : TypeToken<List<AirportInfo>>()
