/*
 * Routes an incoming intent to sharedViewModel and related state: a one-time token from the
 * activity's stored deep link, then the commuter-pass, last-train alarm, shortcut search, campaign
 * deep link and push-notification extras. Each branch is checked on its own, so one intent can
 * trigger several. The commute, alarm, shortcut and campaign branches first call
 * clearTabResumeState before setting their flag or route. The alarm branch copies a saved route
 * file into two resume slots, the shortcut branch turns a delimited station string into a JSON map
 * keyed by station id, and the notification branch reports the open and picks a bottom tab from
 * the page extra.
 */
package app.wiring

import android.content.Intent
import app.ui2.AppUiUtils
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.model.NearStationDTO
import com.altezo.android.model.StationDTO
import com.altezo.android.service.firebase.MyFirebaseMessagingService
import com.google.gson.Gson
import app.compose.theme.TransitResultUtils.copyFileAsync
import files.handleLastTrainAlarm
import app.compose.theme.TransitResultUtils.resumeFileName

/**
 * onNewIntentから処理を抜き出した関数
 *
 * @param intent onNewIntentの引数として受け取ったintent
 */
fun EKMainActivity.IntentHandler(intent: Intent) {
    val mContext = this
    val appPath = getString(R.string.brisavio_app_path)
    // ワンタイムトークンはアクティビティ自身のintentから取得する
    val data = this.intent?.data
    // Token is read from this.intent, the activity's stored intent, not the intent parameter, and
    // only when its path equals the brisavio app path.
    var token: String? = null
    if (data != null && appPath == data.path) {
        token = data.getQueryParameter("onetimetoken")
        // A missing or empty token is reset to null, so only DetailCode is logged and
        // setOneTimeToken is not called.
        if (token.isNullOrEmpty()) {
            val detailCode = data.getQueryParameter("DetailCode")
            AppUiUtils.logDebug("DetailCode: $detailCode")
            token = null
        }
    }
    
    if (token != null && token.isNotEmpty()) {
            sharedViewModel.setOneTimeToken(token)
    }

    if (intent.hasExtra("commute")) {
        clearTabResumeState()
        sharedViewModel.openFlagCommuterPass()
    }
    if (intent.hasExtra("id")) {
        // handleLastTrainAlarm runs whenever the id extra is present, even if its value is null or
        // empty.
        handleLastTrainAlarm(this)
        clearTabResumeState()
        val simpleKey = intent.getStringExtra("id")
        if (simpleKey != null && simpleKey.isNotEmpty()) {
            // Alarm data is stored per key as BriraRel_<id>.dat; a missing or empty id skips
            // the copy entirely.
            val fileName = "BriraRel_$simpleKey.dat"
            // indexRoute defaults to 0 and is stored on the view model whether or not the route
            // file exists.
            val indexRoute = intent.getIntExtra("indexRoute", 0)
            AppUiUtils.requireStringSelfAlt("LastTrain1: $fileName")
            AppUiUtils.requireStringSelfAlt("LastTrain2: $indexRoute")

            sharedViewModel.indexRouteAlarm = indexRoute
            val sourceFile = getFileStreamPath(fileName)
            if (sourceFile.exists()) {
                // The same file is copied into resume slots 2 and 0, and only when it exists in
                // the app's private files directory.
                copyFileAsync(context = this, from = fileName, to = resumeFileName(2))
                copyFileAsync(context = this, from = fileName, to = resumeFileName(0))
            }
        }
    }
    // DATA_SEARCH wins over STATIONS_STRING when both are present; TRANSITION alone still enters
    // the branch and leaves dataSearch empty.
    if (intent.hasExtra("DATA_SEARCH") || intent.hasExtra("STATIONS_STRING") || intent.hasExtra("TRANSITION")) {
        clearTabResumeState()
        var dataSearch = ""
        if (intent.hasExtra("DATA_SEARCH")) {
            dataSearch = intent.getStringExtra("DATA_SEARCH") ?: ""
        } else if (intent.hasExtra("STATIONS_STRING")) {
            val gson = Gson()
            val s = intent.getStringExtra("STATIONS_STRING") ?: ""
            // Records are separated by ';' and hold key=value pairs separated by '&', so
            // 'id=1&stationName=A;id=2&stationName=B' gives two stations keyed 1 and 2.
            val cats = s.split(";".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            val sdto = HashMap<Int, StationDTO>()
            for (c in cats) {
                var id = 0
                val st = StationDTO()
                val allelements = c.split("&".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                val detail: MutableList<Array<String>> = ArrayList()
                for (el in allelements) {
                    detail.add(el.split("=".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray())
                }
                for (sDetail in detail) {
                    // Unknown keys are ignored; autoSearch is true only for the exact text 'true'.
                    when (sDetail[0]) {
                        "id" -> id = sDetail[1].toInt()
                        "address" -> st.address = sDetail[1]
                        "latitude" -> st.latitude = sDetail[1]
                        "longitude" -> st.longitude = sDetail[1]
                        "stationCode" -> st.code = sDetail[1]
                        "stationName" -> st.name = sDetail[1]
                        "autoSearch" -> st.autoSearch = sDetail[1] == "true"
                        "nearStations" -> {
                            // nearStations is a ':'-separated list of five ','-separated fields
                            // with the third parsed as an Int, so 'a,b,3,c,d:e,f,4,g,h' yields two
                            // NearStationDTO entries.
                            val all = sDetail[1].split(":".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                            val staku: MutableList<Array<String>> = ArrayList()
                            for (sTaku in all) {
                                staku.add(
                                    sTaku.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                                        .toTypedArray()
                                )
                            }
                            val s1 = ArrayList<NearStationDTO>()
                            for (ss1 in staku) {
                                s1.add(
                                    NearStationDTO(
                                        ss1[0], ss1[1], ss1[2].toInt(), ss1[3], ss1[4]
                                    )
                                )
                            }
                            st.nearStations = s1.toList()
                        }
                    }
                }
                // A record with no id pair is stored under 0, and a repeated id replaces the
                // earlier record.
                sdto[id] = st
            }
            // Gson writes the map as a JSON object whose keys are the ids as strings.
            dataSearch = gson.toJson(sdto)
        }
        val transition = intent.getIntExtra("TRANSITION", -1)
        // Use the search data if there is any, otherwise only the transition
        if (dataSearch.isNotEmpty()) {
            // The transition, which is -1 when absent, and the search JSON are kept together in
            // pendingPair on the activity instead of being passed to the view model.
            pendingPair = transition to dataSearch
            sharedViewModel.setShortCutApp(true)
        } else {
            sharedViewModel.setShortCutTransition(transition)
        }
    }
    // Matches '/campaign' anywhere in the data string; a null data string skips the branch through
    // the == true check.
    if (intent.dataString?.contains("/campaign") == true) {
        clearTabResumeState()
        sharedViewModel.setCampaignDeepLink()
    }
    if (intent.getBooleanExtra("NOTIFICATION", false)) {
        AppUiUtils.requireStringSelfAlt("[PushOpenVerify] ===== onNewIntent: PUSH_NOTIFICATION_KEY=true, push_id=${intent.getStringExtra("push_id")} =====")
        // Removing the flag keeps the same intent object from being reported again if it is
        // handled a second time.
        intent.removeExtra("NOTIFICATION")

        // Extras are read after the removal, so sendPushOpenHistory no longer receives the
        // NOTIFICATION key.
        val extras = intent.extras
        if (extras != null) {
            AppUiUtils.requireStringSelfAlt("[PushOpenVerify] >>> onNewIntent -> sendPushOpenHistory (push_id=${extras.getString("push_id")})")
            val ctx = mContext.applicationContext
            val api = apiStores
            MyFirebaseMessagingService.sendPushOpenHistory(
                context = ctx,
                extras = extras,
                apiStores = api,
                apiUrl = "https://push-gateway.example/fcm-api/v1/pushinfohistory/update",
                versionName = "5.0.13"
            )
        }
        
        // プッシュ通知からのナビゲーション処理
        val page = intent.getStringExtra("page")
        AppUiUtils.requireStringSelfAlt("[PushNavigation] EKMainActivity: page='$page', id='${intent.getStringExtra("id")}'")
        // Each known page selects a bottom tab route; campaign and information also pass an id to
        // setPushSupportTab, and any other or null page is only logged.
        when (page) {
            "transit" -> {
                sharedViewModel.setBottomTabRoute("TrainsitNavTab")
            }
            "support" -> {
                sharedViewModel.setBottomTabRoute("SupportNavTab")
            }
            "timetable" -> {
                sharedViewModel.setBottomTabRoute("TimeTableNavTab")
            }
            "traffic" -> {
                sharedViewModel.setBottomTabRoute("TrafficNavTab")
            }
            "campaign" -> {
                // The id extra takes precedence with campaign_id as the fallback, so campaignId
                // may still be null.
                val campaignId = intent.getStringExtra("id") ?: intent.getStringExtra("campaign_id")
                AppUiUtils.requireStringSelfAlt("[PushNavigation] EKMainActivity: page='campaign' detected, id from 'id'='${intent.getStringExtra("id")}', from 'campaign_id'='${intent.getStringExtra("campaign_id")}', final='$campaignId'")
                sharedViewModel.setBottomTabRoute("SupportNavTab")
                AppUiUtils.requireStringSelfAlt("[PushNavigation] EKMainActivity: Calling setPushSupportTab with CAMPAIGN type and campaignId='$campaignId'")
                sharedViewModel.setPushSupportTab(13, campaignId)
            }
            "information" -> {
                // Uses the same fallback as campaign, with info_id, and also opens the support tab
                // first.
                val noticeId = intent.getStringExtra("id") ?: intent.getStringExtra("info_id")
                AppUiUtils.requireStringSelfAlt("[PushNavigation] EKMainActivity: page='information' detected, id from 'id'='${intent.getStringExtra("id")}', from 'info_id'='${intent.getStringExtra("info_id")}', final='$noticeId'")
                sharedViewModel.setBottomTabRoute("SupportNavTab")
                AppUiUtils.requireStringSelfAlt("[PushNavigation] EKMainActivity: Calling setPushSupportTab with INFORMATION type and noticeId='$noticeId'")
                sharedViewModel.setPushSupportTab(14, noticeId)
            }
            "mydata" -> {
                sharedViewModel.setBottomTabRoute("MyDataNavTab")
            }
            else -> {
                // 未知またはnullのページ指定時
                AppUiUtils.requireStringSelfAlt("[PushNavigation] EKMainActivity: Unknown or null page parameter: '$page'")
            }
        }
    }
}
