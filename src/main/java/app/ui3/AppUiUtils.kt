/*
 * Gathers the app's shared Compose UI and helper code in one object. It holds screens for choosing
 * an airport and reporting a line direction, a walking-route map, and dialog sheets for alarms,
 * actions and move times; the full screens show view-model errors through CommonScreenScaffold's
 * dialog. Beside them are fling-snapping helpers for lazy lists, commute alarm scheduling through
 * AlarmManager, and a JSON parser that turns a custom ad layout into elements, conditions and
 * click areas. A key-event dispatch path for platforms below API 28 caches its reflective lookups
 * in the object's fields. The closing overloads take an explicit Composer and change flags and
 * forward to the composables above.
 */
@file:OptIn(ExperimentalSnapperApi::class)

package app.ui3

import U.*

import adlayout.ClickArea
import adlayout.CustomLayout
import adlayout.ErrorCode
import adlayout.ImageListObject
import adlayout.IntEnums
import adlayout.LayoutCondition
import adlayout.LayoutElement
import adlayout.LayoutObject
import adlayout.ResponseParseException
import adlayout.TaggedPair
import adlayout.TaggedQuad
import adlayout.TextObject
import adlayout.TimeRange
import adlayout.UnknownEnumException
import com.altezo.android.callback.AlarmCallback as AlarmScheduleCallback
import listener.AdViewHolder as AlarmSheetState
import app.compose.resources.UiComponents.screenTrack as LogScreenView
import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.Window
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.expandVertically
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.WrappedDrawable
import androidx.core.os.BundleCompat
import androidx.core.view.X_2
import androidx.core.view.Y_2
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.lazy.LazyListState
import androidx.navigation.NavHostController
import app.transit.ui.BaseViewModel
import com.altezo.android.R
import com.altezo.android.model.AirportDTO
import com.altezo.android.model.CommuteDTO
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import com.altezo.android.service.alarm.AlarmCommuteNotificationReceiver
import com.altezo.android.viewmodel.AirplaneSelectOptionViewModel
import com.altezo.android.viewmodel.ReportSelectDirectionViewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.gson.Gson
import app.text.SearchUiHelpers.formatDate
import app.navigation.navigateBack
import common.noRippleClickable
import adlayout.parseImage
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.LazyListSnapperLayoutInfo
import dev.chrisbanes.snapper.SnapOffsets
import dev.chrisbanes.snapper.SnapperFlingBehavior
import dev.chrisbanes.snapper.SnapperFlingBehaviorDefaults
import dev.chrisbanes.snapper.SnapperLayoutInfo
import dev.chrisbanes.snapper.SnapperLayoutItemInfo
import dev.chrisbanes.snapper.rememberSnapperFlingBehavior
import dimens.Dimens
import drag.DragState
import io.github.taltevio.composecalendar.day.DayState
import kotlinx.coroutines.flow.StateFlow
import logging.AppLog
import okio.Buffer
import org.json.JSONObject
import res.getAppString
import app.result.ActivityResultHolder as SavedParcelable
import theme.AppColors
import java.io.EOFException
import java.io.Serializable
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.charset.Charset
import java.text.DecimalFormat
import java.time.LocalDate
import java.util.regex.Pattern
import androidx.compose.ui.window.Dialog as ComposeDialog
import lowered.call
import lowered.colorOf
import lowered.isDefault
import androidx.compose.runtime.Composer

/**
 * The object keeps only four fields, all reflection caches read and written by
 * dispatchKeyEventCompat; every other member works from its arguments, composition locals and the
 * system services it looks up.
 */
object AppUiUtils {

/**
 * Set after the first attempt to find the action bar's onMenuKeyEvent method, whether or not it
 * was found, so a missing method is looked up only once and the null below is then kept for the
 * process.
 */
var menuKeyLookupDone: Boolean = false
/**
 * The reflected action bar method, or null when the lookup failed or has not run yet; it is
 * meaningful only once menuKeyLookupDone is true.
 */
var onMenuKeyEventMethod: Method? = null
/**
 * Same once-only rule as menuKeyLookupDone, applied to the Dialog field lookup.
 */
var keyListenerLookupDone: Boolean = false
/**
 * Dialog's private mOnKeyListener field, made accessible, or null when the lookup failed; it is
 * read anew for each dialog instance in dispatchKeyEventCompat.
 */
var onKeyListenerField: Field? = null

/**
 * A screen with a title bar: its back arrow runs [onBackClick], [actions] stand at its end; [viewModel]'s errors show
 * as its dialog (CommonScreenScaffold, which shows no progress indicator for [isLoading]).
 */
@Composable
fun AppScaffold(
    title: String,
    viewModel: BaseViewModel?,
    isLoading: StateFlow<Boolean>?,
    onBackClick: () -> Unit,
    actions: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
) = CommonScreenScaffold(
    title = title,
    viewModel = viewModel,
    isLoading = isLoading,
    navigationIcon = { app.compose.theme.BackNavigationIcon(onBackClick) },
    actions = actions,
    content = content,
)

/**
 * The walking route's map: both stations as labelled markers at [fromPosition] and [toPosition], and the route's
 * [locations] as a line.
 */
@Composable
fun StationMap(
    modifier: Modifier,
    fromName: String,
    fromExitName: String,
    fromPosition: com.google.android.gms.maps.model.LatLng,
    toName: String,
    toExitName: String,
    toPosition: com.google.android.gms.maps.model.LatLng,
    locations: List<com.altezo.android.model.LocationDTO>?,
    cameraPositionState: com.google.maps.android.compose.CameraPositionState,
) = com.google.maps.android.compose.GoogleMap(modifier = modifier, cameraPositionState = cameraPositionState) {
    // The name and exit strings are the marker's keys, so its composable label is redrawn into the
    // marker image only when one of them changes. rememberMarkerState takes the position only as
    // its starting value, so a later fromPosition does not move the marker. The label flag is true
    // here and false for the arrival marker.
    com.google.maps.android.compose.MarkerComposable(fromName, fromExitName, state = com.google.maps.android.compose.rememberMarkerState(position = fromPosition)) {
        app.content.StationMarkerLabel(R.drawable.ic_route_pin, fromExitName, true, fromName)
    }
    com.google.maps.android.compose.MarkerComposable(toName, toExitName, state = com.google.maps.android.compose.rememberMarkerState(position = toPosition)) {
        app.content.StationMarkerLabel(R.drawable.ic_route_pin, toExitName, false, toName)
    }
    // A null or empty list draws no line, so a route without points still shows both markers.
    if (!locations.isNullOrEmpty()) {
        com.google.maps.android.compose.Polyline(points = locations.map { it.toLatLng() })
    }
}

/** The map's buttons at its corner: back to the departure marker, zoom in, zoom out. */
@Composable
fun ZoomControls(modifier: Modifier, onMarkerClick: () -> Unit, onZoomInClick: () -> Unit, onZoomOutClick: () -> Unit) =
    androidx.compose.foundation.layout.Column(modifier.padding(8.dp)) {
        // Pairs each icon with its handler; they are drawn top to bottom in this order as 40 dp
        // white squares, each with 4 dp of padding around it and no content description.
        listOf(R.drawable.ic_map_marker_blue to onMarkerClick, R.drawable.ic_plus to onZoomInClick, R.drawable.ic_minus to onZoomOutClick)
            .forEach { (icon, onClick) ->
                androidx.compose.foundation.Image(
                    androidx.compose.ui.res.painterResource(icon), null,
                    Modifier.padding(4.dp).size(40.dp).background(Color.White).clickable(onClick = onClick),
                )
            }
    }

/**
 * Groups the integer part with commas and rounds any fraction away, so "1234567.8" becomes
 * "1,234,568". Text that does not parse as a number, such as "12:30", comes back unchanged.
 */
fun formatThousands(s: String?): String {
    if (s == null) return s.toString()
    try {
        val num = s.toDouble()
        val df = DecimalFormat("#,###")
        return df.format(num)
    } catch (e: NumberFormatException) {
        return s
    }
}

/**
 * Reads the array as left, top, right, bottom and returns the shorter side: [10, 20, 110, 70]
 * gives width 100 and height 50, so the result is 50. The array needs at least four entries, and a
 * reversed edge yields a negative side.
 */
fun minRectSide(rect: IntArray): Int {
    val width = rect[2] - rect[0]
    val height = rect[3] - rect[1]
    return minOf(width, height)
}

/**
 * On API 34 and up the class-checked BundleCompat lookup is used. Below that, the untyped
 * getParcelable result is cast with as?, so a stored value of another type gives null, as a
 * missing key does.
 */
fun Bundle.getParcelableFromBundle(key: String): SavedParcelable? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        BundleCompat.getParcelable(this, key, SavedParcelable::class.java)
    } else {
        getParcelable<Parcelable>(key) as? SavedParcelable
    }
}

