/*
 * Provides Compose screens for commute routes, bookmarked transit data and campaign lists, plus
 * standalone helpers for HTTP cache headers, keyframe parsing, time and color formatting, URL
 * hashing and navigation routes. On the bookmark screen, data flows downward:
 * BookmarkDetailContent collects the view model's state flows and hands plain values to
 * BookmarkTabPager, which keeps CommuteTabRow and a four-page pager on the same index.
 * CommuterRouteContent builds a route screen from CommuterRouteHeader, PassExpirationRow and
 * RouteAlertContent. CampaignListContent renders CampaignItem rows, and CommuterList combines
 * FareDeductionToggle with RouteSummaryRow rows. parseCacheHeaders depends on parseHttpDate, and
 * buildSelectOptionRoute fills the placeholders declared by selectOptionRoute.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("CommuteScreensKt")

package app.compose.theme

import U.*

import ads.BannerAdView
import android.net.Uri
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import colors.ColorAccent
import colors.ColorBackground
import colors.ColorBorder
import colors.ColorButton
import colors.ColorDivider
import colors.ColorPrimary
import colors.ColorTabSelected
import colors.ColorText
import colors.ColorTextDark
import colors.ColorTextGray
import colors.ColorTextLight
import colors.ColorWhite
import com.android.volley.Cache
import com.android.volley.NetworkResponse
import com.altezo.android.R
import com.altezo.android.model.CampaignDTO
import com.altezo.android.model.CommuteDTO
import com.altezo.android.model.SelectOptionData
import com.altezo.android.model.TimetableDTO
import com.altezo.android.model.response.CampaignListResponse
import com.altezo.android.viewmodel.BookmarkDetailViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.BrisavioViewModel
import com.google.gson.Gson
import common.NoteText
import analytics.TrackEvent
import app.compose.resources.TrackScreenView
import screen.BaseScreen
import app.alarm2.dialogWidth
import dialogs.ActionDialog
import dialogs.ErrorDialog
import dialogs.SimpleDialog
import events.ScreenActions
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.StateFlow
import navhost.TabNavHost
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import utils.ToggleSwitch
import com.bumptech.glide.AppUtils.formatDate
import util.reformatDate
import android.graphics.Color as AndroidColor

// Top-level file: contains functions and extensions only.

fun formatElapsedTime(elapsedNanos: Long): String {
    // Picks the largest unit whose rounded value stays under 1000. Positive values round half up
    // by adding half a unit before the integer division. For example, 999_499 ns gives (999_499 +
    // 500) / 1000 = 999 µs, while 999_500 ns falls into the ms branch and gives 1 ms.
    val valueString = when {
        // Kotlin Long division truncates toward zero, so negative values subtract half a unit
        // instead of adding it, which rounds away from zero. For example, -1_500_000_000 gives
        // -2_000_000_000 / 1e9 = -2 s.
        elapsedNanos <= -999_500_000 -> "${(elapsedNanos - 500_000_000).div(1_000_000_000)} s "
        elapsedNanos <= -999_500 -> "${(elapsedNanos - 500_000).div(1_000_000)} ms"
        // Zero lands here and prints as "0 µs", because (0 - 500) / 1000 truncates to 0.
        elapsedNanos <= 0 -> "${(elapsedNanos - 500).div(1000)} µs"
        // For example, 1_499 ns gives (1_499 + 500) / 1000 = 1 µs, and 1_500 ns gives 2 µs.
        elapsedNanos < 999_500 -> "${(elapsedNanos + 500).div(1000)} µs"
        elapsedNanos < 999_500_000 -> "${(elapsedNanos + 500_000).div(1_000_000)} ms"
        else -> "${(elapsedNanos + 500_000_000).div(1_000_000_000)} s "
    }
    // Right-aligns the text in a six-character column. The seconds strings carry a trailing space
    // so the one-letter unit lines up with "ms" and "µs"; for example, 12 ms prints as "  12 ms".
    return String.format("%6s", valueString)
}


/**
 * Declares the route pattern with three optional query arguments. The placeholder names must stay
 * identical to the keys that buildSelectOptionRoute writes, or the destination will not receive
 * the values.
 */
fun selectOptionRoute(): String = "SelectSingleOption_Screen?type_option={type_option}&data_source={data_source}&data_selected={data_selected}"

/** Thuộc tính `max-age`  */
private const val TAG_MAX_AGE = "max-age="

/**
 * Builds a cache entry from the cache headers of a network response.
 */
