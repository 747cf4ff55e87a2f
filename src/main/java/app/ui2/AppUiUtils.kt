package app.ui2

import android.util.Log
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import lowered.call

/**
 * Shared helpers of the Compose screens: the app's debug log, the pieces that lowered layout code shares (key hash
 * update, node ends, spacers), the list and pull-to-refresh building blocks and small message and loading views.
 */
object AppUiUtils {

    /** One tab of the timetable search's tab row (app.timetable.TransportTabsContent): app.timetable.StationCardContent in [modifier]. */
    @Composable
    @JvmStatic
    fun ToggleSection(modifier: Modifier, selected: Boolean, iconResId: Int, labelResId: Int, hasNewBadge: Boolean, onClick: () -> Unit) =
        androidx.compose.foundation.layout.Box(modifier) { app.timetable.StationCardContent(selected, hasNewBadge, onClick, iconResId, labelResId) }

    /**
     * The timetable search's tab row (ScreenLambda 1): app.timetable.TransportTabsContent, the Torvofen and airplane
     * tabs marked new until the settings [store] says they were used (IS_USE_TORVOFEN, IS_USE_AIRPLANE).
     */
    @JvmStatic
    fun SearchTabs(onTabSelected: (Any?) -> Unit, selectedTab: Int, store: app.data.UserSessionStore, composer: Composer, changed: Int) =
        composer.call(changed) {
            val torvofenNew = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(!store.store.getBoolean("IS_USE_TORVOFEN", false)) }
            val airplaneNew = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(!store.store.getBoolean("IS_USE_AIRPLANE", false)) }
            app.timetable.TransportTabsContent({ onTabSelected(it) }, selectedTab, store, torvofenNew, airplaneNew)
        }
    private const val TAG = "AppUiUtils"

    // The app's log lines; all of them go to logcat under one tag, errors at error level.
    @JvmStatic fun log(message: Any?) { Log.d(TAG, message.toString()) }
    @JvmStatic fun logD(message: Any?) { Log.d(TAG, message.toString()) }
    @JvmStatic fun logDebug(message: Any?) { Log.d(TAG, message.toString()) }
    @JvmStatic fun debugLog(message: Any?) { Log.d(TAG, message.toString()) }
    @JvmStatic fun printLog(message: Any?) { Log.d(TAG, message.toString()) }
    @JvmStatic fun writeLog(message: Any?) { Log.d(TAG, message.toString()) }
    @JvmStatic fun settings(message: Any?) { Log.d(TAG, message.toString()) }
    @JvmStatic fun traceMessage(message: Any?) { Log.v(TAG, message.toString()) }
    @JvmStatic fun logInfo(message: Any?) { Log.i(TAG, message.toString()) }
    @JvmStatic fun logMessage(message: Any?) { Log.i(TAG, message.toString()) }
    @JvmStatic fun requireObjectSelf(message: Any?) { Log.d(TAG, message.toString()) }
    @JvmStatic fun requireStringSelfAlt(message: Any?) { Log.d(TAG, message.toString()) }
    @JvmStatic fun logError(message: Any?) { Log.e(TAG, message.toString()) }
    @JvmStatic fun logErrorMessage(message: Any?) { Log.e(TAG, message.toString()) }
    @JvmStatic fun logException(message: Any?) { Log.e(TAG, message.toString()) }

    /** Logs a player state that the state machine does not expect at this point. */
    @JvmStatic fun validateEnumValue(state: Int) { Log.w(TAG, "unexpected state $state") }

    /** The text range from [start] to [end], as packed for bounding-box queries. */
    @JvmStatic fun packRange(start: Int, end: Int): TextRange = TextRange(start, end)

    /** Writes a new layout node's composite key hash (the caller checks that it is new or has changed). */
    @JvmStatic
    fun <T> updateCompositeKeyHash(hash: Int, composer: Composer, key: Int, setter: T.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(key, setter)
    }

    /** Ends the layout nodes that lowered code opened, one for each true flag, innermost first. */
    @JvmStatic
    fun endNodes(composer: Composer, first: Boolean, second: Boolean, third: Boolean) {
        if (first) composer.endNode()
        if (second) composer.endNode()
        if (third) composer.endNode()
    }

    /** A horizontal gap of [width] dp (vertical when [vertical]) that also closes the group the caller opened. */
    @JvmStatic
    fun spacerAndEndGroup(modifier: Modifier, width: Int, composer: Composer, vertical: Boolean) {
        composer.call(0) { Spacer(if (vertical) modifier.height(width.dp) else modifier.width(width.dp)) }
        composer.endReplaceGroup()
    }

    @OptIn(ExperimentalMaterialApi::class)
    @JvmStatic fun pullRefresh(state: PullRefreshState): Modifier = Modifier.pullRefresh(state)

    @OptIn(ExperimentalMaterialApi::class)
    @JvmStatic fun pullToRefreshModifier(state: PullRefreshState): Modifier = Modifier.pullRefresh(state)

    /** A vertical list of the items [footerContent] adds; null arguments take the list's defaults. */
    @Composable
    @JvmStatic
    fun StationListSection(
        modifier: Modifier = Modifier,
        state: LazyListState? = null,
        contentPadding: PaddingValues? = null,
        reverseLayout: Boolean = false,
        verticalArrangement: Arrangement.Vertical? = null,
        horizontalAlignment: Alignment.Horizontal? = null,
        flingBehavior: FlingBehavior? = null,
        userScrollEnabled: Boolean = true,
        footerContent: LazyListScope.() -> Unit,
    ) {
        val listState = state ?: rememberLazyListState()
        val arrangement = verticalArrangement ?: if (reverseLayout) Arrangement.Bottom else Arrangement.Top
        if (flingBehavior == null) {
            LazyColumn(
                modifier, listState, contentPadding ?: PaddingValues(0.dp), reverseLayout, arrangement,
                horizontalAlignment ?: Alignment.Start, userScrollEnabled = userScrollEnabled, content = footerContent,
            )
        } else {
            LazyColumn(
                modifier, listState, contentPadding ?: PaddingValues(0.dp), reverseLayout, arrangement,
                horizontalAlignment ?: Alignment.Start, flingBehavior, userScrollEnabled, content = footerContent,
            )
        }
    }

    /** The traffic screen's list of lines, as lowered code calls it: the same list as [StationListSection]. */
    @JvmStatic
    fun TrafficLineList(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
        verticalArrangement: Arrangement.Vertical?, horizontalAlignment: Alignment.Horizontal?,
        flingBehavior: FlingBehavior?, userScrollEnabled: Boolean, content: (LazyListScope) -> Unit,
        composer: Composer, changed: Int, default: Int,
    ) = composer.call(0) {
        StationListSection(
            modifier ?: Modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment,
            flingBehavior, (default shr 7) and 1 != 0 || userScrollEnabled, content,
        )
    }

    /** The app's loading spinner. */
    @JvmStatic
    fun LoadingIndicator(composer: Composer, changed: Int) = composer.call(0) {
        CircularProgressIndicator(color = ColorPalette.accent)
    }

    /** An error message: a bold centred title and two explanatory lines under it. */
    @JvmStatic
    fun ErrorMessageContent(
        modifier: Modifier, title: String, subMessage1: String, subMessage2: String, composer: Composer, changed: Int,
    ) = composer.call(0) {
        Column(modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(title, Modifier.fillMaxWidth(), color = ColorPalette.textColor, fontSize = 17.sp, fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center)
            Spacer(Modifier.height(12.dp))
            Text(subMessage1, Modifier.fillMaxWidth(), color = ColorPalette.subText, fontSize = 14.sp, textAlign = TextAlign.Center)
            Spacer(Modifier.height(4.dp))
            Text(subMessage2, Modifier.fillMaxWidth(), color = ColorPalette.subText, fontSize = 14.sp, textAlign = TextAlign.Center)
        }
    }

    /** The map marker of a route's start or end station ([isEnd]), titled with its name. */
    @JvmStatic
    fun StationMarker(name: String, address: String, position: LatLng, isEnd: Boolean, composer: Composer, changed: Int) =
        composer.call(0) { Marker(state = androidx.compose.runtime.remember(position) { MarkerState(position) }, title = name) }
}