/**
 * The resource's resolved string value, normally the path of the file picked for the current
 * configuration, is the cache key, so the bitmap is decoded again only when a different file would
 * be used. The resource must have a string value and load as a BitmapDrawable; otherwise the !! or
 * the cast throws.
 */
@Composable
fun rememberBitmapResource(resId: Int): ImageBitmap {
    val context = LocalContext.current
    val typedValue = remember { TypedValue() }
    context.resources.getValue(resId, typedValue, true)
    val key = typedValue.string!!.toString()
    return remember(key) {
        val drawable = context.resources.getDrawable(resId, null)
        (drawable as BitmapDrawable).bitmap.asImageBitmap()
    }
}

/**
 * Judges whether a body looks like text by reading at most 16 code points from a copy of at most
 * its first 64 bytes, which leaves this buffer unread. Sixteen UTF-8 code points take at most 64
 * bytes, so the copy always holds them unless the buffer itself is shorter. A control character
 * that is not whitespace, such as a NUL byte, gives false; tabs and newlines pass, and an empty
 * buffer gives true.
 */
fun Buffer.isPrintableText(): Boolean {
    return try {
        val buffer = Buffer()
        copyTo(buffer, 0L, size.coerceAtMost(64L))
        for (i in 0 until 16) {
            if (buffer.exhausted()) break
            val codePoint = buffer.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        true
    } catch (e1: EOFException) {
        false
    }
}

/**
 * Returns true when the code point's Character.getType category is one of the seven listed values,
 * and false for every other category.
 */
fun isPunctuationCodePoint(codePoint: Int): Boolean {
    val type = Character.getType(codePoint)
    return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21
}

/**
 * Accepts 6 to 32 ASCII letters and digits and nothing else, because matches() must cover the
 * whole string: "abc123" passes, "abc12" is too short, and "abc-123" fails on the hyphen.
 */
fun String.isValidAlphanumericId(): Boolean {
    return Pattern.compile("[a-zA-Z0-9]{6,32}+$").matcher(this).matches()
}

/**
 * Calls exactly one of the two callbacks. onPermission runs when the platform is API 31 or later
 * and exact alarms are not allowed; onSetAlarm runs in every other case, including every version
 * below 31, where the check is skipped.
 */
fun Application.checkExactAlarmPermission(callback: AlarmScheduleCallback) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val systemService = getSystemService("alarm") as AlarmManager
        if (!systemService.canScheduleExactAlarms()) {
            callback.onPermission()
            return
        }
    }
    callback.onSetAlarm()
}

/**
 * Static-style form for callers that pass the application as an argument; it only forwards to the
 * extension.
 */
@JvmName("checkExactAlarmPermissionOf")
fun checkExactAlarmPermission(application: Application, callback: AlarmScheduleCallback) =
    application.checkExactAlarmPermission(callback)

/**
 * Same forwarding form, for scheduleCommuteAlarm.
 */
@JvmName("scheduleCommuteAlarmOf")
fun scheduleCommuteAlarm(application: Application, alarmData: CommuteDTO, triggerTime: Long) =
    application.scheduleCommuteAlarm(alarmData, triggerTime)

/**
 * Only on API 35 and up does a sheet get extra bottom room: the navigation bar's bottom inset in
 * dp plus 48 dp. For example, a 63 px inset at density 2.625 is 24 dp, giving 72 dp. Earlier
 * versions get 0 dp.
 */
@Composable
fun computeSystemBarPadding(): Dp {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        val density = LocalDensity.current
        val bottom = WindowInsets.navigationBars.getBottom(density)
        with(density) { bottom.toDp() } + 48.dp
    } else {
        0.dp
    }
}

/**
 * Remembers one snapper layout info per pair of list state and offset function. A lambda created
 * anew on each composition therefore replaces the remembered info each time. Center is the default
 * snap point.
 */
@Composable
fun rememberLazyListTracker(
    lazyListState: LazyListState,
    config: (SnapperLayoutInfo, SnapperLayoutItemInfo) -> Int = SnapOffsets.Center
): LazyListSnapperLayoutInfo {
    return remember(lazyListState, config) {
        LazyListSnapperLayoutInfo(lazyListState, config)
    }
}

/**
 * Builds a snapping fling for the list with the platform's spline decay and the library's default
 * snap index, so a fling settles with an item at the offset that [config] picks.
 */
@Composable
fun rememberLazyListPosition(
    lazyListState: LazyListState,
    config: (SnapperLayoutInfo, SnapperLayoutItemInfo) -> Int = SnapOffsets.Center,
    springAnimationSpec: AnimationSpec<Float> = SnapperFlingBehaviorDefaults.SpringAnimationSpec
): SnapperFlingBehavior {
    val decayAnimationSpec = rememberSplineBasedDecay<Float>()
    val snapIndex = SnapperFlingBehaviorDefaults.SnapIndex
    return rememberSnapperFlingBehavior(
        rememberLazyListTracker(lazyListState, config),
        decayAnimationSpec,
        springAnimationSpec,
        snapIndex
    )
}

/**
 * Same build, with every part supplied by the caller; snapIndex gets the layout info plus the
 * start and target indexes and returns the index to settle on.
 */
@Composable
fun rememberLazyListWithConfig(
    lazyListState: LazyListState,
    config: (SnapperLayoutInfo, SnapperLayoutItemInfo) -> Int,
    decayAnimationSpec: DecayAnimationSpec<Float>,
    springAnimationSpec: AnimationSpec<Float>,
    snapIndex: (SnapperLayoutInfo, Int, Int) -> Int
): SnapperFlingBehavior {
    val tracker = rememberLazyListTracker(lazyListState, config)
    return rememberSnapperFlingBehavior(tracker, decayAnimationSpec, springAnimationSpec, snapIndex)
}

/**
 * Cuts exactly one character when the string ends with [compareText], which fits a one-character
 * suffix: "Ab." with "." gives "Ab".
 */
fun String.removeTrailingChar(compareText: String): String {
    return if (endsWith(compareText)) substring(0, length - 1) else this
}

/**
 * Wraps the commute as Gson JSON in a broadcast to AlarmCommuteNotificationReceiver and hands it
 * to AlarmManager. The request code is the trigger time's low 32 bits. Extras take no part in
 * PendingIntent matching, so with FLAG_UPDATE_CURRENT, scheduling again for the same trigger time
 * reuses the pending intent, puts the new commute in its extras and replaces the earlier alarm.
 */
fun Application.scheduleCommuteAlarm(alarmData: CommuteDTO, triggerTime: Long) {
    val alarmManager = getSystemService("alarm") as AlarmManager
    val intent = Intent(this, AlarmCommuteNotificationReceiver::class.java)
    intent.action = "com.altezo.android.ACTION_COMMUTE_ALARM"
    intent.putExtra("commute", Gson().toJson(alarmData))
    val pendingIntent = PendingIntent.getBroadcast(
        this, triggerTime.toInt(), intent,
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )
    // From API 31 on, exact alarms depend on the platform permission, so canScheduleExactAlarms is
    // checked first. The fallback may fire after triggerTime and writes no log line.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        if (alarmManager.canScheduleExactAlarms()) {
            // triggerTime is wall-clock epoch
            // milliseconds, and the alarm wakes the device even while idle.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
            AppLog.debug("AlarmManager: " + formatDate(triggerTime, "yyyy/MM/dd(E) HH:mm"))
            return
        } else {
            // exact alarms are not permitted, fall back to an inexact one
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
            return
        }
    }
    // Below API 31 no check is made, and the exact idle-allowed alarm is always used and logged.
    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
    AppLog.debug("AlarmManager: " + formatDate(triggerTime, "yyyy/MM/dd(E) HH:mm"))
}

