package app.home.place

import U.*

import H.H_2
import H.e_2

import kotlinx.coroutines.CoroutineScope

class RefreshPlaceCoroutine(
    private val repository: e_2,
    private val placeType: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * Delegates to H_2.n with the repository and place type; the scope is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        H_2.n(repository, placeType)
    }
}
