/*
 * Suspend action that ignores its CoroutineScope and asks the view model to load the saved place
 * for the given placeType.
 */
package app.home.place

import U.*

import com.altezo.android.viewmodel.HomePlaceViewModel
import kotlinx.coroutines.CoroutineScope

internal class LoadPlaceTypeAction(
    private val model: HomePlaceViewModel,
    private val placeType: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        model.loadMyPlaceWithType(placeType)
    }
}