/**
 * DrawableCompat.setTint takes a color int, so [tintRes] must already be a resolved color value.
 */
fun setDrawableTint(drawable: Drawable, tintRes: Int) {
    DrawableCompat.setTint(drawable, tintRes)
}

/**
 * Rethrows only virtual-machine errors, ThreadDeath and LinkageError. Any other throwable returns
 * normally, so the caller goes on handling it.
 */
fun rethrowFatal(throwable: Throwable) {
    if (throwable is VirtualMachineError) throw throwable
    if (throwable is ThreadDeath) throw throwable
    if (throwable is LinkageError) throw throwable
}

/**
 * Reads one attribute from the platform Animation_Activity style and returns its resource id, or
 * -1 when the style leaves it unset. The typed array is recycled before returning.
 */
fun getThemeAttributeResourceId(attrResId: Int, context: Context): Int {
    val typedArray = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attrResId))
    val id = typedArray.getResourceId(0, -1)
    typedArray.recycle()
    return id
}

/**
 * Returns only the path part of a URI string, without scheme, host, query or fragment, and an
 * empty string when the URI has no path, as with an opaque URI.
 */
fun String.getPath(): String {
    return Uri.parse(this).path.orEmpty()
}

/**
 * A drawable that implements WrappedDrawable yields null; any other drawable, and null itself,
 * comes back as given.
 */
fun unwrapDrawable(drawable: Drawable?): Drawable? {
    return if (drawable is WrappedDrawable) null else drawable
}

/**
 * Moves [long1] to where it lands after the text in [long2] is deleted, shrinking it by whatever
 * part of the deletion it overlapped. With long1 = 5..10: removing 7..9 gives 5..8, removing 2..4
 * gives 3..8, removing 8..12 gives 5..8, removing 3..7 gives 3..6, and removing 4..12, which
 * covers it, collapses it to 4..4. A deletion starting at or after its end leaves it unchanged.
 * Both ranges are taken with start no greater than end.
 */
fun intersectTextRange(long1: TextRange, long2: TextRange): TextRange {
    var start = long1.start
    var end = long1.end
    if (long2.start < long1.end && long1.start < long2.end) {
        if (long2.start <= long1.start && long1.end <= long2.end) {
            start = long2.start
            end = start
        } else if (long1.start <= long2.start && long2.end <= long1.end) {
            end -= long2.length
        } else if (start >= long2.end || long2.start > start) {
            end = long2.start
        } else {
            start = long2.start
            end -= long2.length
        }
    } else if (end > long2.start) {
        start -= long2.length
        end -= long2.length
    }
    return TextRange(start, end)
}

/**
 * Loads the screen's data once, on first composition: a passed [dto] becomes the current choice
 * before the timetable for [id] is fetched. Major airports come first as one group of radio rows,
 * then one collapsible card per area. Any tap stores the airport for the previous screen under the
 * key that [type] selects, then goes back.
 */
@Composable
fun AirplaneAirportSection(
    navController: NavHostController,
    dto: AirportDTO?,
    type: String,
    id: Long,
    viewModel: AirplaneSelectOptionViewModel = hiltViewModel()
) {
    val selectedOption by viewModel.selectedOption.collectAsState()
    val listMajorAirport by viewModel.listMajorAirport.collectAsState()
    val listArea by viewModel.listArea.collectAsState()

    // Keyed on Unit, so a recomposition with a different [dto] or [id] does not run it again.
    LaunchedEffect(Unit) {
        dto?.let { viewModel.setSelectedOption(it) }; viewModel.getAirplaneTimeTable(id)
    }

    CommonScreenScaffold(
        title = stringResource(R.string.ua2901_screen_title_airplane_section_airport),
        viewModel = viewModel,
        isLoading = viewModel.isLoading,
        containerColor = AppColors.SectionBackground,
        navigationIcon = {
            IconButton(onClick = { navController.navigateBack() }) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null)
            }
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            // A row is checked when its airport equals the selected one under ==, so an equal but
            // distinct object also counts as selected.
            listMajorAirport.forEachIndexed { index, airport ->
                AirportRadioItem(
                    dto = airport,
                    isChecked = airport == selectedOption,
                    index = index,
                    size = listMajorAirport.size,
                    onAirportClick = { saveAirplaneSelection(navController, it, type) }
                )
            }
            // An area without a name gets an empty title, and the view model supplies the airports
            // for each area code.
            listArea.forEachIndexed { index, area ->
                AirportExpandableList(
                    index = index,
                    title = area.areaName ?: "",
                    airports = viewModel.findAirportByArea(area.code),
                    selectedOption = selectedOption,
                    onAirportClick = { saveAirplaneSelection(navController, it, type) }
                )
            }
        }
    }
}

/**
 * Wraps [content] in a Scaffold under a top bar and shows [viewModel]'s errors in a dialog. In
 * sheet mode the scaffold gets the sheet background and rounded top corners, and the status bar
 * icons turn light.
 */
@Composable
fun CommonScreenScaffold(
    title: String? = null,
    modifier: Modifier = Modifier,
    viewModel: BaseViewModel?,
    isLoading: StateFlow<Boolean>? = null,
    isProcessing: StateFlow<Boolean>? = null,
    topBarElevation: Dp = 0.5.dp,
    topBarColor: Color = Color.White,
    containerColor: Color = Color.White,
    sheetBackgroundColor: Color = AppColors.SheetBackground,
    isSheet: Boolean = false,
    onTitleClick: (() -> Unit)? = null,
    systemBarColor: StateFlow<*>? = null,
    onErrorDismiss: (() -> Unit)? = null,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: (@Composable () -> Unit)? = null,
    titleColor: Color? = null,
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    val systemUiController = rememberSystemUiController()
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val showError = remember { mutableStateOf(false) }
    if (viewModel != null) {
        // The flow is captured once for this composition slot, so if a different view model is
        // passed later, the first one's errors keep being shown.
        val errorFlow = remember { viewModel.error }
        val error by errorFlow.collectAsState()
        // Keyed on the error value. A StateFlow skips values equal to its current one, so the
        // dialog opens again only after the view model publishes a different error, for example
        // after clearing it to null first.
        LaunchedEffect(error) {
            if (error != null) {
                // a view model's message given as a string resource (e.g. R.string.withdrawn_account_failed) is shown as its text
                errorMessage.value = (error as? Int)?.let { context.getString(it) } ?: error.toString()
                showError.value = true
            }
        }
    }
    // Runs once per composition: a transparent status bar with dark icons for a normal screen, and
    // light icons when shown as a sheet.
    LaunchedEffect(Unit) {
        systemUiController.setStatusBarColor(Color.Transparent, darkIcons = !isSheet)
    }
    // The background comes before the clip in the chain, so it stays rectangular while everything
    // inside is clipped to 12 dp top corners.
    val scaffoldModifier = if (isSheet) {
        modifier
            .background(sheetBackgroundColor, RectangleShape)
            .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
    } else {
        modifier
    }
    // The title is clickable only when [onTitleClick] is given, and a null [titleColor] becomes
    // Unspecified, so the top bar's content color applies.
    Scaffold(
        modifier = scaffoldModifier,
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = title.orEmpty(),
                        modifier = if (onTitleClick != null) Modifier.clickable(onClick = onTitleClick) else Modifier,
                        color = titleColor ?: Color.Unspecified
                    )
                },
                navigationIcon = navigationIcon,
                actions = { actions?.invoke() },
                backgroundColor = topBarColor,
                elevation = topBarElevation
            )
        },
        backgroundColor = containerColor
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // Content sits inside the Scaffold's padding, so it starts below the top bar.
            content()
        }
        // Back or an outside tap only hides the dialog; only the OK button also runs
        // [onErrorDismiss], so cleanup placed there is skipped when the dialog is dismissed the
        // other way.
        if (showError.value) {
            AlertDialog(
                onDismissRequest = { showError.value = false },
                confirmButton = {
                    TextButton(onClick = {
                        showError.value = false
                        onErrorDismiss?.invoke()
                    }) {
                        // The label comes from the platform's android.R.string.ok, so it follows
                        // the system language.
                        Text(context.getString(android.R.string.ok))
                    }
                },
                text = { Text(errorMessage.value.orEmpty()) }
            )
        }
    }
}

