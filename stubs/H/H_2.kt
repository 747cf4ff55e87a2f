// Alias, not first-commit code: H.H_2 stands for the pager state's suspend scroll members under their
// shortened names: b(state, page) = state.animateScrollToPage(page), n(state, page) = state.scrollToPage(page).
package H

import androidx.compose.foundation.pager.PagerState

object H_2 {
    suspend fun b(state: PagerState, page: Int) = state.animateScrollToPage(page)

    suspend fun n(state: PagerState, page: Int) = state.scrollToPage(page)
}
