/*
 * Gathers the Compose screens and helpers for the transit, place history, campaign and commute
 * settings pages. It also holds the non-UI helpers they lean on. Several composables also have
 * overloads that take an explicit Composer and changed mask and forward through composer.call. The
 * alarm picker and the commute settings screen meet through SharedViewModel: the picker hands a
 * chosen value to setTimeAlarm, and the settings screen collects timeAlarm and dateSelected and
 * passes each new value to its own view model. The screen-capture wrappers hold each captured
 * bitmap while storage permission is asked for, then hand it on. The remaining helpers cover WAV
 * header probing over a Media3 ExtractorInput, packing two Ints into a Long, Saver and Rect
 * builders, a pointer wait, cache-header parsing and a version parse.
 */
package app.compose.theme

import U.*

import ads.AdsBridge
import app.compose.theme.TrackScreen
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.collection.mutableScatterMapOf
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import lowered.call
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.isSecondaryPressed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.media3.common.ParserException
import androidx.media3.common.util.Log
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.wav.WavHeaderReader.ChunkHeader
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import campaign.CampaignViewHolder
import capture.ScreenCaptureController
import capture.ScreenCaptureLayout
import com.altezo.android.R
import com.altezo.android.model.CampaignDTO
import com.altezo.android.model.EKTimeTableResumeModel
import com.altezo.android.model.TorvofenTimetableDataSave
import com.altezo.android.viewmodel.CommuteSettingViewModel
import com.altezo.android.viewmodel.HomePlaceViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.google.android.gms.ads.VersionInfo
import common.ActionButton
import common.AdViewRenderer
import common.EmptyHistoryMessage
import component.PermissionDialog
import common.noRippleClickable
import navigation.TabTransitRoute
import okhttp3.CacheControl
import okhttp3.Headers
import org.koin.androidx.compose.koinViewModel
import picker.SelectorProperties
import screen.BaseScreen
import scroll.ListCaptureState
import theme.CampaignButtonBackground
import theme.DividerColor
import theme.ItemTextColor
import theme.OnPrimaryColor
import theme.PrimaryButtonBackground
import theme.SectionLabelColor
import theme.TopBarContentColor
import util.GsonProvider
import widget.AddButton
import widget.WheelPicker

object ComposeScreensKt {

@JvmField
var maxRetryCount = 10

@Composable
fun drawModifiedBox(modifier: Modifier, content: DrawScope.() -> Unit) {
    // The Spacer has no content of its own, so its size comes only from modifier and the lambda
    // paints behind that area; a modifier that gives no size yields a zero-size box and nothing is
    // drawn.
    Spacer(modifier.drawBehind(content))
}

/** [renderCampaignEntry] as lowered code calls it (app/timetable/ui2/ContentLambda 14). */
@JvmStatic
@JvmName("renderCampaignEntryLowered")
fun renderCampaignEntry(data: CampaignDTO, enableClick: Boolean, composer: Composer, changed: Int) =
    composer.call(changed) { renderCampaignEntry(data, enableClick) }

/**
 * Everything here hangs on data.token: a non-empty token gives the entry label, an enabled button
 * and a click that opens data.url, while a null or empty token gives the applied label, a disabled
 * button and a no-op click.
 */
@Composable
fun renderCampaignEntry(data: CampaignDTO, enableClick: Boolean) {
    val uriHandler = LocalUriHandler.current
    val context = LocalContext.current
    // Created once when this composable enters composition and reused on every recomposition, so
    // the context captured here is the one from that first composition.
    val campaignView = remember { CampaignViewHolder(context) }
    val token = data.token
    val stringRes = if (!token.isNullOrEmpty()) R.string.support_campaign_entry else R.string.support_campaign_applied
    val onClick: () -> Unit = if (!data.token.isNullOrEmpty()) {
        // Keyed on uriHandler and data, so the same lambda instance is reused until either of them
        // changes.
        remember(uriHandler, data) { { uriHandler.openUri(data.url) } }
    } else {
        {}
    }
    val shouldEnable = !data.token.isNullOrEmpty()
    // Keyed on Unit, so release runs only when the entry leaves composition, not when data
    // changes.
    DisposableEffect(Unit) {
        onDispose { campaignView.release() }
    }

    Column(modifier = Modifier) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(DividerColor, RectangleShape)
                .padding(horizontal = 16.dp, vertical = 20.dp)
        ) {
            // factory runs once, so the view is built from the first data it sees; later data
            // reaches the view only through update, which just writes the token into the view's
            // tag.
            AndroidView(
                factory = { viewContext -> campaignView.createView(viewContext, data) },
                modifier = Modifier.fillMaxSize().weight(1f),
                update = { view: View -> view.tag = data.token }
            )
            ActionButton(
                modifier = Modifier.padding(top = 20.dp).align(Alignment.CenterHorizontally),
                text = stringResource(id = stringRes),
                backgroundColor = CampaignButtonBackground,
                textColor = OnPrimaryColor,
                fontSize = 15.sp,
                enabled = shouldEnable,
                onClick = onClick
            )
        }
    }
}

