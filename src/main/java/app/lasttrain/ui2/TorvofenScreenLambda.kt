/*
 * Renders three different screen bodies from one class, selected by variant, which each
 * constructor fixes. Every constructor stores its arguments into the same six fields, reusing the
 * field names whatever the argument means, so invoke casts each field to the type its variant's
 * constructor stored. Variant 0 builds a column of search results grouped under hour headlines,
 * with train cards and the current time. Variant 1 shows the withdrawal password form with
 * remembered callbacks and an optional success dialog. Variant 2 forwards commute fare view model
 * checks and state values to b1.l.j. Casting a field to a type that a different constructor stored
 * would throw.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.lasttrain.ui2


import U.*
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.materialize
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import android.content.Context
import com.altezo.android.R
import com.altezo.android.model.TorvofenTrainDTO
import com.altezo.android.viewmodel.CommuteFareViewModel
import com.altezo.android.viewmodel.WithdrawnViewModel
import D.A_2
import androidx.compose.ui.platform.SoftwareKeyboardController
import O0.M_2
import Q.l3_2
import androidx.compose.runtime.MutableState
import app.compose.theme.v_2
import app.compose.theme.ComposeThemeUtils
import app.transit.ui2.ViewActionLambda4
import app.lasttrain.ui2.TorvofenTimetableScreensKt.TorvofenTrainItem as TrainCard
import app.lasttrain.ui2.LastTrainTexts.CurrentTimeText
import app.ui.compose.TorvofenDetailCallback
import androidx.navigation.NavHostController
import androidx.navigation.NavController
import kotlin.jvm.functions.Function2
import app.compose.color.ColorPalette
import app.ui.UiHelpers
import androidx.compose.ui.focus.FocusManager

/** Composable bodies of several screens; [variant] selects which one runs. */
class TorvofenScreenLambda : Function2<Any?, Any?, Any?> {
    /**
     * 0 runs the torvofen result list, 1 the withdrawal form, 2 the commute fare screen; every
     * other field is read by what this selects.
     */
    @JvmField
    val variant: Int

    /**
     * Holds the Boolean that decides whether results show in variant 0, the form flag in variant
     * 1, and the fare map read as a HashMap in variant 2.
     */
    @JvmField
    val showSearchResult: MutableState<Any?>

    /**
     * Holds the map of hour keys to train lists in variant 0, the success-dialog flag in variant
     * 1, and the Boolean passed to b1.l.j in variant 2.
     */
    @JvmField
    val searchResult: MutableState<Any?>

    /**
     * Holds a MutableState of the time string in variant 0, the WithdrawnViewModel itself in
     * variant 1, and a MutableState of a number in variant 2.
     */
    @JvmField
    val currentTime: Any?

    @JvmField
    val navController: Any?

    @JvmField
    val loadingState: Any?

    @JvmField
    val context: Any?

    constructor(
        showSearchResult: MutableState<Any?>,
        searchResult: MutableState<Any?>,
        currentTime: MutableState<Any?>,
        navController: NavHostController,
        loadingState: MutableState<Any?>,
        context: Context
    ) {
        // Each argument goes to the field of the same name; only this constructor keeps the names
        // matching their contents.
        variant = 0
        this.showSearchResult = showSearchResult
        this.searchResult = searchResult
        this.currentTime = currentTime
        this.navController = navController
        this.loadingState = loadingState
        this.context = context
    }

    /**
     * The commute fare constructor stores the view model in navController and the handler in
     * context, and the commute fare body casts both back from there.
     */
    constructor(
        viewModel: CommuteFareViewModel,
        fareState: MutableState<Any?>,
        flagState: MutableState<Any?>,
        numberState: MutableState<Any?>,
        longState: MutableState<Any?>,
        handler: T3.i_2
    ) {
        // Field mapping for the commute fare body: navController is the view model,
        // showSearchResult the fare map, searchResult the flag, currentTime the number state,
        // loadingState the long state and context the handler.
        variant = 2
        navController = viewModel
        showSearchResult = fareState
        searchResult = flagState
        currentTime = numberState
        loadingState = longState
        context = handler
    }