fun parseCacheHeaders(response: NetworkResponse): Cache.Entry? {
    val now = System.currentTimeMillis()
    // Without a header map no cache entry can be built, so the response is treated as not
    // cacheable.
    val headers = response.headers ?: return null
    val dateHeader = headers["Date"]
    // A missing or unparseable Date header leaves serverDate at 0. Later, that 0 makes the
    // Expires-based branch give up and expire the entry immediately.
    val serverDate = if (dateHeader != null) parseHttpDate(dateHeader) else 0L

    var mustRevalidate: Boolean
    var maxAge: Long = 0
    var staleWhileRevalidate: Long = 0
    val cacheControl = headers["Cache-Control"]
    // Reads the directives left to right. A repeated max-age or stale-while-revalidate directive
    // overwrites the earlier value.
    if (cacheControl != null) {
        mustRevalidate = false
        // A limit of 0 splits on every comma and drops trailing empty strings. Each part is
        // trimmed below, so "max-age=60, must-revalidate" yields the exact tokens "max-age=60" and
        // "must-revalidate".
        val parts = cacheControl.split(",".toRegex(), limit = 0).toTypedArray()
        var i = 0
        val length = parts.size
        while (i < length) {
            val trim = parts[i].trim()
            // Returns as soon as this token appears, ignoring all other directives and headers, so
            // such responses are never cached.
            if (trim == "no-cache" || trim == "no-store") {
                return null
            } else if (trim.startsWith(TAG_MAX_AGE)) {
                try {
                    // Skips the 8 characters of "max-age=". A value that is not a number, as in
                    // "max-age=abc", is swallowed and leaves maxAge at its previous value, which
                    // starts at 0.
                    maxAge = trim.substring(8).toLong()
                } catch (e2: Exception) {
                }
            } else if (trim.startsWith("stale-while-revalidate=")) {
                try {
                    // Skips the 23 characters of "stale-while-revalidate=". A value that fails to
                    // parse is swallowed in the same way as max-age.
                    staleWhileRevalidate = trim.substring(23).toLong()
                } catch (e: Exception) {
                }
            } else if (trim == "must-revalidate" || trim == "proxy-revalidate") {
                // Either directive disables the stale-while-revalidate grace period below.
                mustRevalidate = true
            }
            i++
        }
    } else {
        mustRevalidate = false
    }

    val expiresHeader = headers["Expires"]
    val serverExpires = if (expiresHeader != null) parseHttpDate(expiresHeader) else 0L
    val lastModifiedHeader = headers["Last-Modified"]
    val lastModified = if (lastModifiedHeader != null) parseHttpDate(lastModifiedHeader) else 0L
    val etag = headers["ETag"]
    val softExpire: Long
    val finalExpire: Long

    // A Cache-Control header takes precedence over Expires, even when it carries no max-age. In
    // that case maxAge stays 0 and the entry becomes soft-expired immediately.
    if (cacheControl != null) {
        // Header values are in seconds, while cache times are in epoch milliseconds measured from
        // the local clock. For example, max-age=60 gives softExpire = now + 60_000.
        softExpire = now + maxAge * 1000
        // Continuing the example, stale-while-revalidate=30 gives finalExpire = now + 90_000,
        // unless a revalidate directive pinned it to now + 60_000.
        finalExpire = if (mustRevalidate) softExpire else softExpire + staleWhileRevalidate * 1000
    } else if (serverDate <= 0 || serverExpires < serverDate) {
        finalExpire = 0
        softExpire = finalExpire
    } else {
        // Uses the server's own difference so that clock skew between server and device does not
        // matter. For example, Expires 300 s after Date gives now + 300_000 for both the hard and
        // soft expiry.
        finalExpire = (serverExpires - serverDate) + now
        softExpire = finalExpire
    }

    val entry = Cache.Entry()
    entry.data = response.data
    entry.etag = etag
    entry.ttl = finalExpire
    entry.softTtl = softExpire
    entry.serverDate = serverDate
    entry.lastModified = lastModified
    entry.responseHeaders = headers
    entry.allResponseHeaders = response.allHeaders
    return entry
}

/**
 * Trích charset từ `Content-Type` header nếu có.
 */
fun parseCharset(defaultCharset: String, headers: Map<String, String>?): String {
    // A null header map and a Content-Type without a charset parameter both fall back to the
    // caller's default.
    if (headers == null) return defaultCharset
    val contentType = headers["Content-Type"]
    if (contentType != null) {
        // The first segment is the media type itself, which is why the loop starts at index 1. For
        // example, "text/html; charset=UTF-8" splits into "text/html" and " charset=UTF-8".
        val split = contentType.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (i in 1 until split.size) {
            val split2 = split[i].trim().split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // The match is case-sensitive, and the value is returned as written, quotes included.
            // A segment with more than one "=" splits into more than two pieces and is skipped.
            if (split2.size == 2 && split2[0] == "charset") {
                return split2[1]
            }
        }
    }
    return defaultCharset
}

// Keyframe values read with the first shared value parser.
fun parseKeyframeList(reader: z4.c_2, composition: o4.a_2): v4.a_2 {
    // Delegates all reading to the shared keyframe parser with a scale of 1.0 and no
    // multi-dimensional flag, then wraps the list with the type argument 0.
    return v4.a_2(y4.p_2.a(reader, composition, 1.0f, y4.f_2.b, false), 0)
}

/**
 * Parse RFC1123/US date → ms. Nếu không parse được trả về 0.
 */
fun parseHttpDate(dateStr: String): Long {
    return try {
        // Builds a new formatter on each call, because SimpleDateFormat keeps internal state
        // between parses. The pattern uses the US locale so English day and month names match
        // regardless of the device language.
        val sdf = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("GMT")
        // The zone parsed from the "zzz" field decides the result. The GMT setting only covers the
        // formatter's default. A string that does not match the pattern throws ParseException,
        // which is handled below.
        sdf.parse(dateStr)!!.time
    } catch (e: ParseException) {
        if (dateStr != "0" && dateStr != "-1") {
            Log.e("Volley", E4.E_2.a("Unable to parse dateStr: %s, falling back to 0", dateStr), e)
        } else {
            // "0" and "-1" are common placeholders, so they only go to the lower log level.
            E4.E_2.d("Unable to parse dateStr: %s, falling back to 0", dateStr)
        }
        // Callers treat 0 as "no date". For example, parseCacheHeaders relies on it to disable the
        // Expires-based lifetime.
        0L
    }
}

