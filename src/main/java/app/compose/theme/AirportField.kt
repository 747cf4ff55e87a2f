package app.compose.theme

import airplane.timetable.p
import androidx.compose.foundation.background
import app.search2.VoiceRecognitionListener
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.DisposableEffect
import android.speech.SpeechRecognizer
import android.speech.RecognizerIntent
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.altezo.android.R
import com.altezo.android.model.GroupSettingCellDTO
import com.altezo.android.model.NoticeDTO
import com.altezo.android.model.StationDTO
import com.altezo.android.model.TransitSettingDTO
import com.altezo.android.viewmodel.AccountViewModel
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.MyDataTransitViewModel
import com.altezo.android.viewmodel.NoticeViewModel
import com.altezo.android.viewmodel.SelectRouteViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitSettingViewModel
import com.altezo.android.viewmodel.TransitViewModel
import com.google.gson.Gson
import lowered.call
import lowered.textUnitOf

// The members of AirportField that restart lambdas, route tables and observers call, in the
// form of those callers (their argument lists, the routes
// that reach them and the view models they take).

private val hintColor = Color(0xFF888888)

/** The empty airport field: the one-airport hint, as the retry lambda's last kind shows it. */
@Composable
@JvmName("emptyAirportField")
fun AirportField(modifier: Modifier) {
    Text(stringResource(R.string.hint_select_one_airport), modifier.padding(12.dp), color = hintColor)
}

fun AirportField(modifier: Modifier, composer: Composer, changed: Int) = composer.call(changed) { AirportField(modifier) }

/**
 * A saved station row (the via stations of the transit top, and the splash screen's measuring row): its name
 * opens it, the cross removes it; [isDeleteShow] hides the cross when only one station remains.
 */
@Composable
fun AirportField(
    stationDto: StationDTO,
    clickCallback: () -> Unit,
    removeCallback: () -> Unit,
    modifier: Modifier = Modifier,
    isDeleteShow: Boolean = true,
) {
    Row(modifier.background(Color.White).padding(horizontal = 12.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(stationDto.nameFinal, Modifier.weight(1f).clickable(onClick = clickCallback), fontSize = 15.sp)
        if (isDeleteShow) Text("×", Modifier.clickable(onClick = removeCallback).padding(start = 12.dp), fontSize = 18.sp)
    }
}

/** The account login form: e-mail, password, the message of the last try, login and register. */
@Composable
fun AirportField(
    email: TextFieldValue,
    pwd: TextFieldValue,
    messageRes: Int?,
    isLoading: Boolean,
    valueEmailChange: (TextFieldValue) -> Unit,
    valuePwdChange: (TextFieldValue) -> Unit,
    onClickLogin: () -> Unit,
    onClickRegister: () -> Unit,
    onOpenWebView: (String) -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        TextField(email, valueEmailChange, Modifier.fillMaxWidth(), placeholder = { Text(stringResource(R.string.hint_email)) })
        TextField(
            pwd, valuePwdChange, Modifier.fillMaxWidth(), placeholder = { Text(stringResource(R.string.hint_password_g)) },
            visualTransformation = PasswordVisualTransformation(),
        )
        if (messageRes != null) Text(stringResource(messageRes), color = Color.Red)
        if (isLoading) CircularProgressIndicator() else Button(onClick = onClickLogin, Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.brisavio_login_button))
        }
        TextButton(onClick = onClickRegister) { Text(stringResource(R.string.account_register_g)) }
        val terms = stringResource(R.string.label_terms_of_service)
        TextButton(onClick = { onOpenWebView(terms) }) { Text(terms) }
    }
}

object AirportField {
    // ---- actions (no composer) ----

    /**
     * A station picked on the station-select screen for the transit form: its payload is the field it was
     * picked for (1 departure, 2 arrival, 0 a new via station, 7 and up the via station at that index less 7, as the
     * form's fields open the choice and its screen titles them).
     */
    @JvmStatic
    fun handleStationSelected(viewModel: TransitViewModel, value: StationDTO) {
        when (value.payload) {
            1 -> viewModel.setSFValue(value)
            2 -> viewModel.setSTValue(value)
            else -> {
                val index = value.payload - 7
                if (index >= 0 && index < viewModel.svStationList.value.size) viewModel.updateSV(index, value)
                else viewModel.addSV(value)
            }
        }
    }

