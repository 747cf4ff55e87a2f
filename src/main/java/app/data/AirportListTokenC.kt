/*
 * Gson TypeToken for List<AirportInfo>, used by the affiliate route link builder.
 */
package app.data

import com.altezo.android.model.AirportInfo
import com.google.gson.reflect.TypeToken

class AirportListTokenC : TypeToken<List<AirportInfo>>()