// Keyframe values, scaled by the screen density when requested.
fun createFillRequest(reader: z4.b_2, composition: o4.a_2, isDp: Boolean): v4.b_2 {
    // The scale factor depends on isDp: true uses the value from A4.g_2.c(), false keeps the raw
    // values. The result is wrapped with the type argument 6.
    return v4.b_2(y4.p_2.a(reader, composition, if (isDp) A4.g_2.c() else 1.0f, y4.f_2.c, false), 6)
}

// Gradient keyframes whose start and end values get the same merged stop positions.
fun buildMergedRange(reader: z4.c_2, composition: o4.a_2, points: Int): v4.a_2 {
    // The parser object receives the point count before parsing starts, so it must be set ahead of
    // the call to y4.p_2.a.
    val parser = androidx.work.n_2()
    parser.a_4 = points
    val keyframes = y4.p_2.a(reader, composition, 1.0f, parser, false)
    for (i in 0 until keyframes.size) {
        var keyframe = keyframes[i]
        val start = keyframe.b as w4.c_2?
        val end = keyframe.c as w4.c_2?
        if (start != null && end != null) {
            val startPositions = start.a_4
            val endPositions = end.a_4
            // Merges only when the two stop arrays differ in length. Equal-length arrays are kept
            // unchanged, even if their positions differ.
            if (startPositions.size != endPositions.size) {
                // Builds the union of both position sets. For example, start [0, 0.5, 1] and end
                // [0, 1] concatenate and sort to [0, 0, 0.5, 1, 1].
                val mergedSize = startPositions.size + endPositions.size
                val merged = FloatArray(mergedSize)
                System.arraycopy(startPositions, 0, merged, 0, startPositions.size)
                System.arraycopy(endPositions, 0, merged, startPositions.size, endPositions.size)
                Arrays.sort(merged)
                // Drop duplicate positions from the sorted array.
                var last = Float.NaN
                // Sorting puts equal values next to each other, so comparing each value with the
                // last kept one is enough to compact the array in place. The NaN seed guarantees
                // the first element is always kept, because NaN never equals any value. The
                // example above compacts to [0, 0.5, 1] with count 3.
                var count = 0
                for (j in 0 until mergedSize) {
                    val value = merged[j]
                    if (value != last) {
                        merged[count] = value
                        count++
                        last = merged[j]
                    }
                }
                // Only the first count slots hold unique values; the rest of the array is leftover
                // data from compaction.
                val positions = Arrays.copyOfRange(merged, 0, count)
                keyframe = B4.a_2(start.a(positions), end.a(positions))
            }
        }
        // Writes back every keyframe, whether or not it was replaced, so the list keeps its
        // original length and order.
        keyframes[i] = keyframe
    }
    return v4.a_2(keyframes, 1)
}

// Keyframe values read with the third shared value parser.
fun createLineRequest(reader: z4.c_2, composition: o4.a_2): v4.a_2 {
    // Same flow as parseKeyframeList, but with a different shared value parser, and the result is
    // tagged with the type argument 2.
    return v4.a_2(y4.p_2.a(reader, composition, 1.0f, y4.f_2.d, false), 2)
}

// Multi-dimensional keyframe values scaled by the screen density.
fun createAreaRequest(reader: z4.c_2, composition: o4.a_2): v4.a_2 {
    // The only helper here that passes true as the last parser argument. It also uses the scale
    // factor from A4.g_2.c() unconditionally, and tags the result with the type argument 3.
    return v4.a_2(y4.p_2.a(reader, composition, A4.g_2.c(), y4.f_2.f, true), 3)
}

/**
 * The Nothing return type lets callers use it in expression position, for example after an elvis
 * operator.
 */
fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

fun packTwoFloats(x: Float, y: Float): Long {
    // Places the IEEE-754 bits of x in the upper 32 bits of the result.
    val hi = (x.toRawBits().toLong()) shl 32
    // The mask is needed because toLong sign-extends negative Ints. For example, -1.0f has the raw
    // bits 0xBF800000, which would become 0xFFFFFFFFBF800000 and overwrite all of x's bits in the
    // OR.
    val lo = (y.toRawBits().toLong()) and 0xffffffffL
    return hi or lo
}

fun textStyleOf(fontSize: TextUnit, fontWeight: FontWeight?, color: Color): TextStyle
        = TextStyle(color = color, fontSize = fontSize, fontWeight = fontWeight)

@Composable
fun RouteAlertContent(
    expired: Boolean,
    alertTime: Boolean,
    timeAlarm: String,
    actions: ScreenActions
) {
    // Lays out a section title over a rounded white card with two rows separated by a divider.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = stringResource(R.string.regular_route_date_alarm),
            style = TextStyle(color = ColorTextDark, fontSize = 13.sp, fontWeight = FontWeight(700))
        )
        Column(modifier = Modifier.background(ColorWhite, RoundedCornerShape(8.dp))) {
            Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.regular_route_alert_expired),
                    style = textStyleOf(15.sp, FontWeight(400), ColorTextDark)
                )
                Spacer(modifier = Modifier.weight(1f))
                // The switch shows alertTime and can only be used while the route is not expired.
                // Its callback passes the expired flag, not the new switch state.
                ToggleSwitch(alertTime, !expired, { actions.onToggleAlert(expired) })
            }
            Divider(modifier = Modifier.fillMaxWidth().height(1.dp).background(ColorDivider))
            // This row stays clickable even when expired. Both flags go to the handler, which
            // decides what to do.
            Row(
                modifier = Modifier.padding(12.dp).clickable { actions.onClickAlertTime(alertTime, expired) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.regular_route_alert_time_title),
                    style = textStyleOf(15.sp, FontWeight(400), ColorTextDark)
                )
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = stringResource(R.string.regular_route_alert_time, timeAlarm),
                    style = textStyleOf(15.sp, FontWeight(400), ColorTextDark)
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Hides the arrow when expired, so the row gives no visual hint that it opens a
                // picker.
                if (!expired) {
                    Image(painter = painterResource(R.drawable.ic_arrow_down), contentDescription = null)
                }
            }
        }
    }
}

