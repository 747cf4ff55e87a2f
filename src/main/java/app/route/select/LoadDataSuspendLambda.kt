/*
 * Suspend function that runs model.loadData() when invoked; it does not use the CoroutineScope it
 * receives.
 */
package app.route.select

import com.altezo.android.viewmodel.SelectRouteViewModel
import kotlinx.coroutines.CoroutineScope

class LoadDataSuspendLambda(
    private val model: SelectRouteViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.loadData()
    }
}
