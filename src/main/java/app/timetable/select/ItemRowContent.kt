/*
 * Builds lazy-list item lambdas for the timetable select screen. Each one passes its flag, plus a
 * click callback or NavController where given, to a matching content composable inside a call to a
 * with two zero dp arguments.
 */
package app.timetable.select

import U.*

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bumptech.glide.a
import androidx.navigation.NavController as s_2

internal fun ActionCardItem(
    isEnabled: Boolean,
    onClick: () -> Unit
): @Composable LazyItemScope.() -> Unit = {
    a(0.dp, 0.dp) {
        ActionCardContent(onClick, isEnabled)
    }
}

/**
 * Of these builders, only this one emits a 12 dp spacer ahead of its content, outside the call to
 * a.
 */
internal fun NavigationCardItem(
    isEnabled: Boolean,
    navController: s_2
): @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(12.dp))
    a(0.dp, 0.dp) {
        NavigationCardContent(navController, isEnabled)
    }
}

internal fun SectionCardItem(
    isEnabled: Boolean
): @Composable LazyItemScope.() -> Unit = {
    a(0.dp, 0.dp) {
        SectionCardContent(isEnabled)
    }
}