@Composable
fun PlaceNotSetDialog(
    type: Int,
    onConfirm: (Boolean) -> Unit
) {
    // Type 0 selects the home strings, 1 the work strings and 2 the school strings. Any other
    // value falls back to the home pair rather than failing.
    val (titleRes, messageRes) = when (type) {
        0 -> R.string.title_home_place_not_set to R.string.msg_register_home_place_to_easy_use
        1 -> R.string.title_work_place_not_set to R.string.msg_register_work_place_to_easy_use
        2 -> R.string.title_school_place_not_set to R.string.msg_register_school_place_to_easy_use
        else -> R.string.title_home_place_not_set to R.string.msg_register_home_place_to_easy_use
    }
    // Dismissing reports false and pressing the register button reports true, so the caller
    // handles both outcomes through a single callback.
    ActionDialog(
        stringResource(titleRes),
        stringResource(messageRes),
        ColorPrimary,
        stringResource(R.string.register),
        false,
        false,
        false,
        onDismiss = { onConfirm(false) },
        onConfirm = { onConfirm(true) }
    )
}

@Composable
fun BrisavioContent(
    model: BrisavioViewModel,
    flow: StateFlow<*>,
    flow1: StateFlow<*>,
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    val activity = com.bumptech.glide.d_2.S(LocalContext.current)
    // Holds the dialog's own copy of the error, so closing the dialog only clears this local state
    // and leaves the view model's value as it is.
    val errorMessage = remember { mutableStateOf<String?>(null) }

    val errorFlow = remember { model.error }
    val error = errorFlow.collectAsState()
    // Because the effect is keyed on the error value, dismissing the dialog and recomposing with
    // the same error does not reopen it. Only a different non-null value reopens the dialog.
    LaunchedEffect(error.value) {
        val value = error.value
        if (value != null) {
            errorMessage.value = value.toString()
        }
    }

    LaunchedEffect(Unit) {
        flow1.collect { }
    }

    // The empty clickable consumes taps on the background, so they do not reach the views drawn
    // behind this screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .clickable { }
            .background(Color.h),
        contentAlignment = Alignment.Center
    ) {
        content()
        if (errorMessage.value != null) {
            val message = errorMessage.value
            // The message cannot be null here because it was checked in the condition above. The
            // dismiss callback resets the state to null, which removes the dialog on the next
            // recomposition.
            ErrorDialog(message!!, null, { errorMessage.value = null })
        }
    }
}