/**
 * The lowered form of [CommonScreenScaffold] (title, modifier, viewModel, isLoading, isProcessing, topBarElevation,
 * topBarColor, containerColor, sheetBackgroundColor, isSheet, onTitleClick, systemBarColor, onErrorDismiss,
 * navigationIcon, actions, content, then composer, changed, changed1 and the default mask) that lowered screens and
 * their restart lambdas call: a parameter whose mask bit is set, or a null modifier, takes the default.
 */
@JvmStatic
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun CommonScreenScaffold(
    title: String?, modifier: Modifier?, viewModel: BaseViewModel?, isLoading: StateFlow<Boolean>?,
    isProcessing: StateFlow<Boolean>?, topBarElevation: Float, topBarColor: Any?, containerColor: Any?,
    sheetBackgroundColor: Any?, isSheet: Boolean, onTitleClick: (() -> Unit)?, systemBarColor: StateFlow<*>?,
    onErrorDismiss: (() -> Unit)?, navigationIcon: Any?, actions: Any?, content: Any?,
    composer: Composer, changed: Int, changed1: Int, default: Int,
) = composer.call(0) {
    // isDefault(5) through isDefault(9) match the positions of topBarElevation through isSheet,
    // counting title as 0. The elevation arrives as a bare dp number and colors go through
    // colorOf. A null content becomes an empty composable. titleColor is not among the parameters,
    // so this form always leaves it at its default.
    CommonScreenScaffold(
        title = title,
        modifier = modifier ?: Modifier,
        viewModel = viewModel,
        isLoading = isLoading,
        isProcessing = isProcessing,
        topBarElevation = if (default.isDefault(5)) 0.5.dp else topBarElevation.dp,
        topBarColor = if (default.isDefault(6)) Color.White else colorOf(topBarColor),
        containerColor = if (default.isDefault(7)) Color.White else colorOf(containerColor),
        sheetBackgroundColor = if (default.isDefault(8)) AppColors.SheetBackground else colorOf(sheetBackgroundColor),
        isSheet = !default.isDefault(9) && isSheet,
        onTitleClick = onTitleClick,
        systemBarColor = systemBarColor,
        onErrorDismiss = onErrorDismiss,
        navigationIcon = navigationIcon as (@Composable () -> Unit)?,
        actions = actions as (@Composable () -> Unit)?,
        content = (content as (@Composable () -> Unit)?) ?: {},
    )
}

/**
 * A full-width outlined button that centers [label] and pins an open-in icon to its right edge.
 * The 40 dp side padding on the text keeps a long label from running under the icon. Taps give no
 * ripple.
 */
@Composable
fun OpenInLinkButton(label: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, AppColors.ButtonBorder, RoundedCornerShape(8.dp))
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(horizontal = 8.dp, vertical = 12.dp)
            .noRippleClickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        val style = TextStyle(
            color = AppColors.TextPrimary,
            fontSize = 15.sp,
            fontWeight = FontWeight(700),
            textAlign = TextAlign.Center
        )
        Text(
            text = label,
            modifier = Modifier.padding(horizontal = 40.dp),
            style = style
        )
        Image(
            painter = painterResource(R.drawable.ic_open_in_black),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 8.dp)
        )
    }
}

/**
 * One square day cell: days of the shown month are raised 4 dp, days from neighbouring months lie
 * flat, and today gets a 1 dp border in [currentDayColor]. A tap passes the cell's date to
 * [onDateSelected].
 */
@Composable
fun DateSelectionCalendar(
    state: DayState<*>,
    modifier: Modifier = Modifier,
    selectionColor: Color = MaterialTheme.colors.secondary,
    currentDayColor: Color = MaterialTheme.colors.primary,
    onDateSelected: (LocalDate) -> Unit = {}
) {
    val date = state.day.date
    val day = state.day
    val shadowElevation = if (day.isFromCurrentMonth) 4.dp else 0.dp
    val borderStroke = if (day.isCurrentDay) BorderStroke(1.dp, currentDayColor) else null

    Card(
        modifier = modifier
            .aspectRatio(1f)
            .padding(2.dp),
        contentColor = contentColorFor(MaterialTheme.colors.surface),
        border = borderStroke,
        elevation = shadowElevation
    ) {
        Box(
            modifier = Modifier.clickable { onDateSelected(date) },
            contentAlignment = Alignment.Center
        ) {
            Text(text = date.dayOfMonth.toString())
        }
    }
}

@Composable
fun FromToRichText(
    from: String,
    to: String
) {
    // The inline id must match the key in inlineContent below, and "[icon]" is the alternate text
    // for the placeholder where the inline content is not available.
    val annotatedString = buildAnnotatedString {
        append(from)
        appendInlineContent("imagePlaceholder", "[icon]")
        append(to)
    }
    // The placeholder reserves 23 sp by 15 sp aligned to the text's bottom, and the arrow image
    // fills that slot, so "A" and "B" render as A, arrow, B on one line in bold 15 sp.
    val inlineContent = mapOf(
        "imagePlaceholder" to InlineTextContent(
            Placeholder(23.sp, 15.sp, PlaceholderVerticalAlign.Bottom)
        ) {
            Image(painter = painterResource(R.drawable.ic_arrow_right), contentDescription = null)
        }
    )

    Text(
        text = annotatedString,
        inlineContent = inlineContent,
        style = TextStyle(
            color = AppColors.TextPrimary,
            fontSize = 15.sp,
            fontWeight = FontWeight(700)
        )
    )
}

/**
 * A header row that reports the opposite of [expanded] when tapped anywhere. The caller owns the
 * state and must pass the new value back before the icon changes.
 */
@Composable
fun ExpandableSection(
    title: String,
    expanded: Boolean,
    onExpanded: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp)
            .noRippleClickable { onExpanded(!expanded) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // As the only weighted child, the title takes all width left after the spacer and icon, so
        // the icon stays at the row's end whatever the title length.
        Text(
            text = title,
            modifier = Modifier.weight(1.2f),
            color = AppColors.TextPrimary,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(modifier = Modifier.width(4.dp))
        Image(
            painter = painterResource(if (expanded) R.drawable.ic_expand else R.drawable.ic_collapse),
            contentDescription = null
        )
    }
}

/**
 * Shows the alarm sheet in a dialog whose dismiss request does nothing, so neither back nor an
 * outside tap closes it; only [onClose], called from the content, does.
 */
@Composable
fun ShowAlarmSheet(alarm: AlarmSheetState?, onClose: () -> Unit) {
    val bottomPadding = computeSystemBarPadding()

    ComposeDialog(
        onDismissRequest = { },
        properties = DialogProperties(dismissOnBackPress = true)
    ) {
        AlarmSheetContent(bottomPadding = bottomPadding, alarm = alarm, onClose = onClose)
    }
}

/**
 * Reports a tap through [onChange] without changing [checked] itself; the caller must flip it. The
 * clickable comes before the padding in the chain, so the 12 dp padding area also takes taps.
 */
@Composable
fun SwitchRow(
    title: String,
    checked: Boolean,
    onChange: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable { onChange() }
            .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1.0f),
            style = TextStyle(
                color = AppColors.TextPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight(700)
            )
        )
        // the row handles clicks, the switch only shows the state
        Switch(
            checked = checked,
            onCheckedChange = null,
            enabled = false,
            colors = SwitchDefaults.colors(
                checkedThumbColor = AppColors.SwitchChecked,
                checkedTrackColor = AppColors.LineGray
            )
        )
    }
}

