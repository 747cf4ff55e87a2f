/*
 * Builds the station and spot selection screen for one input field, chosen by type, and wires the
 * SelectStationViewModel's flows into a scaffold and its content. Each StateFlow is collected here
 * and passed down, so the content receives plain values. On entry, effects switch the soft-input
 * mode, start the view model's data load and request location permission. If permission is
 * granted, the last known location goes to SelectStationAction to fetch nearby stations and bus
 * stops. The selection observers close the screen through closeSelectStationScreen, and leaving
 * composition clears the long-press selections.
 */
package app.selectstation

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.WindowManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.context
import app.compose.resources.ScreenTrackEffect
import common.popIfNotRoot
import app.compose.color.ColorPalette
import com.altezo.android.R
import com.altezo.android.viewmodel.SelectStationViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.google.android.gms.location.LocationServices

/**
 * type also acts as the fromField value that selected station items are compared against, and it
 * picks the title and search hint below.
 */
@Composable
fun SelectStationScreen(
    mNavController: NavController,
    type: Int,
    sharedViewModel: SharedViewModel,
    selectStationViewModel: SelectStationViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // remember keeps a single location client across recompositions instead of building a new one
    // on each pass.
    val fusedLocationClient =
        remember { LocationServices.getFusedLocationProviderClient(mNavController.context) }

    val onSearchTrainStationSuccess by selectStationViewModel.onSearchTrainStationSuccess.collectAsState()
    val onSearchBusStationSuccess by selectStationViewModel.onSearchBusStationSuccess.collectAsState()
    val nearStationList by selectStationViewModel.nearStationList.collectAsState()
    val nearBusList by selectStationViewModel.nearBusList.collectAsState()
    val dataHisStationAndBus by selectStationViewModel.dataHisStationAndBus.collectAsState()
    val dataHisSpot by selectStationViewModel.dataHisSpot.collectAsState()
    val dataStationBookmark by selectStationViewModel.dataStationBookmark.collectAsState()
    val dataSpotBookmark by selectStationViewModel.dataSpotBookmark.collectAsState()
    val modeEdit by selectStationViewModel.modeEdit.collectAsState()
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val selectedItemStationBookmark by selectStationViewModel.selectedItemStationBookmark.collectAsState()
    val selectedItemStationHis by selectStationViewModel.selectedItemStationHis.collectAsState()
    val selectedItemSpotBookmark by selectStationViewModel.selectedItemSpotBookmark.collectAsState()
    val selectedItemSpotHis by selectStationViewModel.selectedItemSpotHis.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val showAllStationNear by selectStationViewModel.showAllStationNear.collectAsState()
    val showAllBusNear by selectStationViewModel.showAllBusNear.collectAsState()
    // rememberSaveable, unlike remember, keeps this flag across configuration changes and back
    // stack restoration, so the focus effect below sees false on later visits.
    var isRequestFocus = rememberSaveable { mutableStateOf(true) }

    // タイトル
    val titleRes = when (type) {
        // Example: type 1 gives the departure title. Type 3 falls to the else branch and gets the
        // condition title, and it also gets the arr_input_hint search hint.
        1 -> R.string.ua1101_screen_title_transit_section_departure
        2 -> R.string.ua1101_screen_title_transit_section_arrival
        0, 7, 8, 9 -> R.string.ua1101_screen_title_transit_section_via

        else -> R.string.ua4300_screen_title_mydata_condition_transit
    }

    // 検索ボックスのヒントテキスト
    val searchHint = when (type) {
        // This set matches the departure, arrival and via cases of the title, so every type with a
        // transit-section title gets the station search hint.
        0, 1, 2, 7, 8, 9 -> stringResource(R.string.place_holder_station_search)

        else -> stringResource(R.string.arr_input_hint)
    }

    // タブ
    val tabs = listOf(
        stringResource(R.string.congestion_station_title),
        stringResource(R.string.search_bus)
    )

    // タブの状態保持
    val pagerState = rememberPagerState(pageCount = { tabs.size })

    // These flags use plain remember, so they reset when the screen is recreated. They are passed
    // to the content, and this screen and the content share the same state objects.
    val isLoadData = remember { mutableStateOf(false) }
    val isDenyLocation = remember { mutableStateOf(false) }
    val isShowPopupLimitBookmark = remember { mutableStateOf(false) }
    val scrollState = rememberLazyListState()
    // 入力フィールドの FocusRequester をremember
    val focusRequester = remember { FocusRequester() }

    // 検索画面表示中はキーボードに合わせてレイアウトを調整する
    DisposableEffect(Unit) {
        // A context that is not an Activity gives a null window, and then the mode is neither
        // changed nor restored.
        val window = (context as? Activity)?.window
        // The previous mode is captured before it is overwritten so onDispose can restore it
        // exactly. If this value is null, the restore step is skipped.
        val softInputMode = window?.attributes?.softInputMode
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        onDispose {
            if (softInputMode != null) {
                window?.setSoftInputMode(softInputMode)
            }
        }
    }
    // ブックマーク上限のポップアップ表示
    LaunchedEffect(mNavController) {
        // Each emission only sets the flag to true. Keying on the controller means collection
        // restarts only if a different controller is passed in.
        selectStationViewModel.onBookmarkLimit.collect {
            isShowPopupLimitBookmark.value = true
        }
    }
    // 初回表示時のみ入力フィールドにフォーカスする
    LaunchedEffect(Unit) {
        if (isRequestFocus.value) {
            // The flag is cleared before focus is requested, so a rerun after recreation finds it
            // false and leaves focus alone.
            isRequestFocus.value = false
            focusRequester.requestFocus()
        }
    }
    LaunchedEffect(mNavController) {
        // The observer is bound to the back stack entry that is current when the effect starts, so
        // it stops with that entry's lifecycle. The !! throws if no entry exists.
        selectStationViewModel.stationItemSelectedTransitSection.observe(
            mNavController.currentBackStackEntry!!, androidx.lifecycle.Observer { item ->
                if (item.fromField == type) {
                    closeSelectStationScreen(focusManager, keyboardController, mNavController)
                }
            }
        )
    }
    // 位置情報の権限を要求し、許可されたら近くの駅・バス停を取得
    val locationPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions.values.any { it } &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // This runs only when at least one requested permission was granted and coarse
            // location is granted. Using SelectStationAction with index 0 clears isDenyLocation
            // and requests nearby stations and bus stops.
            fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                SelectStationAction(0, isDenyLocation, selectStationViewModel).invoke(location)
            }
        } else {
            // Any other result, including denial of both permissions, marks location as denied,
            // and the content receives that flag.
            isDenyLocation.value = true
        }
    }
    // This logs under the transit_section category with the same screen-name pattern that
    // SelectStationAction uses for focus events.
    ScreenTrackEffect(
        "transit_section",
        String.format("SelectStationScreen?fromField=%s", "{fromField}")
    )
    LaunchedEffect(Unit) {
        // initData is called before the permission prompt starts, so it runs ahead of any location
        // callback that could call getNearStation.
        selectStationViewModel.initData(type)
        locationPermissionLauncher.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }
    LaunchedEffect(mNavController) {
        // Unlike the station observer, any spot selection closes the screen, with no fromField
        // check.
        selectStationViewModel.spotItemSelected.observe(
            mNavController.currentBackStackEntry!!, androidx.lifecycle.Observer {
                closeSelectStationScreen(focusManager, keyboardController, mNavController)
            }
        )
    }

    // 一時的なLongClick選択された項目をクリア
    DisposableEffect(mNavController) {
        // This runs when the screen leaves composition, or when a different controller is
        // supplied, so long-press selections do not carry over to the next visit.
        onDispose {
            selectStationViewModel.updateSelectedItemStationBookmark(
                null
            )
            selectStationViewModel.updateSelectedItemStationHis(null)
            selectStationViewModel.updateSelectedItemSpotBookmark(null)
            selectStationViewModel.updateSelectedItemSpotHis(null)
        }
    }

    // The scaffold passes inner padding to its content lambda, and Modifier.padding(it) applies it
    // so the content sits below the top bar.
    CommonScreenScaffold(
        title = stringResource(titleRes),
        viewModel = selectStationViewModel,
        showLimitDialog = selectStationViewModel.isLoading(),
        titleMaxLines = 1,
        topBarColor = ColorPalette.primary,
        titleColor = ColorPalette.white,
        showBackButton = true,
        navigationIcon = {
            SelectStationNavigationIcon(
                modeEdit = modeEdit,
                selectStationViewModel = selectStationViewModel,
                focusManager = focusManager,
                keyboardController = keyboardController,
                navController = mNavController
            )
        },
        actions = {
            SelectStationTopBarActions(
                modeEdit = modeEdit,
                isLoadData = isLoadData,
                selectStationViewModel = selectStationViewModel,
                dataHisStationAndBus = dataHisStationAndBus,
                dataHisSpot = dataHisSpot,
                dataStationBookmark = dataStationBookmark,
                dataSpotBookmark = dataSpotBookmark,
                keyboardController = keyboardController
            )
        }
    ) {
        // Every collected value and each shared mutable flag is passed as a parameter, so this
        // screen and the content read and write the same isLoadData, isDenyLocation and
        // isShowPopupLimitBookmark states.
        SelectStationScreenContent(
            modifier = Modifier.padding(it),
            navController = mNavController,
            sharedViewModel = sharedViewModel,
            focusManager = focusManager,
            keyboardController = keyboardController,
            fromField = type,
            searchHint = searchHint,
            tabs = tabs,
            onSearchTrainStationSuccess = onSearchTrainStationSuccess,
            onSearchBusStationSuccess = onSearchBusStationSuccess,
            nearStationList = nearStationList,
            nearBusList = nearBusList,
            dataHisStationAndBus = dataHisStationAndBus,
            dataHisSpot = dataHisSpot,
            dataStationBookmark = dataStationBookmark,
            dataSpotBookmark = dataSpotBookmark,
            selectedItemStationBookmark = selectedItemStationBookmark,
            selectedItemStationHis = selectedItemStationHis,
            selectedItemSpotBookmark = selectedItemSpotBookmark,
            selectedItemSpotHis = selectedItemSpotHis,
            isLoadData = isLoadData,
            isShowPopupLimitBookmark = isShowPopupLimitBookmark,
            isDenyLocation = isDenyLocation,
            scrollState = scrollState,
            modeEdit = modeEdit,
            selectStationViewModel = selectStationViewModel,
            showAllStationNear = showAllStationNear,
            showAllBusNear = showAllBusNear,
            pagerState = pagerState,
            coroutineScope = coroutineScope,
            focusRequester = focusRequester
        )
    }
}

// フォーカスとキーボードを閉じて前の画面へ戻る
fun closeSelectStationScreen(
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    navController: NavController
) {
    // Both selection observers call this. A null keyboardController, which
    // LocalSoftwareKeyboardController can provide, skips only the hide step.
    focusManager.clearFocus()
    keyboardController?.hide()
    navController.popIfNotRoot()
}
