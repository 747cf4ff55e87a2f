package com.altezo.android.ui.splash

import android.os.Build
import androidx.lifecycle.viewModelScope
import api.ApiStores
import app.api.CacheApiRequester
import app.api.CreateApiRequester
import app.api.LocalCtrlApiHolder
import app.api.TouchAuthCheckRequester
import app.bookmark.AdService
import app.data.UserSessionStore
import app.dimension.CallbackBridge
import app.history.AlarmStore
import app.history.AltezoUtils
import app.history.BusBookmarkManager
import app.history.BusHistoryStore
import app.history.MyRosenLineHistoryStore
import app.history.NtpTimeCache
import app.history.ResourceStrings
import app.history.SpotBookMarkManager
import app.history.SpotHistory
import app.history.StationBookMarkManager
import app.history.StationHistory
import app.history.TopStationResumeStore
import app.history.TrainBookmarkManager
import app.history.TrainHistoryStore
import app.history.TransitSettingsManager
import app.push2.LineTrafficCallback
import app.push2.SplashCallback
import app.push2.SplashCallback2
import app.push2.checkAccountCoroutine
import app.transit.ui.BaseViewModel
import util.UrlBuilder
import com.altezo.android.model.TimetableBookMarkDTO
import com.altezo.android.model.request.FcmTokenRequest
import com.altezo.android.util.GeneralSettingsManager
import com.altezo.android.util.JikokuhyoHistoryManager
import iab.AnalyticsTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The splash screen's view model: it runs the start-up checks (account, auth state, billing) and
 * raises the flags that let the splash screen move on to the main tabs.
 */
