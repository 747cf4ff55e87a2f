/*
 * No-argument action that clears the SelectRouteViewModel's saved data, then calls
 * popBackStackIfNotRoot on the NavController.
 */
package app.route.select

import androidx.navigation.NavController
import com.altezo.android.viewmodel.SelectRouteViewModel

class ClearAndNavigateAction(
    private val model:SelectRouteViewModel,
    private val navController: NavController,
    private val status:Int,
) : Function0<Unit>{
    override fun invoke() {
        // Both branches run the same two steps in the same order, so status does not change the
        // outcome.
        when(status){
           0 -> {
               model.clearDataSave()
               navController.popBackStackIfNotRoot()
            }else ->{
               model.clearDataSave()
               navController.popBackStackIfNotRoot()
           }
       }
    }
}