    /**
     * Starts a route search from the transit form: without a departure and an arrival only [errorListener]
     * hears of it; else the facility page's last transit result and the saved results are dropped (a result left
     * open would otherwise reopen over the new summary) and the summary opens with the form's search (the same
     * route the stored-search path opens, which clears them too). [isGoHome]: the go-home search, whose form
     * the view model has just filled.
     */
    @JvmStatic
    fun searchTransit(
        tabNavController: NavController,
        viewModel: TransitViewModel,
        facilityViewModel: FacilityNearPageViewModel,
        errorListener: Any?,
        isGoHome: Boolean,
    ) {
        if (viewModel.sfStation.value == null || viewModel.stStation.value == null) {
            @Suppress("UNCHECKED_CAST")
            (errorListener as? () -> Unit)?.invoke()
            return
        }
        if (isGoHome) viewModel.logScreenView("transit_top-backhome", "TabTransitRoute")
        facilityViewModel.clearBackupTransit()
        viewModel.clearAllResult()
        val data = viewModel.getSearchStationData().apply { flagOpenSummary = true }
        tabNavController.navigate(String.format("TransitSummary?dataSearch=%s", android.net.Uri.encode(Gson().toJson(data))))
    }

    /** The same search, as the last-train screen's location actions start it. */
    @JvmStatic
    fun startRouteSearch(
        tabNavController: NavController,
        viewModel: TransitViewModel,
        facilityViewModel: FacilityNearPageViewModel,
        errorListener: Any?,
        isGoHome: Boolean,
    ) = searchTransit(tabNavController, viewModel, facilityViewModel, errorListener, isGoHome)

    /** A campaign link opened the app: the support tab shows the campaign list (support tab type 13). */
    @JvmStatic
    fun handleCampaignDeeplink(sharedViewModel: SharedViewModel, transitViewModel: TransitViewModel) {
        transitViewModel.clearShortcutFlag()
        sharedViewModel.setBottomTabRoute("SupportNavTab")
        sharedViewModel.setPushSupportTab(13)
    }

    /** Opens the map station search with the given search type (0 departure, 1 arrival, 2 via). */
    @JvmStatic
    fun setSearchType(navController: NavController, type: Int) {
        navController.navigate(String.format("MapSearchStationRoute?typeSearch=%s", type))
    }

    /** Opens the membership registration for the given target screen (0: none). */
    @JvmStatic
    fun Q(navController: NavController, targetScreen: Int) {
        navController.navigate(
            String.format("SupportRegistrationScreen?svid=%s&source=%s&targetScreen=%s", "paid_common_null", "0", targetScreen)
        )
    }

    // ---- rows and fields ----

