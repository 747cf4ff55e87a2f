/*
 * Gson type token that carries the full ArrayList<TimetableBookMarkDTO> generic type.
 */
package app.history

import U.*

import com.altezo.android.model.TimetableBookMarkDTO
import com.google.gson.reflect.TypeToken

class TimetableBookmarkListType
    : TypeToken<ArrayList<TimetableBookMarkDTO>>() {}