/**
 * Same closing rule as ShowAlarmSheet, for the register-alarm content.
 */
@Composable
fun ShowRegisterAlarmSheet(alarm: AlarmSheetState?, onClose: () -> Unit) {
    val bottomPadding = computeSystemBarPadding()
    ComposeDialog(
        onDismissRequest = { },
        properties = DialogProperties(dismissOnBackPress = true)
    ) {
        RegisterAlarmSheetContent(bottomPadding = bottomPadding, alarm = alarm, onClose = onClose)
    }
}

/**
 * An actions sheet with the same closing rule; its content gets the bottom padding as a bare dp
 * number instead of a Dp.
 */
@Composable
fun ShowActionsSheet(
    onTransitCard: () -> Unit,
    onRegisterAlarm: () -> Unit,
    onClose: () -> Unit
) {
    val bottomPadding = computeSystemBarPadding()
    ComposeDialog(
        onDismissRequest = { },
        properties = DialogProperties(dismissOnBackPress = true)
    ) {
        app.ui.dialog.CommuterPassContent(
            bottomPadding.value,
            onTransitCard,
            onRegisterAlarm,
            onClose
        )
    }
}

/**
 * One row of a grouped list: index 0 gets rounded top corners, index size-1 gets rounded bottom
 * corners and no divider, and every other row has square corners with a thin divider below. With a
 * single airport (index 0, size 1), only the top corners are rounded and no divider is drawn. The
 * whole column, divider included, takes the tap.
 */
@Composable
fun AirportRadioItem(
    dto: AirportDTO,
    fontWeight: FontWeight = FontWeight.Normal,
    isChecked: Boolean,
    index: Int,
    size: Int,
    onAirportClick: (AirportDTO) -> Unit
) {
    val isFirst = index == 0
    val showBottomDivider = index == size - 1
    // when takes the first matching case, which is why a one-item list is styled as the first row.
    val rowModifier = when {
        isFirst -> Modifier
            .fillMaxWidth()
            .background(AppColors.ItemBackground, RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            .padding(horizontal = Dimens.ItemPadding, vertical = Dimens.ItemPadding)
        showBottomDivider -> Modifier
            .fillMaxWidth()
            .background(AppColors.ItemBackground, RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp))
            .padding(horizontal = Dimens.ItemPadding, vertical = Dimens.ItemPadding)
        else -> Modifier
            .fillMaxWidth()
            .background(AppColors.ItemBackground, RectangleShape)
            .padding(horizontal = Dimens.ItemPadding, vertical = Dimens.ItemPadding)
    }

    Column(modifier = Modifier.noRippleClickable { onAirportClick(dto) }) {
        Row(
            modifier = rowModifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = dto.airportName,
                style = TextStyle(
                    color = AppColors.TextPrimary,
                    fontSize = 15.sp,
                    fontWeight = fontWeight
                )
            )

            val iconRes = if (isChecked) {
                R.drawable.ic_radio_checked
            } else {
                R.drawable.ic_radio_unchecked
            }

            Image(
                painter = painterResource(iconRes),
                contentDescription = null
            )
        }

        // Only the last row goes without a divider, since the group ends there.
        if (!showBottomDivider) {
            TabRowDefaults.Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                thickness = 0.5.dp,
                color = AppColors.LineGray
            )
        }
    }
}

/**
 * A card per area that starts collapsed, with its expanded flag kept by rememberSaveable across
 * configuration changes. The space above the card is 8 dp for the first area and 16 dp for the
 * others. Rows inside are numbered from 0 within this area, so each area's list gets its own
 * rounded ends.
 */
@Composable
fun AirportExpandableList(
    index: Int,
    title: String,
    airports: List<AirportDTO>,
    selectedOption: AirportDTO?,
    onAirportClick: (AirportDTO) -> Unit
) {
    var isExpanded by rememberSaveable { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = if (index == 0) 8.dp else 16.dp)
            .background(AppColors.ItemBackground, MaterialTheme.shapes.medium)
    ) {
        ExpandableSection(
            title = title,
            expanded = isExpanded,
            onExpanded = { isExpanded = it }
        )
        AnimatedVisibility(
            visible = isExpanded,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            Column {
                airports.forEachIndexed { airportIndex, airport ->
                    AirportRadioItem(
                        dto = airport,
                        isChecked = airport == selectedOption,
                        index = airportIndex,
                        size = airports.size,
                        onAirportClick = onAirportClick
                    )
                }
            }
        }
    }
}

/**
 * Loads the directions for the line and station once, on first composition, and shows them in the
 * shared scaffold with a back arrow. The logged screen class is filled with the literal
 * placeholders "{stationName}" and so on, not with the arguments, so every visit logs the same
 * template.
 */
@Composable
fun ReportDirectionScreen(
    mNavController: NavHostController,
    stationName: String,
    stationCode: String,
    oldLineId: String?,
    lineName: String?,
    viewModel: ReportSelectDirectionViewModel = hiltViewModel()
) {
    // Collected as State and passed down as its current value, so the content recomposes when a
    // report result arrives.
    val reportSuccess = viewModel.onGetReportSuccess.collectAsState()

    LogScreenView(
        screenName = "status_report_select-direction",
        screenClass = String.format(
            "ReportSelectDirectionScreen?stationName=%s&stationCode=%s&oldLineId=%s&lineName=%s",
            "{stationName}",
            "{stationCode}",
            "{oldLineId}",
            "{lineName}"
        )
    )

    // Called with [lineName] and [oldLineId] as given, null included.
    LaunchedEffect(Unit) {
        viewModel.searchDirection(lineName, oldLineId, stationCode)
    }

    val isLoading = viewModel.isLoading

    CommonScreenScaffold(
        title = stringResource(R.string.ua3202_screen_title_status_report_select_direction),
        viewModel = viewModel,
        isLoading = isLoading,
        navigationIcon = {
            IconButton(onClick = { mNavController.navigateBack() }) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null)
            }
        }
    ) {
        ReportSelectDirectionContent(
            viewModel = viewModel,
            reportSuccess = reportSuccess.value,
            navController = mNavController,
            stationName = stationName
        )
    }
}

/**
 * Opens a sheet for choosing a transfer time at [station]. A move time such as "移動1時間5分" is read
 * as 65 minutes, while text without "移動" or a missing move time counts as 0. The minute options
 * run from three below to five above that value, never under 1. The interval options are fixed at
 * 5, 10, then 20 to 60 in steps of 10.
 */
@Composable
fun NorikaeStationItem(
    station: EKNorikaeRouteCellStation,
    onAction: (com.altezo.android.model.DataReroute?) -> Unit
) {
    val selectedMinuteIndex = remember { mutableIntStateOf(0) }
    val selectedIntervalIndex = remember { mutableIntStateOf(0) }
    val stationName = station.stationName

    val moveTime = station.moveTime ?: "0"
    val totalMinutes: Int? = if (!moveTime.contains("移動")) {
        null
    } else {
        val hourRegex = Regex("(\\d+)時間")
        val minuteRegex = Regex("(\\d+)分")
        val hourMatch = hourRegex.find(moveTime)
        val hour = hourMatch?.groupValues?.get(1)?.toIntOrNull() ?: 0
        val minuteMatch = minuteRegex.find(moveTime)
        val minute = minuteMatch?.groupValues?.get(1)?.toIntOrNull() ?: 0
        hour * 60 + minute
    }

    val minutes = totalMinutes ?: 0
    // For 10 minutes this gives 7..15, and indexLast is 3; for 0 it gives 1..5, which lacks 0, so
    // indexLast is -1. These values are remembered without keys, so a different station passed
    // later to the same composition keeps the first station's lists.
    val listMinutes = remember { (maxOf(1, minutes - 3)..(minutes + 5)).toList() }
    val specificMinutes = remember { listOf(5, 10) + (20..60 step 10) }
    val indexLast = remember { listMinutes.lastIndexOf(minutes) }
    // Starts empty and is handed to the sheet content as a MutableState, so the content can set
    // the chosen value.
    val selectedValue = remember { mutableStateOf<com.altezo.android.model.DataReroute?>(null) }
    val bottomPadding = computeSystemBarPadding()

    // Same closing rule as the other sheets: only the content's own actions end it.
    ComposeDialog(
        onDismissRequest = { },
        properties = DialogProperties(dismissOnBackPress = true)
    ) {
        MoveTimeSheetContent(
            onAction = onAction,
            bottomPadding = bottomPadding,
            selectedValue = selectedValue,
            stationName = stationName,
            station = station,
            minuteOptions = listMinutes,
            intervalOptions = specificMinutes,
            moveMinutes = minutes,
            selectedMinuteIndex = selectedMinuteIndex,
            initialMinuteIndex = indexLast,
            selectedIntervalIndex = selectedIntervalIndex
        )
    }
}

