/*
 * Takes the search data passed from the previous back stack entry and starts loading the detail
 * screen from it. When initialized is true, it reads the saved value under TORVOFEN_SEARCH_DATA
 * and removes it from the handle whether or not it is then used. Only when searchData is still
 * null and a value was found does it hand the data to the view model. It then loads either cached
 * data or the detail, depending on isCacheData, and logs the screen view. It never suspends and
 * returns Unit on its first run.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lasttrain.ui2

import com.altezo.android.model.TorvofenTimetableDataSave
import com.altezo.android.viewmodel.TorvofenTimetableDetailViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

internal class SearchDataLoader(
    @JvmField val initialized: MutableState<Any?>,
    @JvmField val searchData: MutableState<Any?>,
    @JvmField val viewModel: TorvofenTimetableDetailViewModel,
    @JvmField val navController: NavHostController,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SearchDataLoader(initialized, searchData, viewModel, navController, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as SearchDataLoader).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A false or null initialized value skips all work and leaves the handle untouched.
        if (initialized.value == true) {
            // Take the search data handed over by the previous back stack entry and remove it
            val stateHandle = navController.previousBackStackEntry?.savedStateHandle
            // Without a previous entry, the handle and data are null and nothing loads.
            val data = stateHandle?.let { handle ->
                handle.get<TorvofenTimetableDataSave?>("TORVOFEN_SEARCH_DATA").also {
                    // Removing the key means a later run finds null, so loading starts at most
                    // once per handed-over value.
                    handle.remove<TorvofenTimetableDataSave>("TORVOFEN_SEARCH_DATA")
                }
            }
            a.b_2.Q("TORVOFEN_SEARCH_DATA $data")
            // setDataSave runs before either load call, which then work against that data.
            if (searchData.value == null && data != null) {
                viewModel.setDataSave(data)
                if (data.isCacheData) {
                    viewModel.loadCacheData()
                } else {
                    viewModel.getTorvofenDetail()
                }
                viewModel.logScreenView("torvofen_result", "TorvofenTimetableDetailRoute")
            }
        }
        return Unit
    }
}
