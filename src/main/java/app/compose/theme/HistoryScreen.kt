package app.compose.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.TextFieldValue
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.rememberCameraPositionState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.mydata3.ObserveTabResultCoroutine
import app.mydata3.RouteOpenCoroutine
import app.mydata3.SetAccountCoroutine
import com.altezo.android.R
import com.altezo.android.model.NoticeDTO
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.MyDataStationViewModel
import com.altezo.android.viewmodel.MyDataViewModel
import com.altezo.android.viewmodel.NoticeViewModel
import com.altezo.android.viewmodel.SharedViewModel
import lowered.call
import preference.PreferenceStore

/**
 * The merged object of the my-data tab's screens, as its callers use it (the routes in
 * F's AppNavigationLambda and the recompose lambdas that name its members): the my-data tab (TabMyDataRoute), the
 * notice detail (NoticeDetailScreen), the spot-name edit (Edit_MyData_SpotName_Screen), the place choice of the
 * home/work/school rows and the back handler of the countdown screen. The my-data tab shows the my page
 * (H's app/login/MyPageContent.kt, myPageContent).
 */
object HistoryScreen {
    private val hintColor = Color(0xFF888888)

    @Composable
    private fun screen(title: String, onBack: (() -> Unit)?, content: @Composable () -> Unit) {
        Column(Modifier.fillMaxSize().background(Color.White)) {
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                onBack?.let { TextButton(onClick = it) { Text("<") } }
                Text(title, fontWeight = FontWeight.Bold)
            }
            HorizontalDivider()
            content()
        }
    }

    /** The owner of the screen that opened this one (its view model holds what this screen shows), else this one's. */
    @Composable
    private fun openerOwner(navController: NavController): ViewModelStoreOwner =
        navController.previousBackStackEntry ?: LocalViewModelStoreOwner.current!!

    @Composable
    fun BackHandler(onBack: () -> Unit) = androidx.activity.compose.BackHandler(onBack = onBack)

    /** The notice detail: title, date and its messages. */
    @Composable
    @JvmName("renderContent")
    fun render(notice: NoticeDTO, shouldShowAds: Boolean) {
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
            Text(notice.title ?: "", fontWeight = FontWeight.Bold, fontSize = 16.sp)
            Text(notice.getDateDisplay(), color = hintColor, fontSize = 12.sp)
            notice.messages.forEach { message ->
                message.caption?.let { Text(it, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 12.dp)) }
                message.text?.let { Text(it) }
            }
        }
    }

    @JvmStatic
    fun render(notice: NoticeDTO, shouldShowAds: Boolean, composer: Composer, changed: Int) =
        composer.call(changed) { render(notice, shouldShowAds) }

    /** NoticeDetailScreen: the notice handed on under NOTICE_ITEM (a push), else the one the list chose. */
    @Composable
    @JvmName("showHistoryContent")
    fun showHistory(navController: NavController, viewModel: NoticeViewModel?) {
        val vm = viewModel ?: hiltViewModel<NoticeViewModel>(openerOwner(navController))
        val chosen by vm.noticeDetail.collectAsState()
        val notice = navController.previousBackStackEntry?.savedStateHandle?.get<NoticeDTO>("NOTICE_ITEM") ?: chosen
        screen(stringResource(R.string.label_announcement), { navController.popBackStack() }) {
            notice?.let { render(it, vm.shouldShowAds()) }
        }
    }

    @JvmStatic
    fun showHistory(navController: NavController, viewModel: NoticeViewModel?, composer: Composer, changed: Int) =
        composer.call(changed) { showHistory(navController, viewModel) }

    /**
     * Edit_MyData_SpotName_Screen: the title bar over its body (app.account.register.ScreenContent 1: the
     * spot's map, its name field with the clear button, the error of an empty name and 保存, StationActionLambda 4); its
     * start effect is ScreenViewLogger (the screen view logged, then the field focused).
     */
    @Composable
    @JvmName("HistoryContentContent")
    fun HistoryContent(navController: NavController, station: StationDTO, viewModel: MyDataStationViewModel?) {
        val vm = viewModel ?: hiltViewModel<MyDataStationViewModel>(openerOwner(navController))
        val nameState = remember(station) { mutableStateOf<Any?>(TextFieldValue(station.name)) }
        val errorState = remember { mutableStateOf<Any?>(false) }
        val focusRequester = remember { FocusRequester() }
        val zoomState = remember { mutableFloatStateOf(SPOT_ZOOM) }
        val cameraState = rememberCameraPositionState {
            station.getLatLng()?.let { position = CameraPosition.fromLatLngZoom(it, SPOT_ZOOM) }
        }
        LaunchedEffect(Unit) { app.mydata.ScreenViewLogger(vm, focusRequester).log() }
        screen(stringResource(R.string.label_action_edit_spot_name), { navController.popBackStack() }) {
            app.account.register.ScreenContent(
                station, navController, vm, cameraState, rememberCoroutineScope(), zoomState, focusRequester,
                LocalFocusManager.current, nameState, errorState,
            ).invoke(currentComposer, 0)
        }
    }

    /** The zoom of the spot's map when the edit opens (the zoom buttons step it by 2). */
    private const val SPOT_ZOOM = 15f

    @JvmStatic
    fun HistoryContent(navController: NavController, station: StationDTO, viewModel: MyDataStationViewModel?, composer: Composer, changed: Int) =
        composer.call(changed) { HistoryContent(navController, station, viewModel) }

    /**
     * TabMyDataRoute: the my page (the account, membership, places, my data's lists, push and alarm settings); a route
     * left for the tab (sharedViewModel.tabMyDataRoute, e.g. the bookmark detail) opens over it.
     */
    @Composable
    @JvmName("renderHistoryContent")
    fun renderHistory(navController: NavController, tabNavController: NavHostController, viewModel: MyDataViewModel?, sharedViewModel: SharedViewModel) {
        val vm = viewModel ?: hiltViewModel<MyDataViewModel>()
        val placeType = remember { mutableIntStateOf(0) }
        val showPlace = remember { mutableStateOf(false) }
        // The my page's effects (app.mydata3): the account's state, the results that screens over the tab
        // hand back on its entry, and a route that another tab left for it (tabMyDataRoute), opened once the tab shows.
        LaunchedEffect(vm) { SetAccountCoroutine(vm).invoke(); ObserveTabResultCoroutine(tabNavController, vm).invoke() }
        val pendingRoute by sharedViewModel.tabMyDataRoute.collectAsState()
        val routeNeedOpen = remember { mutableStateOf<String?>(null) }
        LaunchedEffect(pendingRoute) {
            routeNeedOpen.value = pendingRoute
            RouteOpenCoroutine(routeNeedOpen, sharedViewModel, tabNavController).invoke()
        }
        // The my page (H's app.login.myPageContent): the account's flags and e-mail and the shake switch
        // from the view model's flows (collectAsState's states are mutable ones), the push switch from its setting.
        val context = LocalContext.current
        val notification = remember { mutableStateOf(PreferenceStore.get(context).pushInfoPermit) }
        // under its title bar, which shows the view model's errors (乗換アラーム with no alarm set: ViewActionLambda2)
        screen.BaseScreen(stringResource(R.string.label_my_page), viewModel = vm, toastMsg = vm.toastMsg) {
            app.login.myPageContent(
                tabNavController, vm.isAltezoUserLoggedIn().collectAsState() as MutableState<Boolean>,
                vm.isBrisavioUserLoggedIn().collectAsState() as MutableState<Boolean>, vm.getUserEmail().collectAsState() as MutableState<String?>,
                vm, navController, placeType, showPlace, context, notification, vm.isSettingShakeOn().collectAsState() as MutableState<Boolean>,
            )()
        }
    }

    @JvmStatic
    fun renderHistory(navController: NavController, tabNavController: NavHostController, viewModel: MyDataViewModel?, sharedViewModel: SharedViewModel, composer: Composer, changed: Int) =
        composer.call(changed) { renderHistory(navController, tabNavController, viewModel, sharedViewModel) }

    /** A tap on a place row: a registered place opens its dialog, else the place's registration. */
    @JvmStatic
    fun PlaceTypeSelector(viewModel: MyDataViewModel, tabController: NavHostController, placeTypeSelected: MutableIntState, isDisplayRegisterPlace: MutableState<Boolean>, placeType: Int) {
        placeTypeSelected.intValue = placeType
        if (viewModel.isExistPlaceData(placeType)) isDisplayRegisterPlace.value = true
        else registerPlace(tabController, placeType)
    }

    private fun registerPlace(navController: NavController, placeType: Int) =
        navController.navigate("RegisterPlaceRoute?place_type=%s&from_transit_screen=%s".format(placeType, false))

    /** One entry of a history list: its [title] and, below it, its [detail] (its restart lambda names it). */
    @JvmStatic
    fun HistoryEntry(title: String, detail: String, composer: Composer, changed: Int) = composer.call(changed) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            Text(title, fontSize = 15.sp)
            Text(detail, fontSize = 13.sp, color = hintColor)
        }
    }
}
