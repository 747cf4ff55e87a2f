@file:JvmName("ComposeScreensFile")

package app.compose.theme

import android.app.Activity
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.home.place.HomePlaceContent
import app.screen.AppScaffold
import com.google.maps.android.compose.rememberCameraPositionState
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.navigation.NavController
import app.transit.result.TransitResultAction
import app.ui.settings.TransitSettingConfirmLambda3
import app.ui.settings.TransitSettingNavLambda
import callback.FareCallback
import com.altezo.android.model.CampaignDTO
import com.altezo.android.model.GroupSettingCellDTO
import com.altezo.android.model.SelectOptionData
import com.altezo.android.model.StationDTO
import com.altezo.android.model.TransitSettingDTO
import com.altezo.android.viewmodel.CampaignViewModel
import com.altezo.android.viewmodel.HomePlaceViewModel
import com.altezo.android.viewmodel.TransitSettingViewModel
import com.google.gson.Gson
import lowered.colorOf
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import app.brisavio.ui.AuthSuccessCollector
import app.ui.overlay.LoginRedirectHandler
import com.altezo.android.R
import com.altezo.android.viewmodel.BrisavioViewModel
import com.altezo.android.viewmodel.SharedViewModel
import io.reactivex.plugins.RxJavaPlugins
import lowered.call

/** Screens that the activity shows over its content, and what the screens and Rx helpers share. */
object ComposeScreens {
    /** An error no subscriber can take any more goes to RxJava's global error handler, as reportUndeliverableError. */
    @JvmStatic
    fun reportError(error: Throwable) = RxJavaPlugins.onError(error)

    /** The name of a registered place by its index (0 home, 1 work, 2 school), as its labels and dialogs show it. */
    @JvmStatic
    fun getCompletedPlaceTitleRes(index: Int): Int = when (index) {
        0 -> R.string.btn_home
        1 -> R.string.btn_company
        else -> R.string.btn_school
    }

    /**
     * The Brisavio login overlay (shown while SharedViewModel.showLoginBrisavio is true): the login button asks the
     * service for its login page (BrisavioViewModel.getBrisavioAuth), which AuthSuccessCollector opens; a failed
     * login says so; close hides the overlay.
     */
    @Composable
    fun loginBrisavioScreen(sharedViewModel: SharedViewModel, brisavioViewModel: BrisavioViewModel?) {
        val viewModel = brisavioViewModel ?: hiltViewModel<BrisavioViewModel>()
        val handler = LoginRedirectHandler(LocalUriHandler.current)
        val activity = LocalContext.current as? Activity
        val success by viewModel.loginBrisavioSuccess.collectAsState()
        LaunchedEffect(viewModel) { AuthSuccessCollector(viewModel, handler, activity, sharedViewModel) }
        LaunchedEffect(success) {
            if (success == true) sharedViewModel.setShowLoginBrisavio(false)
        }
        Dialog(onDismissRequest = { sharedViewModel.setShowLoginBrisavio(false) }) {
            Column(modifier = Modifier.background(Color.White).padding(24.dp)) {
                Text(stringResource(R.string.brisavio_login_title))
                if (success == false) Text(stringResource(R.string.brisavio_login_failed), color = Color.Red)
                Button(onClick = { viewModel.getBrisavioAuth() }) { Text(stringResource(R.string.brisavio_login_button)) }
                TextButton(onClick = { sharedViewModel.setShowLoginBrisavio(false) }) { Text(stringResource(R.string.close)) }
            }
        }
    }

    /** The same, as lowered code calls it (with its composer and changed flags). */
    @JvmName("loginBrisavioScreenLowered")
    fun loginBrisavioScreen(sharedViewModel: SharedViewModel, brisavioViewModel: BrisavioViewModel?, composer: Composer, changed: Int) =
        composer.call(changed) { loginBrisavioScreen(sharedViewModel, brisavioViewModel) }

    /**
     * Hands an error that no observer could take to RxJava's global error handler, which logs it or passes it
     * to the thread's uncaught-exception handler.
     */
    @JvmStatic
    fun reportUndeliverableError(error: Throwable) {
        io.reactivex.plugins.RxJavaPlugins.onError(error)
    }

    // ---- screens and parts called on ComposeScreens by their
    // callers (the routes that reach them and the view models they take) ----

    /** A small rounded label that acts as a button; 0L colours mean the app's defaults. */
    @JvmStatic
    fun labelChip(label: String, textColor: Long, backgroundColor: Long, onClick: () -> Unit, composer: Composer?, changed: Int) =
        composer!!.call(changed) {
            val text = if (textColor == 0L) Color.White else colorOf(textColor)
            val back = if (backgroundColor == 0L) Color(0xFF1A73E8) else colorOf(backgroundColor)
            Text(
                label, Modifier.clip(RoundedCornerShape(16.dp)).background(back).clickable(onClick = onClick)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                color = text,
            )
        }