    @Composable
    private fun rowText(text: String, modifier: Modifier = Modifier, bold: Boolean = false) =
        Text(text, modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp), fontWeight = if (bold) FontWeight.Bold else null)

    @JvmStatic
    fun AirportTitleRow(title: String, composer: Composer, changed: Int) = composer.call(changed) { rowText(title, bold = true) }

    @JvmStatic
    fun AirportSectionLabel(label: String?, composer: Composer, changed: Int) = composer.call(changed) {
        if (label != null) rowText(label, Modifier.background(Color(0xFFEFEFEF)))
    }

    @JvmStatic
    fun AirportPriceRow(label: String, price: String, composer: Composer, changed: Int) = composer.call(changed) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            Text(label, Modifier.weight(1f))
            Text(price, fontWeight = FontWeight.Bold)
        }
    }

    @JvmStatic
    fun AirportCancelRow(text: String, onClick: () -> Unit, composer: Composer, changed: Int) = composer.call(changed) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(text, Modifier.weight(1f))
            TextButton(onClick = onClick) { Text("×") }
        }
    }

    @JvmStatic
    fun AirportTextButton(text: String, onClick: () -> Unit, composer: Composer, changed: Int) =
        composer.call(changed) { TextButton(onClick = onClick) { Text(text) } }

    /** The go-home row of the transit top's popup. */
    @JvmStatic
    fun actionRow(modifier: Modifier, onClick: () -> Unit, composer: Composer, changed: Int) = composer.call(changed) {
        rowText(stringResource(R.string.btn_home), modifier.clickable(onClick = onClick))
    }

    /** The search button of a timetable item. */
    @JvmStatic
    fun e(onClick: () -> Unit, composer: Composer, changed: Int) = composer.call(changed) {
        Button(onClick = onClick, Modifier.fillMaxWidth().padding(16.dp)) { Text(stringResource(R.string.label_search)) }
    }

    /** A select field with the one-airport hint; a tap opens the choice. */
    @JvmStatic
    fun SelectField(modifier: Modifier, onClick: () -> Unit, composer: Composer, changed: Int) = composer.call(changed) {
        AirportField(modifier.clickable(onClick = onClick))
    }

    @JvmStatic
    fun AirportFieldPreview(composer: Composer, changed: Int) = AirportField(Modifier, composer, changed)

    /** The airport field whose tap hands the (still empty) choice to [onSelect]. */
    @JvmStatic
    fun AirportFieldContent(onSelect: (Any?) -> Unit, composer: Composer, changed: Int) = composer.call(changed) {
        AirportField(Modifier.clickable { onSelect(null) })
    }

    /**
     * A station (or airport) field of a search form: the value or, without one, the hint; a tap opens the
     * choice ([onClick]); the cross ([onClear]) shows only with a value.
     */
    @Composable
    fun stationField(
        isFrom: Boolean, value: String?, hint: String, spacing: Float, bold: Boolean, fontSize: TextUnit,
        fontWeight: FontWeight?, modifier: Modifier?, onClick: () -> Unit, onClear: () -> Unit,
    ) {
        Row(
            (modifier ?: Modifier).fillMaxWidth().background(Color.White).padding(horizontal = spacing.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(stringResource(if (isFrom) R.string.label_from else R.string.label_to), Modifier.padding(end = spacing.dp))
            Text(
                value ?: hint, Modifier.weight(1f).clickable(onClick = onClick), color = if (value == null) hintColor else Color.Black,
                fontSize = fontSize, fontWeight = fontWeight ?: if (bold) FontWeight.Bold else null,
            )
            if (value != null) Text("×", Modifier.clickable(onClick = onClear).padding(start = 8.dp))
        }
    }

    @JvmStatic
    fun render(
        isFrom: Boolean, value: String?, hint: String, spacing: Float, bold: Boolean, fontSize: Any?,
        fontWeight: FontWeight?, modifier: Modifier?, onClick: () -> Unit, onClear: () -> Unit,
        composer: Composer, changed: Int, default: Int,
    ) = composer.call(changed) {
        stationField(isFrom, value, hint, spacing, bold, textUnitOf(fontSize), fontWeight, modifier, onClick, onClear)
    }

    @JvmStatic
    fun StationSelectField(
        isFrom: Boolean, value: String?, hint: String, spacing: Float, bold: Boolean, fontSize: Any?,
        fontWeight: FontWeight?, modifier: Modifier?, onClick: () -> Unit, onClear: () -> Unit,
        composer: Composer, changed: Int, default: Int,
    ) = render(isFrom, value, hint, spacing, bold, fontSize, fontWeight, modifier, onClick, onClear, composer, changed, default)

    /**
     * The via stations of the transit top: each row opens its station ([clickEditSV] with its index) or
     * removes it ([clickRemoveSV]); the last two rows open the station choice and swap departure and arrival.
     */
    @JvmStatic
    fun SavedViewList(
        listSV: List<*>, clickOpenStation: () -> Unit, clickSwapStation: () -> Unit, clickRemoveSV: (Any?) -> Unit,
        clickEditSV: (Any?) -> Unit, padding: Float, state: L9.o_2, composer: Composer, changed: Int,
    ) = composer.call(changed) {
        // bounded, as the form that holds it scrolls
        LazyColumn(Modifier.heightIn(max = 240.dp), state = state.listState) {
            itemsIndexed(listSV) { index, station ->
                AirportField(station as StationDTO, { clickEditSV(index) }, { clickRemoveSV(index) }, Modifier.padding(horizontal = padding.dp))
            }
            item {
                Row(Modifier.padding(horizontal = padding.dp)) {
                    TextButton(onClick = clickOpenStation) { Text(stringResource(R.string.label_via)) }
                    TextButton(onClick = clickSwapStation) { Text("⇅") }
                }
            }
        }
    }

    // ---- transit-setting groups ----

    /** A setting group: its name and current choice; a tap hands its id and the group on. */
    @JvmStatic
    fun GroupSettingRow(group: GroupSettingCellDTO, onSelected: (Any?, Any?) -> Unit, composer: Composer, changed: Int) =
        composer.call(changed) {
            Column(Modifier.fillMaxWidth().clickable { onSelected(group.id, group) }.padding(horizontal = 16.dp, vertical = 10.dp)) {
                Text(group.main ?: "")
                group.sub?.let { Text(it, color = hintColor, fontSize = 13.sp) }
            }
        }

    /** An on/off group: the switch shows its first option; a flip hands that option's index (0) on. */
    @JvmStatic
    fun GroupSettingToggleRow(group: GroupSettingCellDTO, onSelected: (Any?, Any?) -> Unit, composer: Composer, changed: Int) =
        composer.call(changed) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(group.main ?: "", Modifier.weight(1f))
                Switch(group.listOption.firstOrNull()?.isSelected == true, { onSelected(0, group) })
            }
        }

    /** A group with its options listed: a tap on one hands its index and the group on. */
    @JvmStatic
    fun GroupSettingSelectRow(group: GroupSettingCellDTO, onSelected: (Any?, Any?) -> Unit, composer: Composer, changed: Int) =
        composer.call(changed) { optionList(group) { onSelected(it, group) } }

    @JvmStatic
    fun GroupSettingSelectItem(group: GroupSettingCellDTO, onSelected: (Any?) -> Unit, composer: Composer, changed: Int) =
        composer.call(changed) { optionList(group) { onSelected(it) } }

    @Composable
    private fun optionList(group: GroupSettingCellDTO, onSelected: (Int) -> Unit) {
        Column(Modifier.fillMaxWidth()) {
            group.main?.let { rowText(it, bold = true) }
            group.listOption.forEachIndexed { index, option ->
                Row(Modifier.fillMaxWidth().clickable { onSelected(index) }.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(option.isSelected, { onSelected(index) })
                    Text(option.name ?: "")
                }
            }
        }
    }

    // ---- screens ----

    @Composable
    private fun screen(title: String, onBack: () -> Unit, content: @Composable () -> Unit) {
        Column(Modifier.fillMaxSize().background(Color.White)) {
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onBack) { Text("<") }
                Text(title, fontWeight = FontWeight.Bold)
            }
            HorizontalDivider()
            content()
        }
    }

    /**
     * The detail of one transit-setting group (TransitSettingDetailScreen?title&type&transitSetting): the
     * group's options for [type], a tap sets it (for [transitSetting] when the screen edits a given search's
     * settings, else the saved ones).
     */
    @Composable
    @JvmName("TransitSettingsScreenContent")
    fun TransitSettingsScreen(navController: NavController, viewModel: TransitSettingViewModel?, title: String, type: Int, transitSetting: TransitSettingDTO?) {
        val vm = viewModel ?: hiltViewModel<TransitSettingViewModel>()
        LaunchedEffect(type, transitSetting) { app.settings.TransitSettingReloadCoroutine(vm, type, transitSetting).invoke() }
        val detail by vm.settingDetail.collectAsState()
        val data by vm.transitSettingData.collectAsState()
        // back as the detail leaves: the settings handed to the list under "reloadData" (NavActionLambda 2)
        val back = remember(navController) { mutableStateOf<Any?>(null) }.apply { value = data }
        screen(title, remember(navController) { app.alarm2.NavActionLambda(2, navController, back) }) {
            detail?.let { group -> optionList(group) { vm.setting(it, group, data) } }
        }
    }

    @JvmStatic
    fun TransitSettingsScreen(
        navController: NavController, viewModel: TransitSettingViewModel?, title: String, type: Int,
        transitSetting: TransitSettingDTO?, composer: Composer, changed: Int,
    ) = composer.call(changed) { TransitSettingsScreen(navController, viewModel, title, type, transitSetting) }

    @JvmStatic
    fun transitSettingSelectScreen(
        navController: NavController, viewModel: TransitSettingViewModel?, title: String, type: Int,
        transitSetting: TransitSettingDTO?, composer: Composer, changed: Int,
    ) = TransitSettingsScreen(navController, viewModel, title, type, transitSetting, composer, changed)

    @JvmStatic
    fun showAirportField(
        navController: NavController, viewModel: TransitSettingViewModel?, title: String, type: Int,
        transitSetting: TransitSettingDTO?, composer: Composer, changed: Int,
    ) = TransitSettingsScreen(navController, viewModel, title, type, transitSetting, composer, changed)

    /** The notice list (NoticeListScreen). */
    @Composable
    @JvmName("airportSearchScreenContent")
    fun airportSearchScreen(navController: NavController, viewModel: NoticeViewModel?, sharedViewModel: SharedViewModel) {
        val vm = viewModel ?: hiltViewModel<NoticeViewModel>()
        val list by vm.noticeList.collectAsState()
        screen(stringResource(R.string.label_announcement), { navController.popBackStack() }) {
            noticeList(vm.shouldShowAds(), list) { notice, index ->
                vm.updateNoticeList(index as Int)
                vm.setNoticeDetail(notice as NoticeDTO)
                navController.navigate("NoticeDetailScreen")
            }
        }
    }

    @JvmStatic
    fun airportSearchScreen(navController: NavController, viewModel: NoticeViewModel?, sharedViewModel: SharedViewModel, composer: Composer, changed: Int) =
        composer.call(changed) { airportSearchScreen(navController, viewModel, sharedViewModel) }

    /** The notices, newest first as the service sends them; a tap hands the notice and its index on. */
    @Composable
    @JvmName("noticeListContent")
    fun noticeList(shouldShowAds: Boolean, list: List<*>, onNoticeClick: (Any?, Any?) -> Unit) {
        LazyColumn {
            itemsIndexed(list) { index, item ->
                val notice = item as NoticeDTO
                Column(Modifier.fillMaxWidth().clickable { onNoticeClick(notice, index) }.padding(16.dp)) {
                    Text(notice.title ?: "", fontWeight = FontWeight.Bold)
                    notice.startDate?.let { Text(it, color = hintColor, fontSize = 12.sp) }
                }
                HorizontalDivider()
            }
        }
    }

    @JvmStatic
    fun noticeList(shouldShowAds: Boolean, list: List<*>, onNoticeClick: (Any?, Any?) -> Unit, composer: Composer, changed: Int) =
        composer.call(changed) { noticeList(shouldShowAds, list, onNoticeClick) }

    /** The account screen (AccountScreen): the login form; a logged-in account shows its e-mail and logout. */
    @Composable
    @JvmName("airportSelectScreenContent")
    fun airportSelectScreen(navController: NavController, viewModel: AccountViewModel?, sharedViewModel: SharedViewModel) {
        val vm = viewModel ?: hiltViewModel<AccountViewModel>()
        val email = vm.personalEmail.collectAsState()
        LaunchedEffect(vm) { app.login.CheckAccountCoroutine(vm)() }
        // A screen opened from here hands back a reload flag or a toast message through this entry's saved state.
        LaunchedEffect(vm) { app.login.ObserveNavigationCoroutine(navController, vm)() }
        // The bottom ads follow the account (a member's account shows none) once its check or a login answers.
        LaunchedEffect(email.value) { app.login.AdsVisibilityCoroutine(sharedViewModel, vm)() }
        // The account page (app.login.accountPageContent): the login state, e-mail and message and the
        // result dialogs' flags from the view model's flows (collectAsState's states are mutable ones).
        // under its title bar, which shows the view model's errors (a refused account: AccountViewModel.handleError)
        screen.BaseScreen(stringResource(R.string.account_title_g), viewModel = vm, onBack = { navController.popBackStack() }) {
            app.login.accountPageContent(
                vm.isShowLoginSuccessPopup.collectAsState() as MutableState<Boolean>, vm,
                vm.isShowLoginFailPopup.collectAsState() as MutableState<Boolean>,
                vm.isShowLogoutSuccessPopup.collectAsState() as MutableState<Boolean>, vm.isLoginSuccess.collectAsState() as MutableState<*>,
                email as MutableState<*>, navController, vm.isLoginError.collectAsState() as MutableState<*>,
                LocalSoftwareKeyboardController.current!!, LocalFocusManager.current, LocalContext.current,
            )()
        }
    }

    @JvmStatic
    fun airportSelectScreen(navController: NavController, viewModel: AccountViewModel?, sharedViewModel: SharedViewModel, composer: Composer, changed: Int) =
        composer.call(changed) { airportSelectScreen(navController, viewModel, sharedViewModel) }

    /**
     * My data's transit searches and routes (MyDataTransitScreen, from its route):
     * its body, app.screens.ScreenLambda kind 5 (the tab row of the two pages, and the pager of
     * TransitScreen (the saved and searched conditions) and MyDataTransitScreen (the saved and searched routes) with the
     * edit's 完了, TransitEditScreenContent), under the screen's title, whose 編集 starts the edit on a copy of the lists
     * (ModeAndExpandAction 0); the edit mode is the view model's.
     */
    @Composable
    @JvmName("airportSettingScreenContent")
    fun airportSettingScreen(navController: NavController, sharedViewModel: SharedViewModel, viewModel: MyDataTransitViewModel?, isEditMode: Boolean?) {
        val vm = viewModel ?: hiltViewModel<MyDataTransitViewModel>()
        LaunchedEffect(vm) { vm.loadData() }
        val context = LocalContext.current
        val titles = listOf(stringResource(R.string.label_tab_transit_condition_a), stringResource(R.string.ua1500_screen_title_transit_result))
        val pagerState = androidx.compose.foundation.pager.rememberPagerState { titles.size }
        val scope = androidx.compose.runtime.rememberCoroutineScope()
        val editMode = remember { mutableStateOf(false) }.apply { value = vm.getModeEdit().collectAsState().value }
        val body = remember(pagerState, scope, vm, context, navController, sharedViewModel) {
            app.screens.ScreenLambda(pagerState, titles, scope, editMode, vm, context, navController, sharedViewModel)
        }
        Column(Modifier.fillMaxSize().background(Color.White)) {
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { navController.popBackStack() }) { Text("<") }
                Text(stringResource(R.string.ua4300_screen_title_mydata_condition_transit), Modifier.weight(1f), fontWeight = FontWeight.Bold)
                if (!editMode.value) TextButton(onClick = app.transit.ui2.ModeAndExpandAction(vm, 0)) { Text(stringResource(R.string.edit)) }
            }
            body.invoke(androidx.compose.runtime.currentComposer, 0)
        }
    }

    @JvmStatic
    fun airportSettingScreen(
        navController: NavController, sharedViewModel: SharedViewModel, viewModel: MyDataTransitViewModel?, isEditMode: Boolean?,
        composer: Composer, changed: Int,
    ) = composer.call(changed) { airportSettingScreen(navController, sharedViewModel, viewModel, isEditMode) }

    /**
     * The route choice of a search (SelectRouteRoute): the saved result's routes (departure, arrival, time);
     * a tap opens that route's result with the search's type and date.
     */
    @Composable
    @JvmName("AirportSearchScreenContent")
    fun AirportSearchScreen(
        isFromMain: Boolean, isFromTop: Boolean, isFromAdvice: Boolean, typeSearch: Int, dateSearch: Long,
        navController: NavController, viewModel: SelectRouteViewModel?,
    ) {
        val vm = viewModel ?: hiltViewModel<SelectRouteViewModel>()
        LaunchedEffect(vm) { vm.loadData() }
        val routes by vm.listRouteInfoSuccess.collectAsState()
        screen(stringResource(R.string.select_advice_route), { navController.popBackStack() }) {
            LazyColumn {
                itemsIndexed(routes) { index, route ->
                    rowText(
                        "${route.departure} → ${route.arrival}  ${route.totalTime}",
                        Modifier.clickable {
                            navController.navigate(
                                String.format(
                                    "TransitResultPrevNextRoute?indexRoute=%s&isAdvice=%s&typeSearch=%s&isFromTop=%s&dateSearch=%s&isFromSelectRoute=%s",
                                    index, isFromAdvice, typeSearch, isFromTop, dateSearch, true,
                                )
                            )
                        },
                    )
                    HorizontalDivider()
                }
            }
        }
    }

    @JvmStatic
    fun AirportSearchScreen(
        isFromMain: Boolean, isFromTop: Boolean, isFromAdvice: Boolean, typeSearch: Int, dateSearch: Long,
        navController: NavController, viewModel: SelectRouteViewModel?, composer: Composer, changed: Int,
    ) = composer.call(changed) { AirportSearchScreen(isFromMain, isFromTop, isFromAdvice, typeSearch, dateSearch, navController, viewModel) }

    /**
     * Voice input for the station and line searches (VoiceSearchRoute): under its title,
     * the panel, app.ui.dialog.VoiceInputContent mode 2 (the recognised text, or the listening or
     * failure message, the hint after a failure, and the microphone, whose tap listens again or asks for the
     * microphone permission: airplane.timetable.ScreenActionLambda 12). It listens on open when the permission is
     * granted, and a granted request starts it; the recognised text goes back to the previous screen under
     * "voiceSearchData" (VoiceRecognitionListener). The listening animation is Lottie's (a stand-in that draws none).
     */
    @Composable
    fun Content(navController: NavController) {
        val context = LocalContext.current
        val isError = remember { mutableStateOf(false) }
        val isListening = remember { mutableStateOf(false) }
        val text = remember { mutableStateOf("") }
        val recognizer = remember(context) { SpeechRecognizer.createSpeechRecognizer(context) }
        val intent = remember {
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ja-JP")
                .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        }
        val permission = androidx.activity.compose.rememberLauncherForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.RequestPermission(),
        ) { granted -> if (granted) recognizer.startListening(intent) }
        val composition = remember { mutableStateOf<o4.a_2?>(null) }
        val progress = remember { mutableStateOf(0f) }
        DisposableEffect(recognizer) {
            recognizer.setRecognitionListener(VoiceRecognitionListener(isError, isListening, recognizer, navController, text))
            if (context.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                recognizer.startListening(intent)
            }
            onDispose { recognizer.destroy() }
        }
        val panel = remember(context, recognizer, permission) {
            app.ui.dialog.VoiceInputContent(text, isError, context, recognizer, intent, permission, isListening, composition, progress, 2)
        }
        screen(stringResource(R.string.voice_search_title_g), { navController.popBackStack() }) {
            panel.invoke(androidx.compose.runtime.currentComposer, 0)
        }
    }

    @JvmStatic
    fun showAirportSearch(navController: NavController, composer: Composer, changed: Int) =
        composer.call(changed) { Content(navController) }
}

/** The airplane timetable search as airplane.timetable.ScreenActionLambda 0 runs it: x0.c_2.p. */
fun searchAirplaneTimetable(
    viewModel: com.altezo.android.viewmodel.AirplaneTimetableViewModel, searchDate: androidx.compose.runtime.LongState,
    messageError: androidx.compose.runtime.MutableIntState, navController: NavController,
) = x0.c_2.p(viewModel, searchDate, messageError, navController)
