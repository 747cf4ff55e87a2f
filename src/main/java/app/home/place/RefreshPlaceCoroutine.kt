package app.home.place

import U.*

import H.H_2
import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope

class RefreshPlaceCoroutine(
    private val repository: PagerState,
    private val placeType: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * Delegates to H_2.n with the repository and place type; the scope is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        H_2.n(repository, placeType)
    }
}
