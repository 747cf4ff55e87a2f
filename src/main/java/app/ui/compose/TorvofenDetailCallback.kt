package app.ui.compose

import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavController

/**
 * What a train card of the Torvofen timetable result is handed to act on: the result's search ([dataSave], a
 * TorvofenTimetableDataSave), the navigation and the context. Its callers:
 * UiActionLambda, the result screen; read back per train by app.lasttrain.ui2.Peer.
 */
open class TorvofenDetailCallback(val dataSave: State<*>, val navController: NavController, val context: Context)