/**
 * Builds a display condition from optional keys and keeps a default for each missing one: a time
 * range of type 1 with no bounds, sound 1 and playback 1. A present "tr" must hold "t", while its
 * "s" and "e" bounds are optional. A value outside its IntEnums set throws UnknownEnumException,
 * and a non-numeric value throws JSONException.
 */
fun parseLayoutCondition(json: JSONObject): LayoutCondition {
    var timeRange = TimeRange(null, 1, 9, null)

    if (json.has("tr")) {
        val trObj = json.getJSONObject("tr")
        val t = trObj.getInt("t")
        // The time-range type is matched against each member's value, while sound and playback
        // below compare their JSON number with IntEnums.ordinal of each member.
        val type = IntEnums.values(5).firstOrNull { it == t }
            ?: throw UnknownEnumException(ErrorCode.ENUM_UNKNOWN_TIME_RANGE_TYPE, t)
        val s = if (trObj.has("s")) trObj.getInt("s") else null
        val e = if (trObj.has("e")) trObj.getInt("e") else null
        timeRange = TimeRange(s, type, 9, e)
    }

    val soundCondition = if (json.has("sn")) {
        val sn = json.getInt("sn")
        IntEnums.values(3).firstOrNull { IntEnums.ordinal(it) == sn }
            ?: throw UnknownEnumException(ErrorCode.ENUM_UNKNOWN_CUSTOM_LAYOUT_SOUND_CONDITION, sn)
    } else {
        1
    }

    var playbackCondition = 1

    if (json.has("ps")) {
        val ps = json.getInt("ps")
        playbackCondition = IntEnums.values(3).firstOrNull { IntEnums.ordinal(it) == ps }
            ?: throw UnknownEnumException(ErrorCode.ENUM_UNKNOWN_CUSTOM_LAYOUT_PLAYBACK_CONDITION, ps)
    }

    return LayoutCondition(timeRange, soundCondition, playbackCondition)
}

/**
 * Stores each string's bytes in the platform default charset under its class. If [c1] and [c2] are
 * the same class, the second string overwrites the first.
 */
fun putEncodedPair(
    s: String,
    map: HashMap<Class<*>, ByteArray>,
    c1: Class<*>,
    s1: String,
    c2: Class<*>
) {
    map[c1] = s.toByteArray(Charset.defaultCharset())
    map[c2] = s1.toByteArray(Charset.defaultCharset())
}

/**
 * Writes 1 before the parcelable's own data, or a lone 0 for null, so the reading side must read
 * this int first and read the object only after a 1. The write flags are always 0.
 */
fun Parcel.writeNullableParcelable(parcelable: Parcelable?) {
    if (parcelable != null) {
        writeInt(1)
        parcelable.writeToParcel(this, 0)
    } else {
        writeInt(0)
    }
}

/**
 * Hands [dto] to the previous screen through its saved state and pops back. Any [type] other than
 * "airplane_departure", null included, writes the arrival key. With no previous entry nothing is
 * stored, but the back navigation still runs.
 */
fun saveAirplaneSelection(
    navController: NavHostController,
    dto: AirportDTO?,
    type: String?
) {
    val key = if (type == "airplane_departure") {
        "airplaneSelectedOptionDeparture"
    } else {
        "airplaneSelectedOptionArrival"
    }

    navController.previousBackStackEntry?.savedStateHandle?.set(key, dto)
    navController.navigateBack()
}

/**
 * Parses a whole custom layout or throws. "w", "h", "ls" and "cs" are required; each "ls" entry
 * becomes one LayoutElement and each "cs" entry one ClickArea, in JSON order. A missing required
 * key raises JSONException and an unknown enum raises UnknownEnumException, so no partial layout
 * is ever returned.
 */
