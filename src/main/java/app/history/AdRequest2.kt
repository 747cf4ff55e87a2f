package app.history

import com.altezo.android.model.CommuteDTO
import com.google.gson.reflect.TypeToken

/** The Gson type of the stored commuter list ("commuter_data"): an ArrayList of CommuteDTO. */
class AdRequest2 : TypeToken<ArrayList<CommuteDTO>>()
