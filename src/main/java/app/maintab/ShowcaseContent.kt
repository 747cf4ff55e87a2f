/*
 * Draws the main tab host as a scaffold with a bottom bar, a horizontal pager holding one screen
 * per tab, and dialogs layered over the pages. showcaseType selects which pair of showcase
 * highlight modifiers is built from the layout scope. The first modifier goes to the transit tab
 * screen, and the second goes to the bottom bar. While pages compose, the view model's resume tab
 * key is saved. showDialog and dialogType pick one of four dialog branches, and campaigns adds one
 * dialog per entry.
 */
package app.maintab

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.e
import androidx.compose.ui.res.stringResource
import app.wiring.ActionCallback as CapturedAction
import app.alarm2.ActionLambda as CapturedCallback
import app.maintab.TabHostAction as MainTabAction
import app.compose.theme.MyDataTabScreen
import app.compose.theme.SupportTabHost
import app.compose.theme.ComposeScreensKt.TabTransitScreen
import app.compose.theme.TimeTableTabScreen
import app.compose.theme.TrafficTabScreen
import app.dialog.ExifReflectionLoader
import app.fontscale.BoxType
import app.lasttrain.ui.ShowcaseLayoutScope
import app.showcase.ShapeMsg
import app.showcase.ShowcaseAlignment
import app.lasttrain.ui2.ScreenContentLambda
import com.altezo.android.R
import com.altezo.android.model.CampaignDTO
import com.altezo.android.viewmodel.MainTabHostViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.BrisavioViewModel
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavHostController
import androidx.navigation.NavController

/**
 * The MutableState parameters are holders passed in from outside. This class reads showcaseType,
 * showDialog, dialogType and campaigns, and passes firstUiEventState, dialogFlag and showDialog on
 * to other composables or actions.
 */
