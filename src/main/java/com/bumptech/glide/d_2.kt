package com.bumptech.glide

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.location.Location
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.Image
import androidx.compose.runtime.collectAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import app.compose.color.ColorPalette
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dialog.ExifReflectionLoader
import app.timetable.select.IntroPermissionContent
import com.google.accompanist.permissions.MutablePermissionState
import com.google.accompanist.permissions.PermissionState
import com.google.android.gms.location.FusedLocationProviderClient
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.viewmodel.TrafficViewModel
import lowered.call

/**
 * The app's shared actions under this short name (its callers' name for it). Members that open
 * a link or encode an id stand in AppUtils; see docs/shortened-names.tsv.
 */
@Suppress("ClassName")
object d_2 {

    /** A detail screen's reload action in its top bar (app/timetable/ui2/ContentLambda 3, 4): the reload icon; a tap runs onClick. */
    @JvmStatic
    fun c(onClick: () -> Unit, composer: Composer, changed: Int) = composer.call(changed) {
        androidx.compose.material3.IconButton(onClick = onClick) {
            androidx.compose.material3.Icon(painterResource(R.drawable.ic_reload), androidx.compose.ui.res.stringResource(R.string.refresh))
        }
    }

    /**
     * Reloads the traffic status of the user's saved lines and of the searched ones; [research] asks the
     * view model to honour its reload cool-down. A category with no lines is cleared instead.
     */
    @JvmStatic
    fun c0(research: Boolean, viewModel: TrafficViewModel) {
        val saved = viewModel.getBookmarkLines().map { it.first }.filter { it.isNotEmpty() }
        if (saved.isEmpty()) viewModel.clearList("TRAFFIC_BOOKMARK")
        else viewModel.getTrafficLinesStatus(saved, "TRAFFIC_BOOKMARK", research)
        val searched = viewModel.getSearchLineHistories().mapNotNull { it.lineId }.filter { it.isNotEmpty() }
        if (searched.isEmpty()) viewModel.clearList("TRAFFIC_SEARCH_HISTORY")
        else viewModel.getTrafficLinesStatus(searched, "TRAFFIC_SEARCH_HISTORY", research)
    }

    /**
     * Asks the location client for the last known location and hands it to [onLocation] when there is one;
     * without the fine or coarse location permission nothing is asked and nothing is called.
     */
    @JvmStatic
    fun U(context: Context, client: FusedLocationProviderClient, onLocation: (Location) -> Unit) {
        val fine = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val coarse = context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        if (!fine && !coarse) return
        client.lastLocation.addOnSuccessListener { location -> if (location != null) onLocation(location) }
    }

    /** Opens [url] in the browser (nothing for a missing or empty one); see [AppUtils.openLink]. */
    @JvmStatic
    fun g0(context: Context, url: String?) = AppUtils.openLink(context, url)

    /** The context's main activity (ActivityFinder.findMainActivity); callers null-check it. */
    @JvmStatic
    fun W(context: Context): EKMainActivity? = ActivityFinder.findMainActivity(context)

    /** The activity behind a composable's [context] (Compose hands out wrappers around it), null when there is none. */
    @JvmStatic
    fun S(context: Context): Activity? {
        var current: Context? = context
        while (current !is Activity && current is android.content.ContextWrapper) current = current.baseContext
        return current as? Activity
    }

    /** Opens this app's page of the system settings (to grant a permission that was refused). */
    @JvmStatic
    fun X(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }

    /** Opens the system setting that lets this app set exact alarms (Android 12 and later). */
    @JvmStatic
    fun Y(activity: Activity) {
        val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }

    /**
     * Asks the launcher to pin a home-screen shortcut named [name] that opens the main screen with the saved
     * search [search] (DATA_SEARCH) and [transition] (TRANSITION: 7 searches from now, 8 from the time of the tap).
     * Returns false where the launcher can't pin shortcuts (before Android 8 or when it declines the request).
     */
    @JvmStatic
    fun J(context: Context, name: String, search: String, transition: Int): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        val manager = context.getSystemService(ShortcutManager::class.java) ?: return false
        if (!manager.isRequestPinShortcutSupported) return false
        val intent = Intent(context, EKMainActivity::class.java).setAction(Intent.ACTION_MAIN)
            .putExtra("DATA_SEARCH", search)
            .putExtra("TRANSITION", transition)
        val info = ShortcutInfo.Builder(context, "search_" + System.currentTimeMillis())
            .setShortLabel(name)
            .setIcon(Icon.createWithResource(context, R.drawable.ic_altezo_launch))
            .setIntent(intent)
            .build()
        return manager.requestPinShortcut(info, null)
    }

    /** True on a narrow screen (under 360dp wide), where screens use shorter labels. */
    @JvmStatic
    fun b0(context: Context): Boolean = context.resources.configuration.screenWidthDp < 360

    /** Q(a, b): two values of an int-valued kind (a text overflow) are the same. */
    @JvmStatic
    fun Q(a: Int, b: Int): Boolean = a == b

    /** Shares [text] through the system's share sheet. */
    @JvmStatic
    fun m0(context: Context, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, null))
    }

    /** Shares [body] with [title] as its subject (a mail's subject line). */
    @JvmStatic
    fun l0(context: Context, title: String, body: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, body)
        context.startActivity(Intent.createChooser(send, null))
    }

    /** [modifier] with [dp] of padding on every side. */
    @JvmStatic
    fun k0(modifier: Modifier, dp: Float): Modifier = modifier.padding(dp.dp)

    /** One centred message line of an empty list (e.g. no station within 8 km). */
    @JvmStatic
    fun p(text: String, composer: Composer, changed: Int) = composer.call(0) {
        Text(text, Modifier.fillMaxWidth().padding(16.dp), textAlign = TextAlign.Center)
    }

    /**
     * The no-data block: an optional icon ([iconRes], when given: default bit 4 clear), a bold
     * title and two lines of explanation. Default bit 0: no modifier.
     */
    @JvmStatic
    fun a(modifier: Modifier?, title: String, line1: String, line2: String, iconRes: Int, composer: Composer, changed: Int, default: Int) =
        composer.call(0) {
            MessageBlock(
                if (default and 1 != 0 || modifier == null) Modifier else modifier,
                if (default and 16 != 0) 0 else iconRes, title, line1, line2
            )
        }

    /** The could-not-be-obtained block: a bold title and its description. */
    @JvmStatic
    fun h(modifier: Modifier?, title: String, description: String, composer: Composer, changed: Int) =
        composer.call(0) { MessageBlock(modifier ?: Modifier, 0, title, description) }

    /** The empty-history block as lowered code calls it (default bit 0: no modifier). */
    @JvmStatic
    fun l(changed: Int, default: Int, composer: Composer, modifier: Modifier?, text2: String, text3: String) =
        composer.call(0) { l(if (default and 1 != 0 || modifier == null) Modifier else modifier, text2, text3) }

    /** The empty-history block: a bold title ([text2]) and the hint below it ([text3]). */
    @Composable
    fun l(modifier: Modifier = Modifier, text2: String, text3: String) {
        MessageBlock(modifier, 0, text2, text3)
    }

    /** A list section's header line ([text], bold, on the list's grey): "履歴", "近くの路線", ... */
    @JvmStatic
    fun j(text: String, composer: Composer, changed: Int) = composer.call(0) { j(text) }

    @Composable
    @JvmName("sectionHeader")
    fun j(text: String) {
        Text(text, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), fontWeight = FontWeight.Bold)
    }

    /**
     * One message line of a list (no nearby lines, location not allowed, ...); with [onClick] (default bit 1
     * clear) the line is a button, e.g. the permission request.
     */
    @JvmStatic
    fun d(changed: Int, default: Int, composer: Composer, message: String, onClick: (() -> Unit)?) = composer.call(0) {
        val click = if (default and 2 != 0) null else onClick
        Text(
            message,
            (if (click == null) Modifier else Modifier.clickable(onClick = click)).fillMaxWidth().padding(16.dp),
            textAlign = TextAlign.Center,
        )
    }

    @Composable
    private fun MessageBlock(modifier: Modifier, iconRes: Int, title: String, vararg lines: String) {
        Column(
            modifier.fillMaxWidth().padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (iconRes != 0) Image(painterResource(iconRes), contentDescription = null)
            Text(title, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            for (line in lines) Text(line, textAlign = TextAlign.Center)
        }
    }

    /** The start guide's step 1 (dialog type 1): the location permission (app.ui.compose.LocationPermissionCheck). */
    @Composable
    @JvmStatic
    fun n(onNext: () -> Any?) = guidePermissionPages(1, onNext) { state, next, rationale, denied ->
        app.ui.compose.LocationPermissionCheck(state, next, rationale, denied)::invoke
    }

    /**
     * The start guide's step 2 (dialog type 2, Android 13 and newer): the notification permission; once it is granted,
     * app.ui.compose.NotificationPermissionCheck sends the device's push token with [apiStores] and [settings].
     */
    @Composable
    @JvmStatic
    fun q(apiStores: Any?, settings: Any?, onNext: () -> Any?) {
        val context = androidx.compose.ui.platform.LocalContext.current
        guidePermissionPages(0, onNext) { state, next, rationale, denied ->
            app.ui.compose.NotificationPermissionCheck(state, next, context, apiStores as api.ApiStores, settings as app.history.TransitSettingsManager, rationale, denied)::invoke
        }
    }

    /**
     * A guide step that asks for a permission (kind 0 notifications, 1 location) on the guide's pages
     * (app.timetable.select.IntroPermissionContent: 5 / 3 the permission's page, 9 / 7 its open-the-settings page):
     * the page's 次へ hides it and asks the system (PermissionRequestAction); the answer goes to [check], which goes on
     * when granted and otherwise raises the rationale flag (the page shows again) or the denied one (the settings page,
     * whose 設定画面へ opens the app's settings, OpenSettingsAction; the return from there goes on:
     * LifecycleDisposableEffect's observer). The close icon skips the step ([onNext]).
     */
    @Composable
    private fun guidePermissionPages(
        kind: Int, onNext: () -> Any?,
        check: (PermissionState, () -> Unit, MutableState<Boolean>, MutableState<Boolean>) -> suspend () -> Unit,
    ) {
        val context = androidx.compose.ui.platform.LocalContext.current
        val lifecycleOwner = androidx.lifecycle.compose.LocalLifecycleOwner.current
        val next: () -> Unit = remember(onNext) { { onNext() } }
        val state = remember { MutablePermissionState(if (kind == 0) "android.permission.POST_NOTIFICATIONS" else android.Manifest.permission.ACCESS_FINE_LOCATION, context) }
        val dialog = remember { mutableStateOf(true) }
        val rationale = remember { mutableStateOf(false) }
        val denied = remember { mutableStateOf(false) }
        val openAppSetting = remember { mutableStateOf(false) }
        val answered = remember { mutableStateOf(false) }
        val launcher = androidx.activity.compose.rememberLauncherForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestPermission()) {
            state.refreshPermissionStatus()
            answered.value = true
        }
        DisposableEffect(lifecycleOwner) { app.ui.compose.LifecycleDisposableEffect(lifecycleOwner, state, next, openAppSetting, kind)(this) as DisposableEffectResult }
        LaunchedEffect(answered.value) { if (answered.value) { answered.value = false; check(state, next, rationale, denied)() } }
        val ask = remember { app.ui.compose.PermissionRequestAction(launcher, dialog, kind) }
        when {
            denied.value -> ExifReflectionLoader.GuidePage(
                remember { IntroPermissionContent(app.ui.compose.OpenSettingsAction(context, denied, openAppSetting, kind), if (kind == 0) 9 else 7) }, next,
            )
            dialog.value || rationale.value -> ExifReflectionLoader.GuidePage(
                remember { IntroPermissionContent({ rationale.value = false; ask() }, if (kind == 0) 5 else 3) }, next,
            )
        }
    }

    /**
     * The traffic tab's first screen (ScreenRouteFunction 4, TabTrafficRoute): its body,
     * app.screens.ScreenLambda kind 3 (the line search, the saved, searched and nearby lines, pull to refresh, the ad
     * banner, the loading overlay) with the states, location client and permission launcher that it takes. On entry
     * the TrafficReloadAction runs (line reports, saved lines, the location asked for, the screen
     * view); the permission's answer goes to AppNavigationLambda's branch 3, which marks it granted and looks the
     * location up. The traffic view model is the tab entry's.
     */
    @JvmStatic
    fun w(
        navController: androidx.navigation.NavController, tabNavController: androidx.navigation.NavController,
        sharedViewModel: com.altezo.android.viewmodel.SharedViewModel, viewModel: TrafficViewModel?, composer: Composer, changed: Int,
    ) = composer.call(changed) {
        val vm = viewModel ?: androidx.hilt.navigation.compose.hiltViewModel()
        val context = androidx.compose.ui.platform.LocalContext.current
        val client = androidx.compose.runtime.remember(context) { com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(context) }
        val permissionGranted = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf<Any?>(false) }
        val showPermissionSettingDialog = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf<Any?>(false) }
        val locationAcquiring = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf<Any?>(false) }
        @Suppress("UNCHECKED_CAST")
        val permission = androidx.activity.compose.rememberLauncherForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.RequestPermission(),
            app.timetable.ui3.AppNavigationLambda(context, client, permissionGranted, showPermissionSettingDialog, locationAcquiring, vm) as (Boolean) -> Unit,
        )
        androidx.compose.runtime.LaunchedEffect(vm) { app.traffic.compose.TrafficReloadAction(vm, permission)() }
        // A line that my data's saved lines hand on (app.mydata2.SelectTrafficAction) opens its traffic, once
        // (resetValueAfterUsed, the view model's "reset state after used").
        val handed = sharedViewModel.trafficDetailSelected.collectAsState().value
        androidx.compose.runtime.LaunchedEffect(handed) {
            if (handed != null) {
                sharedViewModel.resetValueAfterUsed()
                tabNavController.navigate(String.format(
                    "TrafficDetailScreen?lineCode=%s&lineName=%s&detourable=%s&isFromTransitDetail=%s",
                    android.net.Uri.encode(handed["lineId"].orEmpty()), android.net.Uri.encode(handed["lineName"].orEmpty()), true, false,
                ))
            }
        }
        val body = androidx.compose.runtime.remember(vm, context, client, tabNavController, navController, permission) {
            app.screens.ScreenLambda(vm, context, client, tabNavController, navController, permission, permissionGranted, locationAcquiring)
        }
        // under its title bar, which shows the view model's errors (e.g. the saved lines' status not found)
        screen.BaseScreen(androidx.compose.ui.res.stringResource(R.string.ua3200_screen_title_status_result), viewModel = vm) {
            body.invoke(androidx.compose.runtime.currentComposer, 0)
        }
    }

    /**
     * The traffic tab's line search (ComposableSwitchLambda 4): the search by area, which
     * [onSelect] opens with its tag (airplane.timetable.NavigationCallbacks 4).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun t(onSelect: Function1<*, *>, composer: Composer, changed: Int) = composer.call(changed) {
        Row(
            Modifier.fillMaxWidth().padding(top = 12.dp).background(ColorPalette.listBackground, RoundedCornerShape(8.dp))
                .clickable { (onSelect as Function1<Any?, Any?>).invoke("search_traffic_by_area") }.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(androidx.compose.ui.res.stringResource(R.string.ua3002_screen_title_status_select_area), Modifier.weight(1f), fontWeight = FontWeight.Bold)
            Image(painterResource(R.drawable.ic_arrow_blue), contentDescription = null)
        }
    }

    /**
     * The traffic lines searched before (TrafficListItemLambda 0): a card of their rows ([v]), a
     * tap opening the line with [onClick].
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun u(items: List<*>, onClick: Function1<*, *>, composer: Composer, changed: Int) = composer.call(changed) {
        Column(Modifier.fillMaxWidth().background(ColorPalette.listBackground, RoundedCornerShape(8.dp))) {
            items.forEachIndexed { index, item ->
                val line = item as com.altezo.android.model.TrafficDetailCellDTO
                LineRow(line, index == items.lastIndex) { (onClick as Function1<Any?, Any?>).invoke(line) }
                if (index < items.lastIndex) androidx.compose.material3.HorizontalDivider(Modifier.padding(horizontal = 12.dp), color = ColorPalette.divider)
            }
        }
    }

    /**
     * One traffic line's row (TrafficListItemLambda 1): the row,
     * app.traffic.compose.TrafficComposable kind 1 (its status icon, its name, its status, red while it has notices, else
     * gray, 情報なし when it has none, the time of its latest notice, the comment mark while it has reports and the
     * arrow) in a ConstraintLayout; a tap runs [onClick].
     */
    @JvmStatic
    fun v(line: com.altezo.android.model.TrafficDetailCellDTO, isLast: Boolean, onClick: Function0<*>, composer: Composer, changed: Int) =
        composer.call(changed) { LineRow(line, isLast) { onClick.invoke() } }

    @Composable
    private fun LineRow(line: com.altezo.android.model.TrafficDetailCellDTO, isLast: Boolean, onClick: () -> Unit) {
        val measured = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(Unit) }
        androidx.constraintlayout.compose.ConstraintLayout(
            Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = if (isLast) 14.dp else 12.dp),
        ) {
            app.traffic.compose.TrafficComposable(1, measured, this, {}, line)(androidx.compose.runtime.currentComposer, 0)
        }
    }

    /** The fold/unfold row under a saved list longer than five ([expanded]: it offers to close). */
    @Composable
    @JvmStatic
    fun g(onClick: () -> Unit, expanded: Boolean) = app.components.ToggleRow(expanded, onClick)

    /** [g] as lowered code calls it. */
    @JvmStatic
    fun g(changed: Int, composer: Composer, onClick: () -> Unit, expanded: Boolean) = composer.call(changed) { g(onClick, expanded) }

    /**
     * MyData's saved traffic lines: for a premium member each line (name and status) opens with [onSelect]; others see
     * the premium notice, which [onOpen] follows.
     */
    @Composable
    @JvmName("trafficBookmarks")
    @Suppress("UNCHECKED_CAST")
    fun o(isPremium: Boolean, items: List<*>, onOpen: Function0<*>?, onSelect: Function1<*, *>?) {
        Column(Modifier.fillMaxWidth()) {
            if (!isPremium) {
                Text(
                    androidx.compose.ui.res.stringResource(R.string.msg_required_premium_for_traffic),
                    Modifier.fillMaxWidth().clickable { onOpen?.invoke() }.padding(16.dp),
                )
            } else {
                items.forEach { item ->
                    val cell = item as com.altezo.android.model.TrafficDetailCellDTO
                    Text(
                        listOfNotNull(cell.lineName, cell.status).joinToString("  "),
                        Modifier.fillMaxWidth().clickable { (onSelect as Function1<Any?, Any?>?)?.invoke(cell) }.padding(16.dp),
                    )
                }
            }
        }
    }

    /** [o] as lowered code calls it. */
    @JvmStatic
    fun o(isPremium: Boolean, items: List<*>, onOpen: Function0<*>?, onSelect: Function1<*, *>?, composer: Composer?, changed: Int) =
        composer!!.call(changed) { o(isPremium, items, onOpen, onSelect) }

    /**
     * The train tab of the timetable search (ScreenLambda 1, SearchScreenContentLambda 1):
     * app.timetable.TimetableSearchTab for trains.
     */
    @JvmStatic
    fun x(
        navController: androidx.navigation.NavController, tabNavController: androidx.navigation.NavHostController,
        viewModel: com.altezo.android.viewmodel.TimetableViewModel?, pageViewModel: com.altezo.android.viewmodel.FacilityNearPageViewModel?,
        searchDate: androidx.compose.runtime.MutableLongState, forceSearching: androidx.compose.runtime.MutableState<Boolean>,
        sharedViewModel: com.altezo.android.viewmodel.SharedViewModel, openCalendar: () -> Unit, composer: Composer, changed: Int,
    ) = composer.call(changed) {
        app.timetable.TimetableSearchTab(
            true, navController, tabNavController, viewModel ?: androidx.hilt.navigation.compose.hiltViewModel(),
            pageViewModel ?: androidx.hilt.navigation.compose.hiltViewModel(), searchDate, forceSearching, openCalendar, sharedViewModel,
        )
    }

    /** A train station's search (app.timetable.ClearBackupLambda): its lines and directions on the tab graph, for [date]. */
    @JvmStatic
    fun B(tabNavController: androidx.navigation.NavController, station: com.altezo.android.model.StationDTO?, date: Long) {
        if (station != null) tabNavController.navigate("train_lines_directions/%s/%s/%s".format(android.net.Uri.encode(station.name), android.net.Uri.encode(station.code), date))
    }
}