/**
 * A plain read of state.value; CommuteSettingScreen uses it as a LaunchedEffect key, so that
 * effect restarts each time hasChanges flips.
 */
fun readBooleanState(state: MutableState<Boolean>): Boolean = state.value

@Composable
fun AnimatedCrossfadeContent(
    targetState: Boolean?,
    modifier: Modifier = Modifier,
    animationSpec: FiniteAnimationSpec<Float>,
    label: String = "Crossfade",
    content: @Composable (Boolean?) -> Unit
) {
    // The Transition is driven from a nullable Boolean and uses the default contentKey below, so
    // true, false and null each get their own fading layer.
    val transition = updateTransition(targetState, label)
    AnimatedItemsList(transition, modifier, animationSpec, content = content)
}

/**
 * Keeps every state that is still fading on screen: currentlyVisible lists them in order and
 * contentMap holds one composable per state. Example: settled on A, a new target B gives [A, B]
 * with A fading out and B fading in; once currentState reaches B the list shrinks back to [B].
 */
@Composable
fun <T> AnimatedItemsList(
    transition: Transition<T>,
    modifier: Modifier = Modifier,
    animationSpec: FiniteAnimationSpec<Float>,
    contentKey: (targetState: T) -> Any? = { it },
    content: @Composable (T) -> Unit
) {
    // States that are still shown while the transition runs
    val currentlyVisible = remember { mutableStateListOf<T>().apply { add(transition.currentState) } }
    val contentMap = remember { mutableScatterMapOf<T, @Composable () -> Unit>() }
    // Once the transition has settled, every state except the target is dropped and the map is
    // cleared, which forces the block below to rebuild the target's lambda.
    if (transition.currentState == transition.targetState) {
        if (currentlyVisible.size != 1 || currentlyVisible[0] != transition.targetState) {
            currentlyVisible.removeAll { it != transition.targetState }
            contentMap.clear()
        }
    }
    if (!contentMap.containsKey(transition.targetState)) {
        // A target whose contentKey matches a visible state replaces that state in place instead
        // of adding a layer, so states with equal keys share one slot and one key block.
        val replacementId = currentlyVisible.indexOfFirst {
            contentKey(it) == contentKey(transition.targetState)
        }
        if (replacementId == -1) {
            currentlyVisible.add(transition.targetState)
        } else {
            currentlyVisible[replacementId] = transition.targetState
        }
        // The whole map is rebuilt because each lambda captures its own stateForContent and must
        // match the updated list.
        contentMap.clear()
        for (index in 0 until currentlyVisible.size) {
            val stateForContent = currentlyVisible[index]
            contentMap[stateForContent] = {
                val alpha by transition.animateFloat(transitionSpec = { animationSpec }) {
                    // Each layer animates toward alpha 1 only while the transition targets its own
                    // state, and toward 0 otherwise, using the given spec.
                    if (it == stateForContent) 1f else 0f
                }
                Box(Modifier.graphicsLayer { this.alpha = alpha }) {
                    content(stateForContent)
                }
            }
        }
    }

    Box(modifier) {
        for (index in 0 until currentlyVisible.size) {
            val stateForContent = currentlyVisible[index]
            // key ties each layer's composition to its contentKey, so replacing or removing
            // entries doesn't move remembered state from one layer to another.
            key(contentKey(stateForContent)) {
                contentMap[stateForContent]?.invoke()
            }
        }
    }
}