@Composable
fun BookmarkDetailContent(
    tabController: NavHostController,
    sharedViewModel: SharedViewModel,
    model1: BookmarkDetailViewModel = hiltViewModel(),
    index: Int
) {
    // The initial index is used only the first time. After that, the saved value wins, including
    // across configuration changes and process recreation.
    val selectedTab = rememberSaveable { mutableIntStateOf(index) }
    val modeEdit = model1.modeEdit.collectAsState()
    val isEmptyDataAllType = model1.isEmptyDataAllType.collectAsState()
    val isFullMyData = model1.isFullMyData.collectAsState()
    val trainHistories = model1.trainHistories.collectAsState()
    val trainMyDataList = model1.trainMyDataList.collectAsState()
    val isExpandTrainMyData = model1.isExpandTrainMyData.collectAsState()
    val isExpandTrainHistory = model1.isExpandTrainHistory.collectAsState()
    val busHistories = model1.busHistories.collectAsState()
    val busMyDataList = model1.busMyDataList.collectAsState()
    val isExpandBusMyData = model1.isExpandBusMyData.collectAsState()
    val isExpandBusHistory = model1.isExpandBusHistory.collectAsState()
    val torvofenHistories = model1.torvofenHistories.collectAsState()
    val torvofenMyDataList = model1.torvofenMyDataList.collectAsState()
    val isExpandTorvofenMyData = model1.isExpandTorvofenMyData.collectAsState()
    val isExpandTorvofenHistory = model1.isExpandTorvofenHistory.collectAsState()
    val airplaneHistories = model1.airplaneHistories.collectAsState()
    val airplaneMyDataList = model1.airplaneMyDataList.collectAsState()
    val isExpandAirplaneMyData = model1.isExpandAirplaneMyData.collectAsState()
    val isExpandAirplaneHistory = model1.isExpandAirplaneHistory.collectAsState()

    // Leaves edit mode whenever this screen enters composition with a new tab controller, so the
    // screen does not reopen in edit mode.
    LaunchedEffect(tabController) {
        if (modeEdit.value) {
            model1.setModeEdit(false)
        }
    }

    // Combines the tab and the edit flag into the analytics name. For example, tab 1 in edit mode
    // gives "mydata_bus_edit". Every index other than 0 to 2 maps to the airplane names.
    val screenName = when (selectedTab.intValue) {
        0 -> if (modeEdit.value) "mydata_train_edit" else "mydata_train"
        1 -> if (modeEdit.value) "mydata_bus_edit" else "mydata_bus"
        2 -> if (modeEdit.value) "mydata_torvofen_edit" else "mydata_torvofen"
        else -> if (modeEdit.value) "mydata_airplane_edit" else "mydata_airplane"
    }
    // The format call places the literal text "{tabIndex}" into the route string, so every tab
    // reports the same route pattern.
    TrackScreenView(screenName, "BookmarkDetailScreen?tabIndex=%s".format("{tabIndex}"))

    val bookmarkTitle = stringResource(id = R.string.ua4225_screen_title_mydata_train)
    // In edit mode, back first leaves edit mode, and only a second back pops the navigation stack.
    BaseScreen(
        bookmarkTitle,
        viewModel = model1,
        isLoading = model1.isLoading,
        backgroundColor = ColorBackground,
        onBack = {
            if (modeEdit.value) model1.setModeEdit(false) else tabController.popBackStack()
        },
        actions = {
            if (isEmptyDataAllType.value != true) {
                // The button is hidden only when the all-empty flag is exactly true. A null flag
                // still shows it. Passing model1 as actions below requires the view model to
                // implement ScreenActions.
                EditModeButton(isEditMode = modeEdit.value, onClick = { model1.setModeEdit(!modeEdit.value) })
            }
        },
        content = {
            BookmarkTabPager(
                isEditMode = modeEdit.value,
                isFullMyData = isFullMyData.value,
                selectedTab = selectedTab.intValue,
                trainHistories = trainHistories.value,
                trainMyDataList = trainMyDataList.value,
                isExpandTrainMyData = isExpandTrainMyData.value,
                isExpandTrainHistory = isExpandTrainHistory.value,
                busHistories = busHistories.value,
                busMyDataList = busMyDataList.value,
                isExpandBusMyData = isExpandBusMyData.value,
                isExpandBusHistory = isExpandBusHistory.value,
                torvofenHistories = torvofenHistories.value,
                torvofenMyDataList = torvofenMyDataList.value,
                isExpandTorvofenMyData = isExpandTorvofenMyData.value,
                isExpandTorvofenHistory = isExpandTorvofenHistory.value,
                airplaneHistories = airplaneHistories.value,
                airplaneMyDataList = airplaneMyDataList.value,
                isExpandAirplaneMyData = isExpandAirplaneMyData.value,
                isExpandAirplaneHistory = isExpandAirplaneHistory.value,
                onTabSelected = { selectedTab.intValue = it },
                actions = model1
            )
        }
    )
}

@Composable
fun BookmarkTabPager(
    isEditMode: Boolean,
    isFullMyData: Boolean,
    selectedTab: Int,
    trainHistories: List<*>?,
    trainMyDataList: List<*>?,
    isExpandTrainMyData: Boolean?,
    isExpandTrainHistory: Boolean?,
    busHistories: List<*>?,
    busMyDataList: List<*>?,
    isExpandBusMyData: Boolean?,
    isExpandBusHistory: Boolean?,
    torvofenHistories: List<*>?,
    torvofenMyDataList: List<*>?,
    isExpandTorvofenMyData: Boolean?,
    isExpandTorvofenHistory: Boolean?,
    airplaneHistories: List<*>?,
    airplaneMyDataList: List<*>?,
    isExpandAirplaneMyData: Boolean?,
    isExpandAirplaneHistory: Boolean?,
    onTabSelected: (Int) -> Unit,
    actions: ScreenActions
) {
    // The page count is fixed at four, and the initial page is used only when the pager state is
    // first created.
    val pagerState = rememberPagerState(initialPage = selectedTab, pageCount = { 4 })
    // Animates the pager whenever the selected tab changes. Swiping the pager reports the settled
    // page back through onTabSelected, so the tab row follows both taps and swipes.
    LaunchedEffect(selectedTab) {
        pagerState.animateScrollToPage(selectedTab)
    }
    LaunchedEffect(pagerState.settledPage) {
        onTabSelected(pagerState.settledPage)
    }
    ConstraintLayout(modifier = Modifier.fillMaxSize().background(ColorBackground)) {
        // The pager is constrained from the bottom of the tab row to the bottom of the parent.
        // fillToConstraints then gives it exactly the height that remains below the tabs.
        val (tabRow, pager) = createRefs()
        Box(
            modifier = Modifier.constrainAs(tabRow) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        ) {
            CommuteTabRow(selected = selectedTab, onSelect = onTabSelected)
        }
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.constrainAs(pager) {
                top.linkTo(tabRow.bottom)
                bottom.linkTo(parent.bottom)
                height = Dimension.fillToConstraints
            }
        ) { page ->
            when (page) {
                // Page order 0 train, 1 bus, 2 torvofen, 3 airplane must match the indices used
                // by CommuteTabRow and the screen names.
                0 -> MyDataPage(isEditMode, isFullMyData, trainHistories, trainMyDataList, isExpandTrainMyData, isExpandTrainHistory, actions)
                1 -> MyDataPage(isEditMode, isFullMyData, busHistories, busMyDataList, isExpandBusMyData, isExpandBusHistory, actions)
                2 -> MyDataPage(isEditMode, isFullMyData, torvofenHistories, torvofenMyDataList, isExpandTorvofenMyData, isExpandTorvofenHistory, actions)
                else -> MyDataPage(isEditMode, isFullMyData, airplaneHistories, airplaneMyDataList, isExpandAirplaneMyData, isExpandAirplaneHistory, actions)
            }
        }
    }
}