class SplashViewModel(
    val splashUseCase: CacheApiRequester,
    val useCase: LocalCtrlApiHolder,
    val accountUseCase: CreateApiRequester,
    val billingUseCase: TouchAuthCheckRequester,
    val apiStores: ApiStores,
    val provider: ResourceStrings,
    val localDataCtrl: UserSessionStore,
    val topStationResumeStore: TopStationResumeStore,
    val trainHistoryStore: TrainHistoryStore,
    val busHistoryStore: BusHistoryStore,
    val trainBookmarkManager: TrainBookmarkManager,
    val busBookmarkManager: BusBookmarkManager,
    val stationHistory: StationHistory,
    val spotHistory: SpotHistory,
    val stationBookMarkManager: StationBookMarkManager,
    val spotBookMarkManager: SpotBookMarkManager,
    val generalSettingsManager: TransitSettingsManager,
    val alarmStore: AlarmStore,
    val trafficBookmarkManager: MyRosenLineHistoryStore,
    val eKDBManager: AdService,
    val iABManager: AnalyticsTracker,
    val trustedTimeProvider: NtpTimeCache,
) : BaseViewModel(localDataCtrl, provider) {

    /** Billing and account checks are done: the splash may leave once [loginStateFlow] is set too. */
    val authStateFlow = MutableStateFlow(false)

    /** The stored login state has been read (not a first use). */
    val loginStateFlow = MutableStateFlow(false)

    /** The user's auth type changed on the server (a campaign or plan was applied). */
    val migrationDoneFlow = MutableStateFlow(false)

    /** The auth-state check has answered, successfully or not. */
    val appScope = MutableStateFlow(false)

    /** A paid membership turned into a free one: the end-of-premium popup is due. */
    val isPaidUserChanged = MutableStateFlow(false)

    /** The popup flag under the name that its handlers reset it by. */
    val authCheckFlow: MutableStateFlow<Boolean> get() = isPaidUserChanged

    /** The popup flag as the screens observe it. */
    val authCheckStateFlow: StateFlow<Boolean> get() = isPaidUserChanged

    /** Receives the billing inventory and releases [authStateFlow] after it. */
    val setupCallback = SplashCallback(this, 1)

    private var inBackground = false

    fun setInBackground(background: Boolean) {
        inBackground = background
    }

    /** Sends the FCM token to the push server once the user's state is known. */
    fun sendFcmTokenAfterAuth() {
        viewModelScope.launch { app.push2.sendFcmTokenAfterAuth(this@SplashViewModel) }
    }

    /**
     * A returning user: a logged-in account is checked first (its answer runs the auth-state check),
     * anyone else goes to the auth-state check directly; billing setup follows either way.
     */
    fun checkLoginAndSync() {
        val altezoId = localDataCtrl.getAltezoId()
        if (isLogin() && !altezoId.isNullOrEmpty()) {
            viewModelScope.launch { checkAccountCoroutine(this@SplashViewModel, altezoId) }
        } else {
            checkAuthState(true)
        }
        startSetup()
    }

    /**
     * Asks the account server for the user's auth state; with [releaseScope] the answer (or a
     * failure) also sets [appScope].
     */
    fun checkAuthState(releaseScope: Boolean) {
        val bundle = AltezoUtils.buildAnalyticsBundle(localDataCtrl)
        bundle.putString("APPVER", "223")
        bundle.putString("MODEL", Build.MODEL)
        val url = UrlBuilder.build(bundle, "https://grata.altezo.com/account/api/android/")
        addSubscription(apiStores.fetchAccountAuthStatus(url), CallbackBridge(this, releaseScope))
    }

    /** Starts the billing client; its setup result fetches the account's purchase information. */
    fun startSetup() {
        iABManager.startSetup(SplashCallback2(this, 2))
    }

    fun buildFcmTokenRequest(token: String): FcmTokenRequest {
        val altezoId = localDataCtrl.getAltezoId()
        val member = if (localDataCtrl.getAuthType() == 2) "1" else "0"
        val login = if (localDataCtrl.getLoginStatus() == "1") "1" else "0"
        // Sent as "yyyy/MM/dd HH:mm:ss" in Japanese notation whatever the device locale.
        val now = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPAN).format(Date())
        val lKey = AltezoUtils.computeLKey("") ?: ""
        // Push permission counts as given until the "fcm_push" setting is written.
        val pushInfoPermit = if (generalSettingsManager.prefs.getBoolean("fcm_push", true)) "1" else "0"
        return FcmTokenRequest(
            token, Build.MODEL, "01", "5.0.13", now, lKey,
            altezoId ?: "", member, login, "01", pushInfoPermit
        )
    }

    /**
     * The first use's migration steps (app.push2.migrationCoroutine runs them in this order): each moves what
     * a store of the earlier app kept into the store this version reads, and drops the old copy.
     */
    companion object {
        // The earlier app kept no top-screen stations (its ResumeManager keeps a screen to reopen): nothing to move.
        fun migrateTopResume(viewModel: SplashViewModel) = Unit

        // No earlier store of picked stations is in the project: nothing to move.
        fun migrateStationHistory(viewModel: SplashViewModel) = Unit

        // No earlier store of searched stations is in the project: nothing to move.
        fun migrateHisSearchStation(viewModel: SplashViewModel) = Unit

        /** The earlier app's route history (NorikaeHistoryManager's station names) has no place here: dropped. */
        fun deleteOldRouteHistory(viewModel: SplashViewModel) {
            viewModel.provider.context.deleteFile("norikae_history.txt")
        }

        // No earlier store of route bookmarks is in the project: nothing to move.
        fun migrateBookmarkRoute(viewModel: SplashViewModel) = Unit

        // No earlier store of transit results is in the project: nothing to move.
        fun migrateOldTransitHistory(viewModel: SplashViewModel) = Unit

        // No earlier store of transit bookmarks is in the project: nothing to move.
        fun migrateBookmarkTransit(viewModel: SplashViewModel) = Unit

        /** The earlier timetable history (JikokuhyoHistoryManager) goes after this version's train and bus histories. */
        fun migrateTimetableHistory(viewModel: SplashViewModel) {
            val old = JikokuhyoHistoryManager(viewModel.provider.context)
            val entries = old.load()
            if (entries.isEmpty()) return
            val moved = entries.map {
                val name = it[JikokuhyoHistoryManager.DATA_KEY_STATION_NAME] ?: ""
                TimetableBookMarkDTO(
                    name, it[JikokuhyoHistoryManager.DATA_KEY_STATION_CODE] ?: "", name,
                    it[JikokuhyoHistoryManager.DATA_KEY_DIRECTION_CODE], it[JikokuhyoHistoryManager.DATA_KEY_DIRECTION_NAME],
                )
            }
            viewModel.trainHistoryStore.load()
            viewModel.trainHistoryStore.replaceAll(viewModel.trainHistoryStore.entries + moved.filter { !it.isBus })
            viewModel.busHistoryStore.load()
            viewModel.busHistoryStore.replaceAll(viewModel.busHistoryStore.entries + moved.filter { it.isBus })
            repeat(entries.size) { old.remove(0) }
        }

        // No earlier store of timetable bookmarks is in the project: nothing to move.
        fun migrateTimetableBookmarks(viewModel: SplashViewModel) = Unit

        /** The earlier search settings (GeneralSettingsManager's "general_settings") go into this version's settings. */
        fun migrateUserPreferences(viewModel: SplashViewModel) {
            val context = viewModel.provider.context
            val oldPrefs = context.getSharedPreferences("general_settings", android.content.Context.MODE_PRIVATE)
            if (oldPrefs.all.isEmpty()) return
            val old = GeneralSettingsManager(context)
            val settings = viewModel.generalSettingsManager
            settings.saveInt(old.walkSpeedPriority, "walk_speed_priority")
            settings.saveInt(old.displayPriority, "display_priority")
            settings.saveBoolean("special_express_priority", old.specialExpressPriority == GeneralSettingsManager.SPECIAL_EXPRESS_PRIORITY_ON)
            oldPrefs.edit().clear().commit()
        }

        // No earlier store of route alarms is in the project: nothing to move.
        fun migrateTransitAlarms(viewModel: SplashViewModel) = Unit

        /**
         * The earlier app's traffic lines ("traffic_myrosen.txt", MyRosenLineHistoryStore's first file) are asked for by
         * their ids (FC=9009); LineTrafficCallback puts each under the server's current id and name in the store's file.
         */
        fun syncOldLineNames(viewModel: SplashViewModel) {
            val store = viewModel.trafficBookmarkManager
            val lineIds = ArrayList(store.loadLines("traffic_myrosen.txt").orEmpty().map { it["lineId"] ?: "" })
            if (lineIds.isEmpty()) return
            val params = AltezoUtils.buildAnalyticsBundle(viewModel.localDataCtrl)
            params.putString("FC", "9009")
            params.putString("line", lineIds.joinToString(":"))
            params.putString("sup", "3")
            viewModel.addSubscription(viewModel.billingUseCase.touchAuthCheck(params), LineTrafficCallback(viewModel, lineIds))
        }

        // The earlier app had no account login to restore: nothing to move.
        fun restoreLoginState(viewModel: SplashViewModel) = Unit
    }
}
