/*
 * Animates the pager to page current, suspending until the scroll finishes.
 */
package app.alarm.ui

import U.*

import androidx.compose.foundation.pager.PagerState as e_2

suspend fun DelayedInvocation(pagerState: e_2, current: Int) {
    pagerState.animateScrollToPage(current)
}