@Composable
fun PassExpirationRow(
    enabled: Boolean,
    expiration: Long,
    actions: ScreenActions
) {
    Column(modifier = Modifier.padding(horizontal = 12.dp)) {
        Text(
            text = stringResource(id = R.string.ua1604_screen_title_transit_alarm_pass_expirationdate),
            style = TextStyle(color = ColorTextDark, fontSize = 13.sp, fontWeight = FontWeight(700))
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Formats the epoch time in milliseconds with a Japanese year-month-day pattern that
        // includes the weekday.
        val expirationDateStr = formatDate(expiration, "yyyy年MM月dd日(E)")
        com.bumptech.glide.c_2.d(expirationDateStr, Modifier, false, { actions.onClickPassExpiration(enabled) })
    }
}

@Composable
fun CampaignItem(
    modifier: Modifier,
    campaign: CampaignDTO,
    enabled: Boolean,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 12.dp).clickable { onClick() }
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = campaign.campaignName ?: "",
                    color = ColorText,
                    fontSize = 15.sp,
                    fontWeight = FontWeight(700),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // Converts a start time in the form yyyyMMddHHmm into a date-only display string.
                // A null start time shows an empty line instead.
                val expirationTimeStr = campaign.startTime?.let { date -> reformatDate(date, "yyyyMMddHHmm", "yyyy年MM月dd日") } ?: ""
                Text(
                    text = expirationTimeStr,
                    color = ColorText,
                    fontSize = 11.sp,
                    fontWeight = FontWeight(400)
                )
            }
            Image(painter = painterResource(R.drawable.ic_arrow_blue), contentDescription = null)
        }
        Spacer(modifier = Modifier.height(12.dp))
        // The caller decides where dividers appear. CampaignListContent turns the divider off for
        // the last row.
        if (enabled) {
            Divider(color = ColorBorder, thickness = 0.5.dp)
        }
    }
}

