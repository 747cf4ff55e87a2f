package app.history

import U.*

import com.altezo.android.model.TimetableBookMarkDTO
import com.google.gson.reflect.TypeToken

// Gson type for the stored train history list
class TrainHistoryTypeToken : TypeToken<ArrayList<TimetableBookMarkDTO>>()