fun parseCustomLayout(jsonObject: JSONObject): CustomLayout {
    val width = jsonObject.getInt("w")
    val height = jsonObject.getInt("h")
    val elementsArray = jsonObject.getJSONArray("ls")
    val elements = ArrayList<LayoutElement>()

    for (i in 0 until elementsArray.length()) {
        val elementObj = elementsArray.getJSONObject(i)
        val datasourceObj = elementObj.getJSONObject("o")
        val o = datasourceObj.getInt("o")
        // The object type is checked by value against IntEnums.values(9), then dispatched on its
        // ordinal. Each branch reads its own sub-object and tags the LayoutObject with ordinal
        // plus one, filling one slot and leaving the rest null. For example, ordinal 1 reads the
        // image under "i" and yields a LayoutObject tagged 2 with the image as its third argument.
        val datasource = IntEnums.values(9).firstOrNull { it == o }
            ?: throw UnknownEnumException(ErrorCode.ENUM_UNKNOWN_CUSTOM_LAYOUT_OBJECT_TYPE, o)

        val layoutObject = when (IntEnums.ordinal(datasource)) {
            0 -> {
                val textObj = datasourceObj.getJSONObject("t")
                val text = textObj.getString("t")
                val color = textObj.getString("c")
                val background = textObj.getString("bg")
                // Gravity is optional, matched by value, and 0 when "g" is absent. "f", "bf" and
                // "s" stay null when absent, while the text, color and background strings are
                // required.
                val gravity = if (textObj.has("g")) {
                    val g = textObj.getInt("g")
                    IntEnums.values(3).firstOrNull { it == g }
                        ?: throw UnknownEnumException(ErrorCode.ENUM_UNKNOWN_TEXT_GRAVITY, g)
                } else {
                    0
                }
                val f = if (textObj.has("f")) textObj.getBoolean("f") else null
                val bf = if (textObj.has("bf")) textObj.getBoolean("bf") else null
                val s = if (textObj.has("s")) textObj.getInt("s") else null
                val textObject = TextObject(text, color, background, gravity, f, bf, s)
                LayoutObject(1, textObject, null, null, null, null, null, null)
            }
            1 -> {
                val image = parseImage(datasourceObj.getJSONObject("i"))
                LayoutObject(2, null, image, null, null, null, null, null)
            }
            // This type carries no data of its own; the "m" key must still be present.
            2 -> {
                datasourceObj.getJSONObject("m")
                LayoutObject(3, null, null, null, null, null, null, null)
            }
            // Width "w", height "h" and source "s" are required, while the images under "r" are
            // optional and give a null list when absent.
            3 -> {
                val hObj = datasourceObj.getJSONObject("h")
                val w = hObj.getInt("w")
                hObj.getInt("h")
                val images = if (hObj.has("r")) {
                    val imageArray = hObj.getJSONArray("r")
                    val list = ArrayList<Any?>()
                    for (j in 0 until imageArray.length()) {
                        list.add(parseImage(imageArray.getJSONObject(j)))
                    }
                    list
                } else {
                    null
                }
                val s = hObj.getString("s")
                LayoutObject(4, null, null, ImageListObject(w, images, s), null, null, null, null)
            }
            // An animation needs a repeat flag "r", the frames in "is" and a number "ms", all
            // required; the frames keep their JSON order.
            4 -> {
                val aObj = datasourceObj.getJSONObject("a")
                val repeat = aObj.getBoolean("r")
                val imageArray = aObj.getJSONArray("is")
                val images = ArrayList<Any?>()
                for (j in 0 until imageArray.length()) {
                    images.add(parseImage(imageArray.getJSONObject(j)))
                }
                val ms = aObj.getInt("ms")
                val animation = androidx.appcompat.widget.a_2(ms, images, repeat)
                LayoutObject(5, null, null, null, animation, null, null, null)
            }
            // Two required images, "f" then "b", are stored as a pair tagged 3.
            5 -> {
                val pObj = datasourceObj.getJSONObject("p")
                val front = parseImage(pObj.getJSONObject("f"))
                val back = parseImage(pObj.getJSONObject("b"))
                LayoutObject(6, null, null, null, null, TaggedPair(3, front, back), null, null)
            }
            // Four required color strings; the read order differs from the stored order, which is
            // cc, bc, pc, fc in a quad tagged 21.
            6 -> {
                val cObj = datasourceObj.getJSONObject("c")
                val cc = cObj.getString("cc")
                val pc = cObj.getString("pc")
                val bc = cObj.getString("bc")
                val fc = cObj.getString("fc")
                LayoutObject(7, null, null, null, null, null, TaggedQuad(21, cc, bc, pc, fc), null)
            }
            // The images in "is" are required, and the background "bg" is optional and null when
            // absent.
            7 -> {
                val csObj = datasourceObj.getJSONObject("cs")
                val imageArray = csObj.getJSONArray("is")
                val images = ArrayList<Any?>()
                if (imageArray != null) {
                    for (j in 0 until imageArray.length()) {
                        images.add(parseImage(imageArray.getJSONObject(j)))
                    }
                }
                val background = if (csObj.has("bg")) csObj.getString("bg") else null
                LayoutObject(8, null, null, null, null, null, null, TaggedPair(2, images, background))
            }
            // The last type holds no data at all.
            8 -> LayoutObject(9, null, null, null, null, null, null, null)
            else -> throw ResponseParseException(ErrorCode.AD_RESPONSE_PARSER_UNKNOWN_CUSTOM_LAYOUT_OBJECT_TYPE, null)
        }

        // Every element needs integer x, y, z, w and h; the condition "cn" is optional and null
        // when absent.
        val x = elementObj.getInt("x")
        val y = elementObj.getInt("y")
        val z = elementObj.getInt("z")
        val w = elementObj.getInt("w")
        val h = elementObj.getInt("h")
        val condition = if (elementObj.has("cn")) {
            parseLayoutCondition(elementObj.getJSONObject("cn"))
        } else null

        // Obstruction is matched by ordinal and defaults to 0 when "ob" is absent.
        val obstruction = if (elementObj.has("ob")) {
            val ob = elementObj.getInt("ob")
            IntEnums.values(4).firstOrNull { IntEnums.ordinal(it) == ob }
                ?: throw UnknownEnumException(ErrorCode.ENUM_UNKNOWN_FRIENDLY_OBSTRUCTION_TYPE, ob)
        } else {
            0
        }

        elements.add(LayoutElement(layoutObject, x, y, z, w, h, condition, obstruction))
    }

    val includes = jsonObject.getJSONArray("cs")
    val includeFiles = ArrayList<ClickArea>()

    // Click types are matched by ordinal, unlike the element types above, which are matched by
    // value. Each area needs its geometry and may carry a condition and a "url".
    for (j in 0 until includes.length()) {
        val includeObj = includes.getJSONObject(j)
        val e = includeObj.getInt("t")
        val type = IntEnums.values(9).firstOrNull { IntEnums.ordinal(it) == e }
            ?: throw UnknownEnumException(ErrorCode.ENUM_UNKNOWN_CUSTOM_LAYOUT_CLICK_TYPE, e)

        val x = includeObj.getInt("x")
        val y = includeObj.getInt("y")
        val z = includeObj.getInt("z")
        val w = includeObj.getInt("w")
        val h = includeObj.getInt("h")
        val condition = if (includeObj.has("cn")) {
            parseLayoutCondition(includeObj.getJSONObject("cn"))
        } else null

        val url = if (includeObj.has("url")) includeObj.getString("url") else null

        includeFiles.add(ClickArea(type, x, y, z, w, h, condition, url))
    }

    return CustomLayout(width, height, elements, includeFiles)
}

/**
 * Writes two lowercase hex digits per byte; a negative byte is formatted as its unsigned value, so
 * [0x0a, -1] gives "0aff". An empty array gives an empty string.
 */
fun ByteArray.bytesToHex(): String {
    val result = StringBuilder(this.size * 2)
    for (item in this) {
        result.append(String.format("%02x", item))
    }
    return result.toString()
}

/**
 * Sorts a set flag first; when the flags are equal, it orders by the float ascending, so 1.5
 * against 2.0 gives -1. A NaN on either side gives 0, since the signum of NaN is NaN and its
 * toInt() is 0.
 */
fun compareFloatPairs(long1: Long, long2: Long): Int {
    // the low 32 bits act as a flag, the high 32 bits hold a float
    val flag1 = (long1 and 0xffffffffL).toInt() != 0
    val flag2 = (long2 and 0xffffffffL).toInt() != 0
    if (flag1 != flag2) return if (flag1) -1 else 1

    val a = Float.fromBits((long1 shr 32).toInt())
    val b = Float.fromBits((long2 shr 32).toInt())
    return Math.signum(a - b).toInt()
}

/**
 * Returns the pass label for the first school level whose text appears in this string, checked
 * from college down to elementary school, or an empty string when none appears. The order decides
 * the label when several levels match.
 */
fun String.getCommuteTicketLabel(): String {
    var result = ""
    when {
        contains(getAppString(R.string.college)) -> result = getAppString(R.string.commute_ticket_college)
        contains(getAppString(R.string.high_school)) -> result = getAppString(R.string.commute_ticket_high_school)
        contains(getAppString(R.string.junior_high_school)) -> result = getAppString(R.string.commute_ticket_junior_high_school)
        contains(getAppString(R.string.elementary_school)) -> result = getAppString(R.string.commute_ticket_elementary_school)
    }
    return result
}

/**
 * An IntArray is copied into a new LongArray. A LongArray comes back as the same instance, so
 * writes to the result reach the caller's array. Any other Serializable gives null.
 */
fun Serializable.toLongArray(): LongArray? {
    return when (this) {
        is IntArray -> LongArray(this.size) { this[it].toLong() }
        is LongArray -> this
        else -> null
    }
}

/**
 * The pointer block is keyed on Unit, so it starts once and keeps using the first [state]; passing
 * another DragState later does not restart it.
 */
fun Modifier.applyStateEffectModifier(state: DragState): Modifier {
    return then(Modifier.pointerInput(Unit) { state.detectGestures(this) })
}

/**
 * Does its work only below API 28 and returns false on newer versions. The tag object on [view]
 * keeps the last event in c and a SparseArray of weak view references by key code in b. On a key
 * up, the entry for that code is taken out, so it is used once. The result is true whenever an
 * entry for the key code was found, even if its view is gone or detached.
 */
fun dispatchUnhandledKeyEvent(view: View, event: KeyEvent): Boolean {
    var dispatched = false
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        var manager = view.getTag(jp.lorlevik.fluctsdk.R.id.tag_unhandled_key_event_manager) as X_2?
        if (manager == null) {
            // A new tag object starts with all three fields null and is stored on the view, so
            // later events reuse it.
            manager = X_2()
            manager.a = null
            manager.b = null
            manager.c = null
            view.setTag(jp.lorlevik.fluctsdk.R.id.tag_unhandled_key_event_manager, manager)
        }
        val lastEvent = manager.c
        // an event that was already seen is not dispatched again
        if (lastEvent == null || lastEvent.get() !== event) {
            // The weak reference keeps the last event from being held in memory; an event that has
            // been collected just compares as different.
            manager.c = WeakReference(event)
            if (manager.b == null) {
                manager.b = SparseArray()
            }
            val unhandledViews = manager.b!!
            var unhandledViewReference: WeakReference<*>? = null
            // Only a key up removes the code's entry; any other action reads it and leaves it in
            // place.
            if (event.action == KeyEvent.ACTION_UP) {
                val index = unhandledViews.indexOfKey(event.keyCode)
                if (index >= 0) {
                    unhandledViewReference = unhandledViews.valueAt(index)
                    unhandledViews.removeAt(index)
                }
            }
            if (unhandledViewReference == null) {
                unhandledViewReference = unhandledViews.get(event.keyCode)
            }
            if (unhandledViewReference != null) {
                val currentView = unhandledViewReference.get() as View?
                if (currentView != null && currentView.isAttachedToWindow) {
                    val listeners =
                        currentView.getTag(jp.lorlevik.fluctsdk.R.id.tag_unhandled_key_listeners) as ArrayList<*>?
                    if (listeners != null) {
                        val last = listeners.size - 1
                        if (last >= 0) {
                            // no listener type exists in this build, so the listener cast always fails
                            listeners[last]!!
                            throw ClassCastException()
                        }
                    }
                }
                dispatched = true
            }
        }
    }
    return dispatched
}