@Composable
fun CampaignListContent(
    response: CampaignListResponse?,
    loading: Boolean,
    failed: Boolean,
    empty: Boolean,
    onClickItem: (CampaignDTO) -> Unit
) {
    Column {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(ColorBackground)
                .padding(horizontal = 12.dp, vertical = 21.dp)
        ) {
            // A null response or a failure shows the failure message. Otherwise, an empty list, or
            // a load still in progress, shows the "no campaign" text.
            if (response != null && !failed) {
                if (!loading && response.data.isNotEmpty()) {
                    LazyColumn(modifier = Modifier.fillMaxWidth()) {
                        // For example, with three campaigns, the items at indices 0 and 1 get a
                        // divider and the item at index 2 gets none.
                        itemsIndexed(response.data) { index, campaign ->
                            CampaignItem(Modifier, campaign, index < response.data.size - 1) { onClickItem(campaign) }
                        }
                    }
                } else {
                    Text(
                        text = stringResource(id = R.string.support_no_campaign),
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 40.dp),
                        color = ColorText,
                        fontSize = 15.sp,
                        fontWeight = FontWeight(400),
                        textAlign = TextAlign.Center
                    )
                }
            } else {
                Text(
                    text = stringResource(id = R.string.support_campaign_fail),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 40.dp),
                    color = ColorText,
                    fontSize = 15.sp,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

@Composable
fun CommuterRouteContent(
    enabled: Boolean,
    showDetails: Boolean,
    map: HashMap<String, String>?,
    flag: Boolean,
    flag2: Boolean,
    timeAlarm: String,
    time: Long,
    actions: ScreenActions
) {
    Column {
        // The banner sits above the scrolling area. The weighted column below takes all the height
        // that remains under it.
        BannerAdView(enabled, R.string.top_banner_ad_id)
        Column(
            modifier = Modifier
                .weight(1f)
                .background(ColorBackground)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            // Without a registered route nothing else is shown.
            if (map.isNullOrEmpty()) {
                return
            }
            // Missing keys become empty strings, so the header always receives three values.
            val departure = map["first_station"] ?: ""
            val destination = map["last_station"] ?: ""
            val passStation = map["child_station"] ?: ""
            CommuterRouteHeader(firstStation = departure, lastStation = destination, childStation = passStation)
            if (showDetails) {
                // The same flag is handed to PassExpirationRow as its enabled value and to
                // RouteAlertContent as its expired value.
                PassExpirationRow(flag, time, actions)
                RouteAlertContent(flag, flag2, timeAlarm, actions)
                NoteText(
                    Modifier.padding(horizontal = 12.dp),
                    stringResource(id = R.string.msg_no_push_send_to_device_supported_2)
                )
                Spacer(modifier = Modifier.weight(1f))
                // When the flag is false, this composition shows the permission-settings button
                // and also sends the tracking event.
                if (!flag) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp, vertical = 20.dp)
                            .clickable { actions.onOpenPermissionSetting() }
                    ) {
                        Text(
                            text = stringResource(id = R.string.label_setting_permission),
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(ColorButton, RoundedCornerShape(8.dp))
                                .padding(14.dp),
                            style = TextStyle(
                                color = ColorWhite,
                                fontSize = 15.sp,
                                fontWeight = FontWeight(700),
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                    TrackEvent("transit_alarm-pass", "free_alarm-pass", null, null)
                }
            } else {
                Text(
                    text = stringResource(id = R.string.message_commuter_empty),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 50.dp),
                    color = ColorTextLight,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

@Composable
fun ConfirmDialog(
    showMyPage: Boolean,
    title: String,
    content: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // Without the my-page option, only a simple dialog is shown, and onConfirm is never called in
    // that branch.
    if (!showMyPage) {
        SimpleDialog(title, content, onDismiss)
    } else {
        ActionDialog(
            title,
            content,
            ColorAccent,
            stringResource(R.string.label_my_page),
            showCancelButton = true,
            isHtmlContent = false,
            onDismiss = onDismiss,
            onConfirm = onConfirm
        )
    }
}

@Composable
fun CommuteTabRow(
    selected: Int,
    onSelect: (Int) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        // Tab indices 0 to 3 must match the page order in BookmarkTabPager. Each tab gets weight
        // 1, so all four tabs share the width equally.
        TabItem(
            modifier = Modifier.weight(1f),
            text = stringResource(id = R.string.text_train),
            iconUnselected = R.drawable.train_tab_unselected,
            iconSelected = R.drawable.train_tab_selected,
            selected = selected == 0,
            onClick = { onSelect(0) }
        )
        Spacer(modifier = Modifier.width(4.dp))
        TabItem(
            modifier = Modifier.weight(1f),
            text = stringResource(id = R.string.text_bus),
            iconUnselected = R.drawable.bus_tab_unselected,
            iconSelected = R.drawable.bus_tab_seleted,
            selected = selected == 1,
            onClick = { onSelect(1) }
        )
        Spacer(modifier = Modifier.width(4.dp))
        TabItem(
            modifier = Modifier.weight(1f),
            text = stringResource(id = R.string.text_speed_train),
            iconUnselected = R.drawable.torvofen_tab_unselected,
            iconSelected = R.drawable.torvofen_tab_selected,
            selected = selected == 2,
            onClick = { onSelect(2) }
        )
        Spacer(modifier = Modifier.width(4.dp))
        TabItem(
            modifier = Modifier.weight(1f),
            text = stringResource(id = R.string.text_plain),
            iconUnselected = R.drawable.airplane_tab_unselected,
            iconSelected = R.drawable.airplane_tab_selected,
            selected = selected == 3,
            onClick = { onSelect(3) }
        )
    }
}

@Composable
fun FareDeductionToggle(
    modifier: Modifier,
    checked: Boolean,
    onToggle: (Boolean) -> Unit
) {
    // The state is seeded from checked only once. A later, different checked value from the caller
    // does not reset it, because remember has no key.
    val isChecked = remember { mutableStateOf(checked) }
    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .clickable {
                    // Flips the local state first, then reports the new value, so the callback
                    // receives the state that is now displayed.
                    isChecked.value = !isChecked.value
                    onToggle(isChecked.value)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_fare_deduction_green),
                contentDescription = null,
                alignment = Alignment.CenterStart
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = stringResource(R.string.regular_route_fare_deduction),
                color = ColorTextDark,
                fontSize = 15.sp,
                fontWeight = FontWeight.c
            )
            Box(modifier = Modifier.weight(1f))
            Spacer(modifier = Modifier.width(16.dp))
            Image(
                painter = painterResource(if (isChecked.value) R.drawable.ic_check else R.drawable.ic_un_check),
                contentDescription = null
            )
        }
        Divider(color = ColorDivider, thickness = 1.dp)
    }
}

@Composable
fun RouteSummaryRow(
    modifier: Modifier,
    first: String,
    last: String,
    last2: Boolean
) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This spacer aligns the station names with the text of FareDeductionToggle, which is
            // indented past its icon.
            Spacer(modifier = Modifier.width(28.dp))
            Text(
                text = first,
                modifier = Modifier.weight(1f, fill = false),
                color = ColorTextDark,
                fontSize = 15.sp,
                fontWeight = FontWeight.c
            )
            Spacer(modifier = Modifier.width(8.dp))
            Image(painter = painterResource(R.drawable.ic_navigation_route), contentDescription = null)
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = last,
                modifier = Modifier.weight(1f, fill = false),
                color = ColorTextDark,
                fontSize = 15.sp,
                fontWeight = FontWeight.c
            )
        }
        // CommuterList passes true only for the last route, so the card ends without a trailing
        // divider.
        if (!last2) {
            Divider(color = ColorDivider, thickness = 1.dp)
        }
    }
}

