/*
 * Gson type token for ArrayList<TorvofenTimetableDataSave>, used when loading the timetable
 * history.
 */
package app.history

import com.altezo.android.model.TorvofenTimetableDataSave
import com.google.gson.reflect.TypeToken

class TorvofenTimetableListType
    : TypeToken<ArrayList<TorvofenTimetableDataSave>>() {}