    constructor(
        viewModel: WithdrawnViewModel,
        flagState: MutableState<Any?>,
        inputController: SoftwareKeyboardController,
        focusHandler: FocusManager,
        showSuccessDialog: MutableState<Any?>,
        navigator: NavController
    ) {
        // Field mapping for the withdrawal body: currentTime is the view model, loadingState the
        // keyboard controller, navController the focus manager, searchResult the success-dialog
        // flag and context the navigator.
        variant = 1
        currentTime = viewModel
        showSearchResult = flagState
        loadingState = inputController
        navController = focusHandler
        searchResult = showSuccessDialog
        context = navigator
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p1 as Composer
                // Skip when nothing changed and the composer allows skipping
                if (((p2 as Number).toInt() and 3) == 2 && composer.E()) {
                    composer.R()
                } else {
                    val modifier = androidx.compose.ui.Modifier
                    // The outer column fills the width with the screen background on a rectangle;
                    // it is emitted even when showSearchResult is false, and is then left empty.
                    val background = modifier.fillMaxWidth(1.0f).background(ColorPalette.ScreenBackground, androidx.compose.ui.graphics.RectangleShape)
                    val arrangement = androidx.compose.foundation.layout.Arrangement.Top
                    val alignment = androidx.compose.ui.Alignment.Start
                    // Uses Top arrangement and Start alignment; the result becomes this node's
                    // measure policy, and the same pair is reused for the inner list column.
                    val measurePolicy = A_2.a(arrangement, alignment, composer, 0)
                    val impl = composer
                    // Captured before c0() and compared with N() afterwards, so the key-hash
                    // update runs only when O is true or the value differs.
                    val compositeKeyHash = impl.P
                    val localMap = impl.n()
                    val materialized = composer.materialize(background)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    impl.c0()
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.l0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(measurePolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (impl.O || impl.N() != compositeKeyHash) {
                        app.ui2.AppUiUtils.updateCompositeKeyHash(compositeKeyHash, impl, compositeKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, setModifier)
                    // This group is closed by the r(false) just before the final r(true), and
                    // every nested Y inside it is closed first.
                    impl.Y(718524071)
                    if (showSearchResult.value as Boolean) {
                        // When results are shown but the map is empty, the screen shows the
                        // empty-result message with 12 dp of top padding instead of a list.
                        if ((searchResult.value as Map<*, *>).isEmpty()) {
                            impl.Y(799439700)
                            a.a_2.n(
                                6,
                                0,
                                composer,
                                modifier.padding(top = 12f.dp),
                                app.ui.UiHelpers.string(composer, R.string.msg_empty_result_search_torvofen)
                            )
                            impl.r(false)
                        } else {
                            // This group stays open across the inner column and the time text, and
                            // closes only after CurrentTimeText.
                            impl.Y(799917875)
                            // Cards get 12 dp of side padding from this inner column, while each
                            // card itself receives the bare Modifier.
                            val padded = modifier.padding(horizontal = 12f.dp)
                            val listPolicy = A_2.a(arrangement, alignment, composer, 0)
                            val listKeyHash = impl.P
                            val listLocalMap = impl.n()
                            val listModifier = composer.materialize(padded)
                            impl.c0()
                            if (impl.O) {
                                impl.m(nodeFactory)
                            } else {
                                impl.l0()
                            }
                            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(listPolicy, setMeasurePolicy)
                            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(listLocalMap, setLocalMap)
                            if (impl.O || impl.N() != listKeyHash) {
                                app.ui2.AppUiUtils.updateCompositeKeyHash(listKeyHash, impl, listKeyHash, setKeyHash)
                            }
                            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(listModifier, setModifier)
                            impl.Y(936552912)
                            val searchResultValue = searchResult.value as Map<*, *>
                            // Headlines follow the map's own iteration order, so whoever builds
                            // the map decides the order of hours; a non-string key or a non-list
                            // value fails the casts.
                            for (entry in searchResultValue.entries) {
                                val key = entry.key as String
                                val trains = entry.value as List<*>
                                // key is the only format argument of the headline string.
                                val headline = app.ui.UiHelpers.formatString(R.string.label_hour_headline, arrayOf<Any?>(key), composer)
                                val fontSize = v_2.y(13)
                                val bold = androidx.compose.ui.text.font.FontWeight(700)
                                val color = ColorPalette.hourHeadlineText
                                val style = M_2(color, fontSize, bold, 0L, null, 0, 0L, null, 16777208)
                                val spacing = 10f
                                // Each headline gets 10 dp above and below, in bold with the
                                // hourHeadlineText color and a size from v_2.y(13).
                                l3_2.b(
                                    headline,
                                    modifier.padding(top = spacing.dp, bottom = spacing.dp),
                                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    style, composer, 0, 0, 65532
                                )
                                // This group is opened once per hour entry and closed once per
                                // entry after its cards, so it repeats for each hour.
                                impl.Y(936589318)
                                // The first and last flags are relative to one hour's list: with 3
                                // trains, index 0 is first and index 2 is last, and a single train
                                // is both.
                                trains.withIndex().forEach { (index, item) ->
                                    val dto = item as TorvofenTrainDTO
                                    TrainCard(
                                        modifier,
                                        dto,
                                        index == 0,
                                        index == trains.size - 1,
                                        TorvofenDetailCallback(
                                            loadingState as MutableState<Any?>,
                                            navController as NavHostController,
                                            context as Context
                                        ),
                                        composer,
                                        6
                                    )
                                }
                                impl.r(false)
                            }
                            // Closes the per-map group, and then r(true) closes the inner column
                            // node, so the time text below sits in the outer column after the
                            // list.
                            impl.r(false)
                            impl.r(true)
                            // Shown only when there is at least one result; the empty branch never
                            // reaches it.
                            CurrentTimeText((currentTime as MutableState<Any?>).value as String, composer, 0)
                            impl.r(false)
                        }
                    }
                    impl.r(false)
                    impl.r(true)
                }
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.E()) {
                    composer.R()
                } else {
                    // Reads the view model from currentTime because the withdrawal constructor
                    // stored it there.
                    val viewModel = currentTime as WithdrawnViewModel
                    val passwordValue = viewModel.txtPasswordFieldValue.value
                    val flag = showSearchResult.value as Boolean
                    val shouldShowAds = viewModel.shouldShowAds()
                    val impl = composer
                    impl.Y(-242356658)
                    val viewModelChanged = impl.i(viewModel)
                    var rememberedChange = impl.N()
                    val empty = androidx.compose.runtime.Composer.Empty
                    // A new LambdaDispatcher is built when the check on viewModel is true or the
                    // slot value equals Composer.Empty; otherwise the stored instance is reused,
                    // so the form keeps the same callback object across compositions.
                    if (viewModelChanged || rememberedChange === empty) {
                        rememberedChange = app.wiring.LambdaDispatcher(viewModel, 10)
                        impl.i0(rememberedChange)
                    }
                    val onPasswordChange = rememberedChange as (Any?) -> Unit
                    impl.r(false)
                    impl.Y(-242351291)
                    val controller = loadingState as SoftwareKeyboardController
                    val controllerChanged = impl.g(controller)
                    val focus = navController as FocusManager
                    // Uses the non-short-circuit or, so all three checks run on every composition,
                    // even when the first already reports a change.
                    val changed = controllerChanged or impl.i(focus) or impl.i(viewModel)
                    var rememberedSubmit = impl.N()
                    if (changed || rememberedSubmit === empty) {
                        // The submit action is bound to the focus manager, keyboard controller and
                        // view model, and a change in any of them rebuilds it.
                        rememberedSubmit = ViewActionLambda4(focus, controller, viewModel)
                        impl.i0(rememberedSubmit)
                    }
                    val onSubmit = rememberedSubmit as () -> Unit
                    impl.r(false)
                    // The form receives the field value and flag read at the top of this branch,
                    // so it reflects the states as of this composition.
                    ComposeThemeUtils.WithdrawPasswordForm(passwordValue, flag, onPasswordChange, onSubmit, shouldShowAds, impl, 0)
                    // The dialog appears only while the success flag is true; its three strings
                    // are resolved on each composition before the remembered confirm action.
                    if (searchResult.value as Boolean) {
                        val message = app.ui.UiHelpers.string(impl, R.string.msg_withdrawn_success)
                        val message2 = app.ui.UiHelpers.string(impl, R.string.msg_withdrawn_success_2)
                        val okLabel = app.ui.UiHelpers.string(impl, R.string.label_action_ok_en)
                        impl.Y(-242336279)
                        val navigator = context as NavController
                        val navigatorChanged = impl.i(navigator)
                        var rememberedConfirm = impl.N()
                        // The confirm action is rebuilt only when the navigator check reports true
                        // or the slot is empty.
                        if (navigatorChanged || rememberedConfirm === empty) {
                            rememberedConfirm = app.beltatix.NavigationAction(navigator, 24)
                            impl.i0(rememberedConfirm)
                        }
                        val onConfirm = rememberedConfirm as () -> Unit
                        impl.r(false)
                        UiHelpers.renderMessageDialog(message, message2, onConfirm, okLabel, false, impl, 0, 16)
                    }
                }
            }
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.E()) {
                    composer.R()
                } else {
                    // navController holds the CommuteFareViewModel in this variant.
                    val viewModel = navController as CommuteFareViewModel
                    // Number states are converted before they are passed: a currentTime of 1500.7
                    // becomes 1500 and then "1500", and loadingState becomes a Long; the view
                    // model checks run on every composition.
                    b1.l.j(
                        viewModel.shouldShowAds(),
                        viewModel.checkCommuter(),
                        showSearchResult.value as HashMap<*, *>,
                        viewModel.checkCreatedCommuter(),
                        searchResult.value as Boolean,
                        ((currentTime as MutableState<Any?>).value as Number).toInt().toString(),
                        ((loadingState as MutableState<Any?>).value as Number).toLong(),
                        context as T3.i_2,
                        composer,
                        0
                    )
                }
            }
        }
        return Unit
    }
}