class ShowcaseContent(private val showcaseType: MutableState<Int>, brisavioViewModel: BrisavioViewModel, private val activity: Activity, showcaseFlag: MutableState<Boolean>, private val mainTabHostViewModel: MainTabHostViewModel, private val dialogFlag: MutableState<Boolean>, private val sharedViewModel: SharedViewModel, savedNavController: MutableState<NavController?>, private val firstUiEventState: MutableState<Boolean>, private val coroutineScope: CoroutineScope, private val pagerState: PagerState, private val tabTransitController: NavHostController, private val tabTimeTableController: NavHostController, private val tabTrafficController: NavHostController, private val tabMyDataController: NavHostController, private val tabSupportController: NavHostController, private val context: Context, private val showDialog: MutableState<Boolean>, private val dialogType: MutableState<Int>, private val campaigns: MutableState<List<CampaignDTO>>, private val navController: NavController, ) {
    /**
     * The when always yields a pair of modifiers, so the later code can pick from it without
     * checking the scope again. Any showcaseType other than 0 or 1, for example 2, yields two
     * plain Modifier values, and nothing is highlighted.
     */
    @Composable
    operator fun invoke(scope: ShowcaseLayoutScope) {
        /** ショーケース表示メッセージを生成 */
        val (firstItemModifier, secondItemModifier) = when (showcaseType.value) {
            // Type 0 registers showcase items numbered 1 and 2 with 18f messages. Item 1 becomes
            // the transit modifier, and item 2 goes to the bottom bar.
            0 -> run {
                val alarmText: String = stringResource(R.string.msg_showcase_setting_last_train_alarm)
                val alarmColor: Color = Color.e
                val alarmMsg: ShapeMsg = ShapeMsg(alarmText, color = alarmColor, fontScale = 18f)
                val alarmModifier: Modifier = scope.showcaseItem(1, alarmMsg)
                val timetableText: String = stringResource(R.string.msg_showcase_torvofen_and_airplane_timetable)
                val timetableColor: Color = Color.e
                val timetableMsg: ShapeMsg = ShapeMsg(timetableText, color = timetableColor, fontScale = 18f)
                kotlin.Pair<Modifier, Modifier>(alarmModifier, scope.showcaseItem(2, timetableMsg))
            }
            // Type 1 uses the same numbering but aligns both messages to Top. Item 2 is used twice
            // here: it is passed to the bottom bar and also becomes the result alarm modifier.
            1 -> run {
                val screenshotText: String = stringResource(R.string.msg_showcase_screenshot_transit_result)
                val screenshotColor: Color = Color.e
                val screenshotMsg: ShapeMsg = ShapeMsg(screenshotText, color = screenshotColor, fontScale = 18f, showcaseAlignment = ShowcaseAlignment.Top)
                val screenshotModifier: Modifier = scope.showcaseItem(1, screenshotMsg)
                val resultAlarmText: String = stringResource(R.string.msg_showcase_transit_result_alarm)
                val resultAlarmColor: Color = Color.e
                val resultAlarmMsg: ShapeMsg = ShapeMsg(resultAlarmText, color = resultAlarmColor, fontScale = 18f, showcaseAlignment = ShowcaseAlignment.Top)
                kotlin.Pair<Modifier, Modifier>(screenshotModifier, scope.showcaseItem(2, resultAlarmMsg))
            }
            else -> run {
                kotlin.Pair<Modifier, Modifier>(Modifier, Modifier)
            }
        }

        /** 初回UIイベントのコールバックを登録 */
        val firstUiEventCallback = remember { BoxType(9, firstUiEventState) }
        // Remembering the callback keeps one instance across recompositions, but doFirstUIEvent
        // itself is called again on every composition of this content.
        ExifReflectionLoader.doFirstUIEvent(firstUiEventCallback)
        /** 下部バーとタブページを表示 */
        Scaffold(
            bottomBar = {
                ScreenContentLambda(sharedViewModel, mainTabHostViewModel, firstUiEventState, dialogFlag, showcaseType, secondItemModifier, coroutineScope, pagerState, tabTransitController, tabTimeTableController, tabTrafficController, tabMyDataController, tabSupportController, context)()
            },
        ) { innerPadding ->
            /** 表示中のショーケースに応じて乗換タブへ渡す修飾子を選択 */
            val transitModifier: Modifier = if (showcaseType.value == 0) firstItemModifier else Modifier
            // The three modifiers split the pair by type. For 0, only transitModifier is set. For
            // 1, resultModifier takes the first item and resultAlarmModifier the second. For any
            // other type, all three are plain Modifier.
            val resultModifier: Modifier = if (showcaseType.value == 1) firstItemModifier else Modifier
            val resultAlarmModifier: Modifier = if (showcaseType.value == 1) secondItemModifier else Modifier
            // User swiping is disabled, so the visible page changes only when pagerState is
            // scrolled from code.
            HorizontalPager(
                state = pagerState,
                modifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.c, innerPadding),
                userScrollEnabled = false,
            ) { page ->
                /** 既定の再開タブキーを保存し、乗換・時刻表タブでは上書きする */
                mainTabHostViewModel.saveResumeTabKey("EKTabEtc")
                // Pages 0 and 1 overwrite the EKTabEtc key just saved, while pages 2 to 4 keep it.
                // When several pages compose in one pass, each saves its own key, so the page
                // composed last decides the stored value.
                when (page) {
                    0 -> {
                        mainTabHostViewModel.saveResumeTabKey("EKTabTransit")
                        TabTransitScreen(navController, tabTransitController, sharedViewModel, Modifier, transitModifier, resultModifier, resultAlarmModifier)
                    }
                    1 -> {
                        mainTabHostViewModel.saveResumeTabKey("EKTabTimeTable")
                        TimeTableTabScreen(navController, tabTimeTableController, sharedViewModel)
                    }
                    2 -> TrafficTabScreen(navController, tabTrafficController, sharedViewModel)
                    3 -> MyDataTabScreen(navController, tabMyDataController, sharedViewModel)
                    4 -> SupportTabHost(navController, tabSupportController, sharedViewModel)
                }
            }

            /** 種別に応じたダイアログを表示 */
            if (showDialog.value) {
                // Each branch builds its action with a fixed code: 1 for the startup dialog, 2 and
                // 3 for the next two branches. The action is remembered per view model, so it
                // survives recomposition while the dialog stays open.
                when (dialogType.value) {
                    0 -> {
                        // Both flags are read again on each composition while the dialog is shown.
                        // They are not remembered.
                        val updateApp: Boolean = mainTabHostViewModel.isUpdateApp()
                        val permissionsGranted: Boolean = mainTabHostViewModel.arePermissionsGranted()
                        val onStartupAction = remember(mainTabHostViewModel) { MainTabAction(mainTabHostViewModel, 1) }
                        ExifReflectionLoader.StartupDialog(updateApp, permissionsGranted, onStartupAction)
                    }
                    1 -> {
                        val onAction = remember(mainTabHostViewModel) { MainTabAction(mainTabHostViewModel, 2) }
                        com.bumptech.glide.d_2.n(onAction)
                    }
                    2 -> {
                        /** Android 13 以上のみ表示 */
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // The store and settings objects are read from the view model on each
                            // composition and handed straight to the dialog call together with
                            // action code 3.
                            val apiStores = mainTabHostViewModel.apiStores
                            val generalSettingsManager = mainTabHostViewModel.generalSettingsManager
                            val onAction = remember(mainTabHostViewModel) { MainTabAction(mainTabHostViewModel, 3) }
                            com.bumptech.glide.d_2.q(apiStores, generalSettingsManager, onAction)
                        }
                    }
                    else -> {
                        // Unlike the other branches, this action is given the showDialog and
                        // dialogFlag holders themselves, cast to MutableState<Any>. The unchecked
                        // casts succeed at runtime because generic type arguments are erased.
                        // dialogFlag is a remember key, but showDialog is not.
                        val onAction = remember(mainTabHostViewModel, dialogFlag, sharedViewModel) { @Suppress("UNCHECKED_CAST") MainTabDialogAction(showDialog as MutableState<Any>, mainTabHostViewModel, dialogFlag as MutableState<Any>, sharedViewModel) }
                        ExifReflectionLoader.FallbackDialog(onAction)
                    }
                }
            }

            /** キャンペーンごとにダイアログを表示 */
            if (!campaigns.value.isEmpty()) {
                // Every campaign composes its own dialog in the same pass, so a list of two
                // entries shows two dialogs at once. The callbacks are remembered with the dto as
                // a key, so an entry keeps its callbacks while it stays at the same position in
                // the list.
                for (dto in campaigns.value) {
                    // The primary action gets code 16 and both view models. The secondary action
                    // gets code 4 and only the main tab view model.
                    val onPrimary = remember(dto, mainTabHostViewModel, sharedViewModel) { CapturedAction(dto, 16, mainTabHostViewModel, sharedViewModel) }
                    val onSecondary = remember(dto, mainTabHostViewModel) { CapturedCallback(4, dto, mainTabHostViewModel) }
                    ExifReflectionLoader.CampaignDialog(onPrimary, onSecondary)
                }
            }
        }
    }
}
