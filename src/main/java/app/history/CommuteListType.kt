/*
 * Gson type token for an ArrayList of nullable CommuteDTO entries.
 */
package app.history

import com.altezo.android.model.CommuteDTO
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

internal class CommuteListType : TypeToken<ArrayList<CommuteDTO?>?>() {
}
