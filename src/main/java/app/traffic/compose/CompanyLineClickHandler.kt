/*
 * Turns a clicked row index into a navigation call, in one of two modes fixed when the handler is
 * built. The two constructors take the same arguments in swapped order, and that order alone sets
 * kind: navController first gives company mode (0), items first gives line mode (1). Both modes
 * cast items[index], so the list must hold Company or Line entries to match the mode.
 */
package app.traffic.compose

import android.net.Uri
import androidx.navigation.NavController
import com.altezo.android.model.AreaDTO
import com.altezo.android.model.BaseTrafficDTO
import com.google.gson.Gson

class CompanyLineClickHandler : Function1<Int, Unit> {
    val kind: Int
    val items: List<BaseTrafficDTO>
    val navController: NavController

    /** Opens the detail screen of the clicked line. */
    constructor(items: List<BaseTrafficDTO>, navController: NavController) {
        kind = 1
        this.items = items
        this.navController = navController
    }

    /** Opens the line list of the clicked company. */
    constructor(navController: NavController, items: List<BaseTrafficDTO>) {
        kind = 0
        this.navController = navController
        this.items = items
    }

    override fun invoke(index: Int) {
        // Any kind other than 0 takes the line branch.
        when (kind) {
            0 -> {
                val navController = this.navController
                val list = this.items
                // The JSON goes onto the current entry before navigate, so it stays on the entry
                // that the new screen is pushed over; with no current entry nothing is stored, but
                // navigation still happens.
                val currentBackStackEntry = navController.currentBackStackEntry
                if (currentBackStackEntry != null) {
                    currentBackStackEntry.savedStateHandle.set("companyLinesData", Gson().toJson((list[index] as AreaDTO.Company).lines))
                }
                // A null id gives a route ending in company_code= with an empty value.
                val id = (list[index] as AreaDTO.Company).id ?: ""
                navController.navigate("traffic_search_line?company_code=${id}")
            }
            else -> {
                val list2 = this.items
                val navController2 = this.navController
                // Here each clicked item must be a Line; id and name go into the route encoded.
                val line: BaseTrafficDTO = list2[index] as AreaDTO.Line
                val id2 = Uri.encode(line.id ?: "")
                val name = Uri.encode(line.name ?: "")
                navController2.navigate("TrafficDetailScreen?lineCode=${id2}&lineName=${name}&detourable=true&isFromTransitDetail=false")
            }
        }
    }
}
