/*
 * A no-argument action that sets the shared bottom-tab route to "TrafficNavTab" and then stores
 * the selected item's string map on the shared view model. Both kinds run the same two calls in
 * the same order.
 */
package app.mydata2

import U.*

import com.altezo.android.viewmodel.SharedViewModel
import java.util.HashMap

class SelectTrafficAction(
    val sharedViewModel: SharedViewModel,
    val selectedItem: HashMap<String, String>,
    val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                sharedViewModel.setBottomTabRoute("TrafficNavTab")
                sharedViewModel.setTrafficSelected(selectedItem)
            }

            else -> {
                sharedViewModel.setBottomTabRoute("TrafficNavTab")
                sharedViewModel.setTrafficSelected(selectedItem)
            }
        }
    }
}
