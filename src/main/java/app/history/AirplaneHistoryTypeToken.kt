/*
 * Gson type token for reading the saved airplane history list.
 */
package app.history

import com.altezo.android.model.AirplaneTimetableDataSave
import com.google.gson.reflect.TypeToken

class AirplaneHistoryTypeToken : TypeToken<ArrayList<AirplaneTimetableDataSave>>()