    /**
     * Hands a saved place to the transit tab's form ([field] 1 departure, 2 arrival) or, [field] 3 (時刻表を検索), to the
     * timetable tab's train or bus search (app.timetable.TrainStationResetTask / BusStationResetTask).
     */
    @JvmStatic
    fun navigateStationSelection(sharedViewModel: SharedViewModel, station: StationDTO?, field: Int) {
        if (station == null) return
        if (field == 3) {
            sharedViewModel.setStationTimeTableSelected(station)
            sharedViewModel.setTimetableTabType(if (station.isBus(station.code)) 1 else 0)
            sharedViewModel.setBottomTabRoute("TimeTableNavTab")
            return
        }
        sharedViewModel.setStationTransitSelected(station.copy(payload = field))
        sharedViewModel.setBottomTabRoute("TrainsitNavTab")
    }

    /** "See more" under a folded list, "close" once it is open ([isExpanded] true). */
    @JvmStatic
    fun SeeMoreButton(isExpanded: Boolean?, onClick: () -> Unit, composer: Composer, changed: Int) = composer.call(changed) {
        TextButton(onClick = onClick) {
            Text(stringResource(if (isExpanded == true) R.string.label_hide_content else R.string.label_see_more_content))
        }
    }

    /** One option of a single-choice list. */
    @JvmStatic
    fun radioOptionRow(option: SelectOptionData, selected: Boolean, showDivider: Boolean, onSelected: () -> Unit, composer: Composer, changed: Int) =
        composer.call(changed) {
            Column {
                Row(Modifier.fillMaxWidth().clickable(onClick = onSelected).padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(selected, onSelected)
                    Text(option.name)
                }
                if (showDivider) HorizontalDivider()
            }
        }

    /** [modifier] with a border of [width] dp in [color] (a Color or its packed long) around [shape]. */
    @JvmStatic
    fun withBorder(modifier: Modifier, width: Float, color: Any?, shape: Any?): Modifier =
        modifier.border(width.dp, colorOf(color), shape as? Shape ?: RectangleShape)

    /**
     * A single-choice list (SelectSingleOption_Screen): a tap stores the option on the previous screen under
     * the key of [type] and goes back (TransitResultAction's option case).
     */
    @JvmStatic
    fun routeOptionSelectScreen(navController: NavController, list: List<SelectOptionData>, type: String, selected: SelectOptionData?, composer: Composer, changed: Int) =
        composer.call(changed) {
            val selectedState = remember { mutableStateOf(selected) }
            Column(Modifier.fillMaxSize().background(Color.White)) {
                TextButton(onClick = { navController.popBackStack() }) { Text("<") }
                LazyColumn {
                    itemsIndexed(list) { index, option ->
                        radioOptionRow(
                            option, option == selectedState.value, index < list.size - 1,
                            TransitResultAction(selectedState, list, index, navController, type, 3), currentComposer, 0,
                        )
                    }
                }
            }
        }

    /**
     * The search settings (TransitSettingScreen?transitSettingType&transitSetting): every setting group with
     * its current choice; a tap opens that group's detail; back leaves as its top bar does
     * (TransitSettingNavLambda: the settings handed back, the shared state marked updated).
     */
    @JvmStatic
    fun transitSettingScreen(
        navController: NavController, viewModel: TransitSettingViewModel?, sharedViewModel: SharedViewModel,
        transitSetting: TransitSettingDTO?, type: Int, composer: Composer, changed: Int,
    ) = composer.call(changed) {
        val vm = viewModel ?: hiltViewModel<TransitSettingViewModel>()
        LaunchedEffect(vm, transitSetting) { vm.reload(transitSetting); vm.setLogScreenView(type) }
        // a detail's settings come back under "reloadData" (ReloadDataObserverLambda, LambdaDispatcher 27)
        LaunchedEffect(vm) { app.ui.settings.ReloadDataObserverLambda(vm, navController)(this) }
        val groups by vm.settingList.collectAsState()
        val setting by vm.transitSettingData.collectAsState()
        Column(Modifier.fillMaxSize().background(Color.White)) {
            TextButton(onClick = TransitSettingNavLambda(navController, vm, type, sharedViewModel, setting ?: vm.generateDataDefault())) { Text("<") }
            LazyColumn {
                itemsIndexed(groups) { _, group ->
                    AirportField.GroupSettingRow(group, { _, _ ->
                        navController.navigate(
                            String.format(
                                "TransitSettingDetailScreen?title=%s&type=%s&transitSetting=%s",
                                group.main ?: "", group.id, setting?.let { Gson().toJson(it) } ?: "",
                            )
                        )
                    }, currentComposer, 0)
                    HorizontalDivider()
                }
            }
        }
    }

