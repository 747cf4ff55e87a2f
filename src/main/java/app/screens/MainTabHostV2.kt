package app.screens

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import lowered.call
import app.lasttrain.ui.ShowcaseLayout
import app.maintab.BadgeUpdateCoroutine
import app.maintab.BottomAdsUpdater
import app.maintab.BottomTabRouteChanger
import app.maintab.CoachingScreenLogger
import app.maintab.CommuterPassRouteSetup
import app.maintab.DelayedTransitTabSwitch
import app.maintab.MainTabBackAction
import app.maintab.MainTabDialogAction
import app.maintab.MainTabLifecycleObserver
import app.maintab.PushNotificationRouter
import app.maintab.ShortcutRouteCoroutine
import app.maintab.ShowcaseContent
import app.maintab.TabHostAction
import app.maintab.WelcomeShowcaseCheck
import com.altezo.android.viewmodel.BrisavioViewModel
import com.altezo.android.viewmodel.MainTabHostViewModel
import com.altezo.android.viewmodel.SharedViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * The main screen after the splash: five tabs (transit, timetable, traffic, my data, support) in
 * a pager driven by the bottom bar, each tab with its own navigation, and the requests that reach
 * the shared view model (shortcuts, pushes, deep links, the commuter pass) turned into tab
 * switches. Its parts are the app/maintab classes.
 */
