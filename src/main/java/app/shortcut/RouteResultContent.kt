/*
 * Lays out a route result screen: a full-size outer box made clickable through debouncedClickable
 * with FileSaveCallback(3), and an inner box anchored to the bottom. When isLegacyView is true the
 * inner box shows ShortcutDialog. Otherwise it builds calendar, mail and share actions from the
 * same route inputs and hands them, together with snapshotCallback and viewMode, to RouteActions.
 */
package app.shortcut

import U.*

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import app.compose.theme.ViewModelProviderHelper
import com.altezo.android.model.FlowTransitResultData
import com.altezo.android.model.route.EKNorikaeRouteCell
import com.altezo.android.model.route.EKNorikaeRouteModel
import app.route.compose.ClickAction
import app.ui2.debouncedClickable
import kotlinx.serialization.descriptors.a_2

@Composable
fun RouteResultContent(bottomInset: Dp, isLegacyView: Boolean, model: FlowTransitResultData, route: EKNorikaeRouteModel?, viewMode: () -> Unit, depName: String, arrName: String, timeMillis: Long, cells: List<EKNorikaeRouteCell>, showDetail: Boolean, snapshotCallback: () -> Unit) {
    Box(modifier = debouncedClickable(3, Modifier.Companion.fillMaxSize(), FileSaveCallback(3), false), contentAlignment = Alignment.Companion.TopStart) {
        // Aligned to BottomCenter and padded by bottomInset so the content sits above that inset,
        // while wrapContentHeight keeps the box only as tall as its content.
        Box(modifier = Modifier.Companion.align(Alignment.Companion.BottomCenter).padding(bottom = bottomInset).fillMaxWidth().wrapContentHeight(), contentAlignment = Alignment.Companion.TopStart) {
            if (isLegacyView) {
                // A null route passes null here, but a non-null route with an empty routeList
                // makes first() throw NoSuchElementException. The ClickAction is remembered with
                // viewMode as its key, so the same wrapper is reused until viewMode changes.
                ShortcutDialog(model, route?.routeList?.first(), a_2(14), remember(viewMode) { ClickAction(viewMode, 7) })
            } else {
                // The context is read during composition, and only in this branch, because the
                // actions below need it later to start activities.
                val ctx = LocalContext.current
                // Calendar, mail and share actions, each kept until one of its inputs changes
                ViewModelProviderHelper.RouteActions(remember(route, depName, arrName, ctx, timeMillis, cells, showDetail) { RouteCalendarAction(route, depName, arrName, ctx, timeMillis, cells, showDetail) }, remember(route, ctx, depName, arrName, timeMillis, cells, showDetail) { RouteMailAction(route, ctx, depName, arrName, timeMillis, cells, showDetail) }, remember(route, ctx, timeMillis, cells, depName, arrName, showDetail) { RouteShareAction(route, ctx, timeMillis, cells, depName, arrName, showDetail) }, snapshotCallback, viewMode)
            }
        }
    }
}
