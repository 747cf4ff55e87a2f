package app.history

import com.altezo.android.model.CommuteDTO
import com.google.gson.reflect.TypeToken

/** The Gson type of the saved commuter list ("commuter_data"). */
class AdRequest2 : TypeToken<ArrayList<CommuteDTO>>()