/**
 * Offers the values 1 to 30 on a wheel and looks up id by value, so id 5 starts at index 4 and an
 * id outside 1..30 gives -1. Choosing a value stores its index, sends list[index] to setTimeAlarm
 * and pops this screen.
 */
@Composable
fun TransitAlarmPassNotification(navController: NavHostController, id: Int, sharedViewModel: SharedViewModel) {
    val list = (1..30).toList()
    val selectedIndex = remember { mutableIntStateOf(list.indexOf(id)) }
    BaseScreen(
        title = stringResource(id = R.string.ua1605_screen_title_transit_alarm_pass_notification),
        showDivider = true,
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }
    ) {
        // At 15.sp each wheel row in TimeSelectionList ends up 31.dp tall.
        TimeSelectionList(15.sp, selectedIndex.intValue, list) { index ->
            selectedIndex.intValue = index
            sharedViewModel.setTimeAlarm(list[index])
            navController.popBackStack()
        }
    }
}

/**
 * Renders two white rounded cards, stations and bus stops first and spots second, each fed by its
 * own history flow and showing an empty-history message when its list is empty. A row is marked
 * selected when its customId equals that of myPlace; station taps go to onHistoryClick and spot
 * taps go to onSpotClick.
 */
@Composable
fun PlaceHistoryScreen(viewModel: HomePlaceViewModel) {
    val stationHistory by viewModel.historyStationData.collectAsState()
    val spotHistory by viewModel.historySpotData.collectAsState()
    val myPlace by viewModel.myPlace.collectAsState()

    Column(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 72.dp)
        ) {
            Text(
                text = stringResource(id = R.string.label_station_and_bus_stop),
                style = TextStyle(color = SectionLabelColor, fontSize = 13.sp, fontWeight = FontWeight(700))
            )
            Spacer(modifier = Modifier.height(8.dp))
            Column(modifier = Modifier.background(Color.White, RoundedCornerShape(12.dp))) {
                if (stationHistory.isEmpty()) {
                    EmptyHistoryMessage(R.string.title_empty_history_search, R.string.msg_empty_history_search)
                } else {
                    stationHistory.forEachIndexed { index, station ->
                        val isMyPlace = myPlace?.customId == station.customId
                        // Station rows choose the bus stop or train icon from isBus; spot rows
                        // further down always use the spot icon.
                        val icon = if (station.isBus) R.drawable.ic_bus_stop_black else R.drawable.ic_spot_train
                        // isLast is true only for the final row, for example index 2 of a
                        // three-item list.
                        val showLine = index == stationHistory.size - 1
                        PlaceHistoryItem(
                            icon,
                            station.name,
                            isSelected = isMyPlace,
                            isLast = showLine,
                            onClick = { viewModel.onHistoryClick(station) }
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(id = R.string.text_spot),
                style = TextStyle(color = SectionLabelColor, fontSize = 13.sp, fontWeight = FontWeight(700))
            )
            Spacer(modifier = Modifier.height(8.dp))
            Column(modifier = Modifier.background(Color.White, RoundedCornerShape(12.dp))) {
                if (spotHistory.isEmpty()) {
                    EmptyHistoryMessage(R.string.title_empty_history_search, R.string.msg_empty_history_search_name_address)
                } else {
                    spotHistory.forEachIndexed { index, spot ->
                        val isMyPlace = myPlace?.customId == spot.customId
                        val showLine = index == spotHistory.size - 1
                        PlaceHistoryItem(
                            R.drawable.ic_spot_v2,
                            spot.nameFinal,
                            isSelected = isMyPlace,
                            isLast = showLine,
                            onClick = { viewModel.onSpotClick(spot) }
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/** [PlaceHistoryScreen] as the place pager's page lambda calls it (app.home.place.PlaceScreenContent; an explicit composer). */
@JvmName("PlaceHistoryScreenLowered")
fun PlaceHistoryScreen(viewModel: HomePlaceViewModel, composer: Composer, changed: Int) = composer.call(changed) { PlaceHistoryScreen(viewModel) }

/**
 * Wraps ScreenCaptureLayout and gates saving on storage permission. Each capture is stored first;
 * below Android Q without WRITE_EXTERNAL_STORAGE the permission is requested, and on grant the
 * stored bitmap goes to onCaptured with fileName, while a denial shows a dialog offering the app
 * settings. From Q up, onCaptured runs at once.
 */
@Composable
fun ScreenCaptureContent(
    listState: ListCaptureState,
    fileName: String,
    screenCaptureController: ScreenCaptureController,
    onCaptured: (Bitmap, String) -> Unit,
    header: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
    footer: (@Composable () -> Unit)?
) {
    // Kept across the permission round trip because the launcher callback receives only the grant
    // result and needs the bitmap from the capture that triggered it.
    val capturedBitmap = remember { mutableStateOf<Bitmap?>(null) }
    val capturedUri = remember { mutableStateOf<Uri?>(null) }
    val showPermissionDialog = remember { mutableStateOf(false) }
    val context = LocalContext.current
    if (showPermissionDialog.value) {
        PermissionDialog(
            icon = R.drawable.ic_folder,
            message = stringResource(id = R.string.permission_external_storage),
            onConfirm = { openAppSettings(context) },
            onDismiss = { showPermissionDialog.value = false }
        )
    }
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            // The ?.let skips onCaptured when no bitmap has been stored.
            capturedBitmap.value?.let { onCaptured(it, fileName) }
        } else {
            // A denial ends this save: the dialog's confirm only opens the settings page, and its
            // dismiss clears the flag.
            showPermissionDialog.value = true
        }
    }
    ScreenCaptureLayout(
        listState,
        Modifier.navigationBarsPadding().fillMaxWidth(),
        screenCaptureController,
        { bitmap: Bitmap, uri: Uri? ->
            capturedBitmap.value = bitmap
            capturedUri.value = uri
            if (needsStoragePermission(context)) {
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            } else {
                onCaptured(bitmap, fileName)
            }
        },
        { header?.invoke() },
        { content() },
        { footer?.invoke() }
    )
}

/**
 * Same permission and save flow as ScreenCaptureContent, but over ScreenCaptureScrollLayout, which
 * also takes scrollViewState and three separate content slots; the caller's modifier is extended
 * rather than replaced.
 */
@Composable
fun ScreenCaptureScrollContent(
    modifier: Modifier,
    fileName: String,
    screenCaptureController: ScreenCaptureController,
    onCaptured: (Bitmap, String) -> Unit,
    scrollViewState: MutableState<View?>,
    header: (@Composable () -> Unit)?,
    contentHeader: @Composable () -> Unit,
    contentList: @Composable () -> Unit,
    contentTime: @Composable () -> Unit,
    footer: (@Composable () -> Unit)?
) {
    val capturedBitmap = remember { mutableStateOf<Bitmap?>(null) }
    val capturedUri = remember { mutableStateOf<Uri?>(null) }
    val showPermissionDialog = remember { mutableStateOf(false) }
    val context = LocalContext.current
    if (showPermissionDialog.value) {
        PermissionDialog(
            icon = R.drawable.ic_folder,
            message = stringResource(id = R.string.permission_external_storage),
            onConfirm = { openAppSettings(context) },
            onDismiss = { showPermissionDialog.value = false }
        )
    }
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            capturedBitmap.value?.let { onCaptured(it, fileName) }
        } else {
            showPermissionDialog.value = true
        }
    }
    ScreenCaptureScrollLayout(
        modifier.navigationBarsPadding().fillMaxWidth(),
        screenCaptureController,
        scrollViewState,
        { bitmap: Bitmap, uri: Uri? ->
            capturedBitmap.value = bitmap
            capturedUri.value = uri
            if (needsStoragePermission(context)) {
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            } else {
                onCaptured(bitmap, fileName)
            }
        },
        { header?.invoke() },
        { contentHeader() },
        { contentList() },
        { contentTime() },
        { footer?.invoke() }
    )
}

/**
 * True only on API levels below Q when the permission is not yet granted; from Q on the result is
 * always false and the check is never made.
 */
private fun needsStoragePermission(context: Context): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
        PackageManager.PERMISSION_GRANTED

/**
 * Opens this app's system details page through a package: URI built from the context's package
 * name.
 */
private fun openAppSettings(context: Context) {
    context.startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
    )
}

@Composable
fun TabTransitScreen(
    rootController: NavController,
    tabNavController: NavController,
    sharedViewModel: SharedViewModel,
    modifier: Modifier,
    headerModifier: Modifier,
    contentModifier: Modifier,
    footerModifier: Modifier
) {
    DisposableEffect(tabNavController) {
        onDispose { }
    }
    // All arguments pass straight through, with the fixed route name "TabTransitRoute" added.
    TabTransitRoute(
        rootController,
        tabNavController,
        "TabTransitRoute",
        sharedViewModel,
        modifier,
        headerModifier,
        contentModifier,
        footerModifier
    )
}

/**
 * Returns modifier untouched only when elevation is zero or below and clip is false; otherwise it
 * appends a shadow. clip defaults to elevation > 0.dp, so 4.dp both shadows and clips, while 0.dp
 * with clip set to true still clips to shape.
 */
fun ShadowModifier(
    modifier: Modifier,
    elevation: Dp,
    shape: Shape = RectangleShape,
    clip: Boolean = elevation > 0.dp,
    ambientColor: Color = DefaultShadowColor,
    spotColor: Color = DefaultShadowColor
): Modifier {
    return if (elevation <= 0.dp && !clip) {
        modifier
    } else {
        modifier.shadow(elevation, shape, clip, ambientColor, spotColor)
    }
}

/**
 * Scrolling the wheel only updates currentIndex; selectItem runs when the button text is tapped,
 * with the index where the last scroll finished, or with selectedIndex if the wheel was never
 * scrolled.
 */
@Composable
fun TimeSelectionList(fontSize: TextUnit, selectedIndex: Int, listData: List<Int>, selectItem: (Int) -> Unit) {
    // remember has no key, so a later change of selectedIndex doesn't reset this value, even
    // though the startIndex passed to the wheel does change.
    var currentIndex by remember { mutableIntStateOf(selectedIndex) }
    Column(modifier = Modifier) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .padding(horizontal = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            WheelPicker(
                modifier = Modifier,
                itemHeight = (fontSize.value + 16).dp,
                startIndex = selectedIndex,
                count = listData.size,
                rowCount = 5,
                onScrollFinished = { index -> currentIndex = index },
                selectorProperties = SelectorProperties().copy(enabled = true)
            ) { index ->
                Text(text = listData[index].toString(), fontSize = fontSize)
            }
        }
        // The weight takes the free height and pushes the select button to the bottom of the
        // Column.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(id = R.string.button_select_time),
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
                .background(PrimaryButtonBackground, RoundedCornerShape(8.dp))
                .padding(12.dp)
                .noRippleClickable { selectItem(currentIndex) },
            style = TextStyle(
                color = OnPrimaryColor,
                fontSize = 15.sp,
                fontWeight = FontWeight(700),
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * Draws one saved route as departure, arrow icon and arrival, with a torvofenName line below when
 * that name is not empty. When positiveCallbackEnabled is true, row taps do nothing and the row
 * shows a delete icon, plus an AddButton for data.isAdd if onItemClickCallbackEnabled is set and
 * onEditCallback is given. When it is false, a blue arrow is shown and a row tap calls
 * onClickItem. A divider follows only when isEdit.
 */
@Composable
fun TorvofenTimetableItem(
    modifier: Modifier = Modifier,
    data: TorvofenTimetableDataSave,
    isEdit: Boolean,
    positiveCallbackEnabled: Boolean,
    onItemClickCallbackEnabled: Boolean,
    onClickItem: () -> Unit,
    onClickDeleteItem: () -> Unit,
    onEditCallback: (() -> Unit)? = null
) {
    val departureName = data.departure.name
    val arrivalName = data.arrival.name
    val torvofenName = data.torvofenName
    val routeText = buildAnnotatedString {
        append(departureName)
        // The id must match the key in inlineContent below for the arrow to be drawn; "[icon]" is
        // the text used wherever inline content is not rendered.
        appendInlineContent("imagePlaceholder", "[icon]")
        append(arrivalName)
    }
    val inlineContent = mapOf(
        "imagePlaceholder" to InlineTextContent(
            Placeholder(20.sp, 20.sp, PlaceholderVerticalAlign.TextCenter)
        ) {
            Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null)
        }
    )

    Column(
        modifier = modifier
            .background(Color.Transparent, RectangleShape)
            .clickable(onClick = { if (!positiveCallbackEnabled) onClickItem() })
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (positiveCallbackEnabled) {
                Image(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier.clickable(onClick = { onClickDeleteItem() })
                )
                Spacer(modifier = Modifier.width(12.dp))
            }
            Column(modifier = Modifier.weight(1f, true)) {
                Text(
                    text = routeText,
                    modifier = Modifier.fillMaxWidth(),
                    color = ItemTextColor,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 2,
                    inlineContent = inlineContent
                )
                if (torvofenName.isNotEmpty()) {
                    Text(
                        text = torvofenName,
                        modifier = Modifier.fillMaxWidth(),
                        color = ItemTextColor,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 2
                    )
                }
            }
            Spacer(modifier = Modifier.width(8.dp))
            if (positiveCallbackEnabled) {
                if (onItemClickCallbackEnabled && onEditCallback != null) {
                    AddButton(isAdded = data.isAdd, onClick = { onEditCallback() })
                }
            } else {
                Image(painter = painterResource(id = R.drawable.ic_arrow_blue), contentDescription = null)
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        if (isEdit) {
            Divider(color = DividerColor, thickness = 1.dp)
        }
    }
}

/**
 * [CommuteSettingScreen] as the tab routes call it (an explicit composer; a null view model is the screen's own), with
 * the root navigation and the shared view model for its content's pickers.
 */
@JvmStatic
fun CommuteSettingScreen(
    navController: NavController, rootNav: NavController, sharedViewModel: SharedViewModel,
    viewModel: CommuteSettingViewModel?, composer: Composer, changed: Int,
) = composer.call(changed) {
    // rootNav and sharedViewModel are provided as one pair through LocalCommutePickers to
    // everything composed inside. Both controllers must be NavHostController instances at run
    // time, or the casts throw ClassCastException; a null viewModel is replaced by
    // koinViewModel().
    CompositionLocalProvider(LocalCommutePickers provides (rootNav to sharedViewModel)) {
        CommuteSettingScreen(navController as NavHostController, rootNav as NavHostController, sharedViewModel, viewModel ?: koinViewModel())
    }
}

/**
 * Collects the view model's flows and keeps edit mode, the unsaved-change flag, the selected index
 * and the date-picker target in rememberSaveable state. It then renders BaseScreen with
 * CommuteSettingContent and a bottom bar that share isEditMode and hasChanges. Date and alarm
 * picks arrive through sharedViewModel and are forwarded to the view model.
 */
@Composable
fun CommuteSettingScreen(
    navController: NavHostController,
    rootNav: NavHostController,
    sharedViewModel: SharedViewModel,
    viewModel: CommuteSettingViewModel = koinViewModel()
) {
    val commuterAlarmTime = viewModel.commuterAlarmTime.collectAsState()
    val commuterAlarmFlag = viewModel.commuterAlarmFlag.collectAsState()
    val commuteData = viewModel.commuteData.collectAsState()
    val isFreeUser = viewModel.isFreeUser.collectAsState()
    val stateFare = viewModel.stateFare.collectAsState()
    val invalid = viewModel.invalid.collectAsState()
    val isChangeCommute = viewModel.isChangeCommute.collectAsState()
    val isEditMode = rememberSaveable { mutableStateOf(false) }
    val hasChanges = rememberSaveable { mutableStateOf(false) }
    val selectedIndex = rememberSaveable { mutableIntStateOf(0) }
    val datePickerTarget = rememberSaveable { mutableStateOf(0) }

    // Runs each time the screen enters composition, so a hasChanges value restored as true by
    // rememberSaveable is reset to false.
    LaunchedEffect(Unit) {
        hasChanges.value = false
    }
    // Reruns when commuteData or isChangeCommute changes: null data resets the selection to index
    // 0, and edit mode follows isChangeCommute, with null counting as false.
    LaunchedEffect(commuteData.value, isChangeCommute.value) {
        if (commuteData.value == null) {
            selectedIndex.intValue = 0
        }
        isEditMode.value = isChangeCommute.value == true
    }
    TrackScreen("mypage_pass", "CommuteSettingScreen")

    // The title and content ids and the resetInvalid confirm are built only while invalid is true,
    // so the dialog is composed for as long as invalid stays true.
    val invalidPopup = if (invalid.value) {
        Pair(
            Pair(R.string.commuter_popup_invalid_title, R.string.commuter_popup_invalid_content),
            { viewModel.resetInvalid() }
        )
    } else {
        null
    }
    if (invalidPopup != null) {
        val (texts, onConfirm) = invalidPopup
        val (titleRes, contentRes) = texts
        MessageDialog(false, stringResource(id = titleRes), stringResource(id = contentRes), onConfirm, {})
    }

    val dateSelected = sharedViewModel.dateSelected.collectAsState()
    // Also runs on first composition with the current value; datePickerTarget holds the item last
    // passed to onItemClick, or 0 if none was.
    LaunchedEffect(dateSelected.value) {
        viewModel.onDateSelected(dateSelected.value, datePickerTarget.value)
    }
    val timeAlarm = sharedViewModel.timeAlarm.collectAsState()
    // Also fires once on entry with the current value, not only after a new pick.
    LaunchedEffect(timeAlarm.value) {
        viewModel.onTimeAlarmSelected(timeAlarm.value)
    }
    // Keyed on the flag's value, so every flip between true and false reaches setChanged.
    LaunchedEffect(readBooleanState(hasChanges)) {
        viewModel.setChanged(hasChanges.value)
    }

    // Records which item a later date pick applies to and marks the screen as changed.
    val onItemClick: (Int) -> Unit = { item ->
        datePickerTarget.value = item
        hasChanges.value = true
    }
    BaseScreen(
        title = stringResource(id = R.string.ua4500_screen_title_mypage_pass),
        viewModel = viewModel,
        isLoading = viewModel.isLoading,
        topBarColor = OnPrimaryColor,
        titleColor = TopBarContentColor,
        onBackPressed = {
            hasChanges.value = false
            navController.popBackStack()
        },
        toastMessage = viewModel.toastMsg,
        bottomBar = { CommuteSettingBottomBar(isEditMode, hasChanges) }
    ) {
        CommuteSettingContent(
            isEditMode,
            commuterAlarmFlag,
            stateFare,
            isFreeUser,
            commuterAlarmTime,
            onItemClick,
            selectedIndex,
            hasChanges
        )
    }
}

@JvmField
var maxCacheSize = 10

/**
 * Process-wide and null until assigned, so every reader has to handle null.
 */
@JvmField
var sharedAdsBridge: AdsBridge? = null

/**
 * Works only through peeks, so the read position is not moved: an 8-byte chunk header whose id
 * must be one of the two container ids, then the next 4 bytes, which readInt reads big-endian and
 * which must be the form type. Input shorter than that makes the peeks throw rather than return
 * false.
 */
fun isWavFile(reader: ExtractorInput): Boolean {
    val scratch = ParsableByteArray(8)
    val riffType = ChunkHeader.peek(reader, scratch).id
    // "RIFF" or "RF64"
    if (riffType != 1380533830 && riffType != 1380333108) {
        return false
    }
    // Continues from the peek position left after the chunk header, so these are bytes 8 to 11.
    reader.peekFully(scratch.data, 0, 4, false)
    scratch.setPosition(0)
    val formType = scratch.readInt()
    // "WAVE"
    if (formType != 1463899717) {
        Log.w("WavHeaderReader", "Unsupported form type: $formType")
        return false
    }
    return true
}

/**
 * Walks chunk headers from the current position until one carries chunkId, consuming every other
 * chunk whole and returning the matching header as peeked; input that ends first makes a peek
 * throw before the loop can finish.
 */
@Throws(ParserException::class)
fun findWavChunk(chunkId: Int, reader: ExtractorInput, chunkHeader: ParsableByteArray): ChunkHeader {
    var header = ChunkHeader.peek(reader, chunkHeader)
    while (header.id != chunkId) {
        Log.w("WavHeaderReader", "Ignoring unknown WAV chunk: " + header.id)
        // Chunks are padded to an even size
        var bytesToSkip = 8L + header.size
        if (header.size % 2L != 0L) {
            bytesToSkip = 9L + header.size
        }
        // skipFully takes an Int, so a chunk too large to skip in one call ends the search with a
        // ParserException.
        if (bytesToSkip > Int.MAX_VALUE) {
            throw ParserException.createForUnsupportedContainerFeature(
                "Chunk is too large (~2GB+) to skip; id: " + header.id
            )
        }
        reader.skipFully(bytesToSkip.toInt())
        header = ChunkHeader.peek(reader, chunkHeader)
    }
    return header
}

/**
 * The inverse of packIntsToLong: the upper 32 bits are the width and the lower 32 the height, so
 * 0x0000000300000005 gives IntSize(3, 5).
 */
fun unpackIntSize(size: Long): IntSize {
    return IntSize((size shr 32).toInt(), (size and 0xFFFFFFFFL).toInt())
}

fun packIntsToLong(width: Int, height: Int): Long {
    // Masking the height keeps a negative height from filling the upper half with sign bits: width
    // -1 and height -2 pack to 0xFFFFFFFFFFFFFFFE and unpack back to (-1, -2).
    return (width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL)
}

/**
 * Builds a Saver whose saved form is the list returned by save; restore gets that saved value back
 * as Any, and the unchecked cast lets a restore written for List<Saveable> accept it. A null from
 * restore means nothing is restored.
 */
@Suppress("UNCHECKED_CAST")
fun <Original, Saveable> listSaverOf(
    save: SaverScope.(value: Original) -> List<Saveable>,
    restore: (list: List<Saveable>) -> Original?
): Saver<Original, Any> = Saver(
    save = { save(it) },
    restore = restore as (Any) -> Original?
)

/**
 * Edges come straight from the two corners with no ordering enforced, so a bottomRight above or to
 * the left of topLeft yields a negative width or height.
 */
fun toRectFromOffsets(topLeft: Offset, bottomRight: Offset): Rect {
    return Rect(
        left = topLeft.x,
        top = topLeft.y,
        right = bottomRight.x,
        bottom = bottomRight.y
    )
}

fun toRectFromOffsetAndSize(topLeft: Offset, size: Size): Rect {
    // Example: topLeft (10, 20) with size 30 x 40 gives left 10, top 20, right 40 and bottom 60.
    return Rect(topLeft.x, topLeft.y, topLeft.x + size.width, topLeft.y + size.height)
}

// Waits for a pointer down that is made while the secondary button is pressed
suspend fun AwaitPointerEventScope.awaitIdleState(): PointerInputChange {
    // Loops over Main-pass events until one qualifies: each change in it must be unconsumed and
    // newly down, up before and pressed now, and the first change of that event is returned. The
    // loop ends only through that return or through cancellation of the coroutine.
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Main)
        if (event.buttons.isSecondaryPressed &&
            event.changes.all { !it.isConsumed && !it.previousPressed && it.pressed }
        ) {
            return event.changes[0]
        }
    }
}

fun parseCacheControl(headers: Headers): CacheControl = CacheControl.parse(headers)

@JvmField
var maxItemCount = 10

@JvmField
var maxLineCount = 10

/**
 * Splits the fixed version string on dots and turns the first three parts into major, minor and
 * micro; any parts after the third are ignored, and a non-numeric part would throw
 * NumberFormatException.
 */
fun parseAdsSdkVersion(): VersionInfo {
    val parts = "2.9.20250519".split(".")
    val major = parts[0].toInt()
    val minor = parts[1].toInt()
    val micro = parts[2].toInt()
    return VersionInfo(major, minor, micro)
}
}

/** [ComposeScreensKt.TransitAlarmPassNotification] as the root routes call it (an explicit composer). */
fun TransitAlarmPassNotification(navController: NavHostController, id: Int, sharedViewModel: SharedViewModel, composer: Composer, changed: Int) =
    composer.call(changed) { ComposeScreensKt.TransitAlarmPassNotification(navController, id, sharedViewModel) }