@Composable
fun MainTabHostV2(navController: NavHostController, sharedViewModel: SharedViewModel) {
    val mainTabHostViewModel: MainTabHostViewModel = hiltViewModel()
    val brisavioViewModel: BrisavioViewModel = hiltViewModel()
    val context = LocalContext.current
    val activity = context as Activity
    val scope = rememberCoroutineScope()
    val tabCount = remember(mainTabHostViewModel) { TabHostAction(mainTabHostViewModel, 0) }
    // The tab the app was left on (the timetable tab, or page 0), which the view model also marks as current.
    val initPage = remember(mainTabHostViewModel) { mainTabHostViewModel.getInitPage() }
    val pagerState = rememberPagerState(initialPage = initPage) { tabCount() as Int }
    val tabTransitController = rememberNavController()
    val tabTimeTableController = rememberNavController()
    val tabTrafficController = rememberNavController()
    val tabMyDataController = rememberNavController()
    val tabSupportController = rememberNavController()
    val currentNavTab = mainTabHostViewModel.currentNavTab.asMutableState()
    val pendingTab = remember { mutableStateOf<String?>(null) }
    val savedNavController = remember { mutableStateOf<NavController?>(null) }
    val firstUiEvent = remember { mutableStateOf(false) }
    val isShowcasing = remember { mutableStateOf(false) }
    val oneTimeTokenBrisavio = remember { mutableStateOf(false) }

    // The shared view model's requests, each read as a state that its handler below acts on.
    val bottomTabRoute = sharedViewModel.bottomTabRoute.asMutableState()
    val isCommuterPass = sharedViewModel.isCommuterPass.asMutableState()
    val shortCutApp = sharedViewModel.shortCutApp.asMutableState()
    val shortCutTransition = sharedViewModel.shortCutTransitionApp.asMutableState()
    val pushNotificationData = sharedViewModel.pushNotificationData.asMutableState()
    val isUpdateBadge = sharedViewModel.isUpdateBadgeTabSupport.asMutableState()
    val isShowWelcome = sharedViewModel.isShowWelcome.asMutableState()
    val isOpenShowcase = sharedViewModel.isOpenShowcase.asMutableState()
    val showcaseDone = remember { mutableStateOf(false) }
    val stepGuide = mainTabHostViewModel.stepGuideWelcome.asMutableState()
    val showGuideDialog = remember { mutableStateOf(!mainTabHostViewModel.isShowWelcome()) }  // the guide shows until closed once
    val campaigns = mainTabHostViewModel.campaignPopupList.asMutableState()

    BackHandler(
        onBack = MainTabBackAction(
            pagerState, activity, scope, tabTransitController, tabTimeTableController, tabTrafficController,
            tabMyDataController, tabSupportController, currentNavTab, mainTabHostViewModel, context
        )
    )
    LaunchedEffect(Unit) { BottomAdsUpdater(sharedViewModel, mainTabHostViewModel)() }
    LaunchedEffect(bottomTabRoute.value) {
        BottomTabRouteChanger(
            bottomTabRoute, context, tabTransitController, tabTimeTableController, tabTrafficController,
            tabMyDataController, tabSupportController, sharedViewModel, scope, pagerState, pendingTab, mainTabHostViewModel
        ).execute()
    }
    LaunchedEffect(isCommuterPass.value) { CommuterPassRouteSetup(isCommuterPass, sharedViewModel).execute() }
    // A shortcut's stations (EKMainActivity.pendingPair) open the transit tab, whose top loads them and clears the flag.
    LaunchedEffect(shortCutApp.value) { DelayedTransitTabSwitch(shortCutApp, sharedViewModel).execute() }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(shortCutTransition.value) { ShortcutRouteCoroutine(shortCutTransition as MutableState<Number>, sharedViewModel)() }
    LaunchedEffect(pushNotificationData.value) { PushNotificationRouter(pushNotificationData, mainTabHostViewModel, sharedViewModel).execute() }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(isUpdateBadge.value) { BadgeUpdateCoroutine(isUpdateBadge, mainTabHostViewModel, sharedViewModel)() }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(isShowWelcome.value) {
        WelcomeShowcaseCheck(isShowWelcome, mainTabHostViewModel, sharedViewModel, showcaseDone, currentNavTab as MutableState<String?>).execute()
    }
    // A showcase asked for (0 the transit top's, 1 the result's) starts here and is logged; MainTabDialogAction ends it.
    LaunchedEffect(isOpenShowcase.value) { CoachingScreenLogger(isOpenShowcase, mainTabHostViewModel, isShowcasing).execute() }

    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = MainTabLifecycleObserver(mainTabHostViewModel, oneTimeTokenBrisavio, brisavioViewModel, sharedViewModel)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    @Suppress("UNCHECKED_CAST")
    val onShowcaseFinish = MainTabDialogAction(
        isOpenShowcase as MutableState<Any>, mainTabHostViewModel, sharedViewModel, isShowcasing as MutableState<Any>
    )
    ShowcaseLayout(isShowcasing = isShowcasing.value == true, onFinish = onShowcaseFinish) {
        ShowcaseContent(
            // The bottom bar (BottomTabAnimatedContent) reads this state as the current tab key.
            isOpenShowcase, brisavioViewModel, activity, isShowcasing, mainTabHostViewModel, currentNavTab as MutableState<Boolean>, sharedViewModel,
            savedNavController, firstUiEvent, scope, pagerState, tabTransitController, tabTimeTableController,
            tabTrafficController, tabMyDataController, tabSupportController, context, showGuideDialog, stepGuide,
            campaigns, navController
        )(this)
    }
}

/** A flow's latest value as a state that the main tab's handlers read and may reset. */
@Composable
private fun <T> StateFlow<T>.asMutableState(): MutableState<T> {
    val state = remember(this) { mutableStateOf(value) }
    LaunchedEffect(this) { collect { state.value = it } }
    return state
}

/**
 * ComposeSections.MainTabHostScreen, as the lowered routes call it (ComposableRouteHandler 7, G's RouteContentLambda):
 * the main screen; its view models are the ones MainTabHostV2 takes from the entry, so the handed ones are unused.
 */
fun app.ui2.ComposeSections.MainTabHostScreen(
    navController: NavController, sharedViewModel: SharedViewModel, mainTabHostViewModel: MainTabHostViewModel?,
    brisavioViewModel: BrisavioViewModel?, owner: Any?, composer: androidx.compose.runtime.Composer, changed: Int,
) = composer.call(changed) { MainTabHostV2(navController as NavHostController, sharedViewModel) }
