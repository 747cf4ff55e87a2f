package app.traffic.compose

import android.net.Uri
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.altezo.android.model.AreaDTO
import androidx.navigation.NavController

/**
 * Kind picks the branch in invoke and always matches the element type of list, since only the
 * typed constructors set it.
 */
class NavigationClickHandler private constructor(
    private val kind: Int, // 0: area list, 1: line list
    private val list: SnapshotStateList<*>,
    private val navController: NavController
) : (Int) -> Unit {

    /**
     * Parameter order differs from the area constructor so both overloads stay distinct on the JVM
     * after erasure.
     */
    constructor(lines: SnapshotStateList<AreaDTO.Line>, navController: NavController) : this(1, lines, navController)

    constructor(navController: NavController, areaList: SnapshotStateList<AreaDTO>) : this(0, areaList, navController)

    override fun invoke(index: Int) {
        when (kind) {
            0 -> {
                // The entry after the last area opens the Torvofen search
                val route = if (index == list.size) {
                    "traffic_search_torvofen"
                } else {
                    // The cast holds because kind 0 is only built from a list of AreaDTO.
                    val areaCode = (list[index] as AreaDTO).area?.id ?: ""
                    "traffic_search_company?area_code=$areaCode"
                }
                navController.navigate(route)
            }
            else -> {
                val line = list[index] as AreaDTO.Line
                val id = Uri.encode(line.id ?: "")
                val name = Uri.encode(line.name ?: "")
                // Id and name are encoded, as in the search row route, so & or ? in them do not
                // change how the route is split.
                navController.navigate("TrafficDetailScreen?lineCode=$id&lineName=$name&detourable=${true}&isFromTransitDetail=${false}")
            }
        }
    }
}