/**
 * Sends [event] along the platform's usual key path. On API 28 and up it only calls the
 * component's superDispatchKeyEvent. Below that, an Activity or Dialog callback is handled step by
 * step, and any other callback falls back to [view] and then the component. A null component gives
 * false at once.
 */
fun dispatchKeyEventCompat(
    component: androidx.core.view.k_2?,
    view: View?,
    callback: Window.Callback,
    event: KeyEvent
): Boolean {
    if (component == null) return false

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return component.superDispatchKeyEvent(event)
    }
    // For an Activity, user interaction is reported first. The menu key then goes to the action
    // bar's reflected onMenuKeyEvent, and the event passes to the window, then to Y_2.c on the
    // decor view, and last to the event's own dispatch to the activity. The first step that
    // consumes it ends the chain with true.
    if (callback is Activity) {
        val activity = callback
        activity.onUserInteraction()
        val win = activity.window
        if (win.hasFeature(Window.FEATURE_ACTION_BAR)) {
            val actionBar = activity.actionBar
            if (event.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null) {
                // The lookup runs once per process; a failure leaves the method null, and this
                // step is skipped on later calls.
                if (!menuKeyLookupDone) {
                    try {
                        onMenuKeyEventMethod = actionBar.javaClass.getMethod(
                            "onMenuKeyEvent", KeyEvent::class.java
                        )
                    } catch (e: NoSuchMethodException) {
                    }
                    menuKeyLookupDone = true
                }
                var consumed = false
                val method = onMenuKeyEventMethod
                if (method != null) {
                    try {
                        // A null result or a reflective failure counts as not consumed, so the key
                        // goes on to the window.
                        val result = method.invoke(actionBar, event)
                        if (result != null) {
                            consumed = result as Boolean
                        }
                    } catch (e: IllegalAccessException) {
                    } catch (e: InvocationTargetException) {
                    }
                }
                if (consumed) {
                    return true
                }
            }
        }
        if (win.superDispatchKeyEvent(event)) {
            return true
        }
        val decor = win.decorView
        return Y_2.c(
            decor,
            event
        ) || event.dispatch(activity, decor?.keyDispatcherState, activity)
    }
    // For a Dialog, its private key listener, read through the cached field, gets the event first;
    // then come the window, Y_2.c on the decor view and the event's own dispatch, as for an
    // Activity.
    if (callback is Dialog) {
        if (!keyListenerLookupDone) {
            try {
                onKeyListenerField = Dialog::class.java.getDeclaredField("mOnKeyListener")
                onKeyListenerField!!.isAccessible = true
            } catch (e: NoSuchFieldException) {
            }
            keyListenerLookupDone = true
        }
        val field = onKeyListenerField
        // A field that cannot be read, or a dialog without a listener, skips the listener step.
        val key = if (field != null) try {
            field[callback] as DialogInterface.OnKeyListener?
        } catch (e: IllegalAccessException) {
            null
        } else null
        if (key != null && key.onKey(callback, event.keyCode, event)) {
            return true
        }
        val win = callback.window!!
        if (win.superDispatchKeyEvent(event)) {
            return true
        }
        val decor = win.decorView
        return Y_2.c(
            decor,
            event
        ) || event.dispatch(callback, decor?.keyDispatcherState, callback)
    }
    // For any other callback, [view] is tried first when given, then the component's own dispatch.
    return (view != null && Y_2.c(view, event)) || component.superDispatchKeyEvent(event)
}

// The forms in which lowered callers (with their composer and changed flags) reach the composables above.
@JvmName("ShowAlarmSheetLowered")
fun ShowAlarmSheet(alarm: AlarmSheetState?, onClose: () -> Unit, composer: Composer, changed: Int) =
    composer.call(changed) { ShowAlarmSheet(alarm, onClose) }

/**
 * Same forwarding as ShowAlarmSheet's lowered form.
 */
@JvmName("ShowRegisterAlarmSheetLowered")
fun ShowRegisterAlarmSheet(alarm: AlarmSheetState?, onClose: () -> Unit, composer: Composer, changed: Int) =
    composer.call(changed) { ShowRegisterAlarmSheet(alarm, onClose) }

@JvmName("FromToRichTextLowered")
fun FromToRichText(from: String, to: String, composer: Composer, changed: Int) =
    composer.call(changed) { FromToRichText(from, to) }

@JvmName("OpenInLinkButtonLowered")
fun OpenInLinkButton(label: String, onClick: () -> Unit, composer: Composer, changed: Int) =
    composer.call(changed) { OpenInLinkButton(label, onClick) }

/**
 * Receives its arguments in a different order from SwitchRow and passes them on as title, checked,
 * onChange.
 */
@JvmName("SwitchRowLowered")
fun SwitchRow(changed: Int, composer: Composer, title: String, onChange: () -> Unit, checked: Boolean) =
    composer.call(changed) { SwitchRow(title, checked, onChange) }

/**
 * The listener arrives untyped and is cast here, so a value that is not a one-argument function
 * throws ClassCastException.
 */
@JvmName("ExpandableSectionLowered")
fun ExpandableSection(changed: Int, composer: Composer, title: String, onExpanded: Any, expanded: Boolean) =
    composer.call(changed) { ExpandableSection(title, expanded, onExpanded as (Boolean) -> Unit) }

@JvmName("AirportExpandableListLowered")
fun AirportExpandableList(
    index: Int, title: String, airports: List<AirportDTO>, selectedOption: AirportDTO?,
    onAirportClick: (AirportDTO) -> Unit, composer: Composer, changed: Int,
) = composer.call(changed) { AirportExpandableList(index, title, airports, selectedOption, onAirportClick) }

/** Bit 1 of [default] says the font weight was left out. */
@JvmName("AirportRadioItemLowered")
fun AirportRadioItem(
    dto: AirportDTO, fontWeight: Any?, isChecked: Boolean, index: Int, size: Int,
    onAirportClick: Any, composer: Composer, changed: Int, default: Int,
) = composer.call(changed) {
    // A font weight of any other type also falls back to Normal, and the listener is cast as in
    // ExpandableSection's lowered form.
    AirportRadioItem(dto, if (default and 2 != 0) FontWeight.Normal else fontWeight as? FontWeight ?: FontWeight.Normal, isChecked, index, size, onAirportClick as (AirportDTO) -> Unit)
}

/**
 * The controller must be a NavHostController, or the cast throws. The view model is used as passed
 * and is never taken from hiltViewModel here.
 */
@JvmName("AirplaneAirportSectionLowered")
fun AirplaneAirportSection(
    navController: androidx.navigation.NavController, dto: AirportDTO?, type: String, id: Long,
    viewModel: AirplaneSelectOptionViewModel, composer: Composer, changed: Int,
) = composer.call(changed) { AirplaneAirportSection(navController as NavHostController, dto, type, id, viewModel) }
}

/** The pass label of a school level, for callers that import it from the package (app.ui3.getCommuteTicketLabel). */
fun String.getCommuteTicketLabel(): String = with(AppUiUtils) { getCommuteTicketLabel() }
