/*
 * Collects the route model flow and hands each value to EkNorikaeUpdateLambda; collectLatest
 * cancels an unfinished update when a newer value arrives.
 */
package app.transit.result

import androidx.compose.foundation.pager.PagerState as e_2
import com.altezo.android.viewmodel.TransitResultViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun EkNorikaeCollectLambda(owner: e_2, model: TransitResultViewModel, scope: CoroutineScope) {
    model.getEKNorikaeModel().collectLatest { EkNorikaeUpdateLambda(it, owner, model, scope) }
}
