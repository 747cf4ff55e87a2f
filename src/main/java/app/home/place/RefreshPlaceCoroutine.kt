package app.home.place

import U.*

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope

class RefreshPlaceCoroutine(
    private val repository: PagerState,
    private val placeType: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * Delegates to PagerState.scrollToPage with the repository and place type; the scope is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        repository.scrollToPage(placeType)
    }
}