    /** The campaign list's content as app.timetable.select.StationScreenContent kind 5 calls it: [CampaignListContent]. */
    @JvmStatic
    fun CampaignScreen(
        campaigns: com.altezo.android.model.response.CampaignListResponse?, loading: Boolean, failed: Boolean, showAds: Boolean,
        onClick: (Any?) -> Unit, composer: Composer, changed: Int,
    ) = composer.call(changed) { CampaignListContent(campaigns, loading, failed, showAds, onClick) }

    /** The campaign list (CampaignListScreen): a tap marks the campaign read and opens its detail; all read, the support tab's badge is flagged. */
    @JvmStatic
    fun campaignListScreen(navController: NavController, viewModel: CampaignViewModel?, sharedViewModel: SharedViewModel, composer: Composer, changed: Int) =
        composer.call(changed) {
            val vm = viewModel ?: hiltViewModel<CampaignViewModel>()
            // The loader: fetches the list, and flags the support tab's badge once every campaign is open.
            LaunchedEffect(vm) { campaign.ListCampaignLoader(vm, sharedViewModel)(this) }
            val response by vm.campaignList.collectAsState()
            Column(Modifier.fillMaxSize().background(Color.White)) {
                TextButton(onClick = { navController.popBackStack() }) { Text("<") }
                LazyColumn {
                    itemsIndexed(response?.data ?: emptyList<CampaignDTO>()) { _, campaign ->
                        Text(
                            campaign.campaignName ?: "",
                            Modifier.fillMaxWidth().clickable {
                                vm.setCampaignOpened(campaign)
                                navController.navigate(String.format("CampaignDetailScreen?data=%s", Uri.encode(Gson().toJson(campaign))))
                            }.padding(16.dp),
                        )
                        HorizontalDivider()
                    }
                }
            }
        }

    /**
     * The place just registered (RegisterPlaceCompletedRoute?place_type): the home place page
     * (app.home.place.HomePlaceContent) in the place type's frame: the place's name and map, and chips that put it in
     * the transit form as departure or arrival, or open its timetable.
     */
    @JvmStatic
    fun homePlaceScreen(navController: NavController, placeType: Int, sharedViewModel: SharedViewModel, viewModel: HomePlaceViewModel?, composer: Composer, changed: Int) =
        composer.call(changed) {
            val vm = viewModel ?: hiltViewModel<HomePlaceViewModel>()
            LaunchedEffect(vm, placeType) { app.home.place.LoadPlaceTypeAction(vm, placeType)(this) }
            val place by vm.myPlace.collectAsState()
            val homePlace = remember { mutableStateOf<StationDTO?>(null) }.apply { value = place }
            val camera = rememberCameraPositionState()
            val chooser = remember { mutableStateOf(false) }
            val deleteConfirm = remember { mutableStateOf(false) }
            AppScaffold(title = stringResource(getCompletedPlaceTitleRes(placeType)), viewModel = vm, onBackClick = { navController.popBackStack() }) {
                HomePlaceContent(placeType, vm, navController, camera, homePlace, chooser, deleteConfirm, sharedViewModel)
                    .invoke(currentComposer, 0)
            }
        }

    /**
     * The search-settings list: every setting group (a tap opens its detail with the screen's settings); from a
     * search ([enabled]) a button searches again with these settings; back leaves.
     */
    @JvmStatic
    fun transitSettingContent(
        userPremium: Boolean, hasValue: Boolean, enabled: Boolean, settingList: List<GroupSettingCellDTO>, routeSelected: Boolean,
        otherList: List<String>?, facilityEnabled: Boolean, callback: FareCallback, composer: Composer, changed: Int,
    ) = composer.call(changed) {
        Column(Modifier.fillMaxSize().background(Color.White)) {
            TextButton(onClick = { callback.onBack() }) { Text("<") }
            LazyColumn(Modifier.weight(1f)) {
                itemsIndexed(settingList) { _, group ->
                    AirportField.GroupSettingRow(group, { _, _ ->
                        val setting = callback.transitSetting.value
                        callback.navController.navigate(
                            String.format(
                                "TransitSettingDetailScreen?title=%s&type=%s&transitSetting=%s",
                                group.main ?: "", group.id, setting?.let { Gson().toJson(it) } ?: "",
                            )
                        )
                    }, currentComposer, 0)
                    HorizontalDivider()
                }
            }
            if (enabled) {
                Button(onClick = TransitSettingConfirmLambda3(callback), Modifier.fillMaxWidth().padding(16.dp)) {
                    Text(stringResource(R.string.label_search))
                }
            }
        }
    }
}

/** [ComposeScreens.transitSettingContent], as the settings list's restart lambda calls it. */
fun transitSettingContent(
    userPremium: Boolean, hasValue: Boolean, enabled: Boolean, settingList: List<GroupSettingCellDTO>, routeSelected: Boolean,
    otherList: List<String>?, facilityEnabled: Boolean, callback: FareCallback, composer: Composer, changed: Int,
) = ComposeScreens.transitSettingContent(userPremium, hasValue, enabled, settingList, routeSelected, otherList, facilityEnabled, callback, composer, changed)
