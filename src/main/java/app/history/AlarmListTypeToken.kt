/*
 * Gson type token describing an ArrayList of AlarmDTO for deserialization.
 */
package app.history

import U.*

import com.altezo.android.model.AlarmDTO
import com.google.gson.reflect.TypeToken

class AlarmListTypeToken : TypeToken<ArrayList<AlarmDTO>>()
