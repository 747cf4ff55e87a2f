/*
 * Gson type token describing an ArrayList of TabTimeAlarmDTO for deserialization.
 */
package app.history

import U.*

import com.altezo.android.model.TabTimeAlarmDTO
import com.google.gson.reflect.TypeToken

class TabTimeAlarmListTypeToken : TypeToken<ArrayList<TabTimeAlarmDTO>>()
