// Glue, not first-commit code: the pager state's member under its minified name, as lowered code calls it
// (served: androidx.compose.foundation.pager.PagerState): e() = currentPage.
package U

import androidx.compose.foundation.pager.PagerState

fun PagerState.e(): Int = currentPage