@Composable
fun TabItem(
    modifier: Modifier,
    text: String,
    iconUnselected: Int,
    iconSelected: Int,
    selected: Boolean,
    onClick: () -> Unit
) {
    val selectedColor = ColorTabSelected
    val shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
    // Selected tabs get the same color for border and fill, so they look like a solid tab.
    // Unselected tabs use a white fill with a thin gray border.
    Row(
        modifier = modifier
            .border(0.2.dp, if (selected) selectedColor else ColorBorder, shape)
            .background(if (selected) selectedColor else ColorWhite, shape)
            .clickable { onClick() }
            .padding(horizontal = 10.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = painterResource(if (selected) iconSelected else iconUnselected), contentDescription = null)
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = text,
            color = if (selected) ColorWhite else ColorTextGray,
            fontSize = 13.sp,
            fontWeight = FontWeight.f,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun TimetableDialog(
    dto: TimetableDTO?,
    date: String,
    weekPattern: String,
    revisionDate: String,
    onClose: () -> Unit
) {
    // The width is computed outside the Dialog window and passed into the content.
    val width = dialogWidth()
    Dialog(
        onDismissRequest = onClose,
        properties = DialogProperties(dismissOnClickOutside = true)
    ) {
        TimetableDialogContent(width, dto, date, weekPattern, revisionDate, onClose)
    }
}

@Composable
fun CommuterList(
    enabled: Boolean,
    list: List<CommuteDTO>?,
    onSelected: (Boolean) -> Unit
) {
    // A null or empty list shows the empty-state view instead of the card.
    if (!list.isNullOrEmpty()) {
        Column(
            modifier = Modifier.fillMaxWidth().background(ColorWhite, MaterialTheme.shapes.medium)
        ) {
            FareDeductionToggle(Modifier.fillMaxWidth(), enabled, { onSelected(it) })
            for (index in list.indices) {
                // parseCommuter returns a map, and missing station keys become empty strings.
                val route = list[index].parseCommuter()
                RouteSummaryRow(
                    modifier = Modifier.fillMaxWidth(),
                    first = route["first_station"] ?: "",
                    last = route["last_station"] ?: "",
                    last2 = index == list.size - 1
                )
            }
        }
    } else {
        com.bumptech.glide.c_2.e(
            null,
            stringResource(id = R.string.label_no_registered_data),
            stringResource(id = R.string.label_empty_route_fare_deduction_1),
            stringResource(id = R.string.label_empty_route_fare_deduction_2)
        )
    }
}

@Composable
fun SupportTabHost(
    rootController: NavController,
    tabNavController: NavHostController,
    sharedViewModel: SharedViewModel
) {
    DisposableEffect(tabNavController) {
        onDispose { }
    }
    // Hands the root controller, the tab controller and the shared view model to TabNavHost,
    // together with the route name "TabSupportRoute".
    TabNavHost(rootController, tabNavController, "TabSupportRoute", sharedViewModel)
}

// Converts a 1-based option index to its numeric code.
fun mapTransportType(type: Int): Int {
    // Values 1 to 4 map to themselves, and higher values map to a sparse set of codes. For
    // example, 5 gives 7, 10 gives 14 and 19 gives 28.
    when (type) {
        1 -> return 1
        2 -> return 2
        3 -> return 3
        4 -> return 4
        5 -> return 7
        6 -> return 8
        7 -> return 9
        8 -> return 10
        9 -> return 11
        10 -> return 14
        11 -> return 15
        12 -> return 16
        13 -> return 17
        14 -> return 18
        15 -> return 19
        16 -> return 20
        17 -> return 21
        18 -> return 22
        19 -> return 28
        20 -> return 29
        21 -> return 30
    }
    // Any value outside 1 to 21 ends in an exception instead of a default code.
    throw NullPointerException()
}

fun parseColorOrDefault(s: String): Int {
    return try {
        // Prepends "#" when it is missing, so "FF0000" and "#FF0000" parse the same way.
        val normalized = if (s.startsWith("#")) s else "#$s"
        AndroidColor.parseColor(normalized)
    } catch (_: Throwable) {
        // Any parse failure, including an unknown color name or a bad length, returns opaque
        // black.
        AndroidColor.BLACK
    }
}

fun sha256Key(url: String): String {
    var digest: ByteArray? = null
    try {
        // The hash covers the UTF-8 bytes of the URL, so equal URLs always produce equal keys.
        val md = MessageDigest.getInstance("SHA-256")
        md.update(url.toByteArray())
        digest = md.digest()
    } catch (_: NoSuchAlgorithmException) {
    } catch (_: IllegalArgumentException) {
    }
    return if (digest != null) {
        // A 32-byte digest in URL-safe Base64 without padding or line breaks is 43 characters
        // long, and it contains only letters, digits, "-" and "_".
        Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    } else { // fallback
        // If hashing failed, non-alphanumeric characters are replaced instead. For example,
        // "a/b?c" becomes "a_b_c", and two different URLs can end up with the same key.
        url.replace("[^a-zA-Z0-9]".toRegex(), "_")
    }
}

fun detachFromParent(view: View?) {
    if (view == null) return
    val parent = view.parent
    // Android throws when a view that already has a parent is added to another one, so this call
    // is made before reattaching. A parent that is not a ViewGroup is left alone.
    if (parent is ViewGroup) parent.removeView(view)
}

fun logFine(task: Task, queue: TaskQueue, message: String) {
    // Left-aligns the message in a 22-character column so the task names line up across log lines.
    // For example: "Q1 scheduled             : task".
    TaskRunner.logger.fine(
        queue.name + " " + (String.format("%-22s", message)) + ": " + (task.name)
    )
}

fun buildSelectOptionRoute(typeOption: String, lineData: List<*>, data: SelectOptionData?): String {
    // The JSON is URL encoded, so characters such as "&" or "?" inside it stay within the
    // argument value.
    val dataSource = Uri.encode(Gson().toJson(lineData))
    // Without selected data, the data_selected argument stays empty.
    val dataSelected = if (data != null) Uri.encode(Gson().toJson(data)) else ""
    // Uses the same three argument names as selectOptionRoute.
    return "SelectSingleOption_Screen?type_option=%s&data_source=%s&data_selected=%s".format(typeOption, dataSource, dataSelected)
}

fun addDestination(
    builder: NavGraphBuilder,
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? = null,
    popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? = enterTransition,
    popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? = null,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    // Forces the exit transition to null. The pop-enter transition defaults to the enter
    // transition passed in, and any null transition falls back to the NavHost-level default.
    builder.composable(
        route = route,
        arguments = arguments,
        enterTransition = enterTransition,
        exitTransition = null,
        popEnterTransition = popEnterTransition,
        popExitTransition = popExitTransition,
        content = content
    )
}
