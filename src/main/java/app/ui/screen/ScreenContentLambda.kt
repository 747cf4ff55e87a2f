/*
 * Packs the arguments of one of six screen-level composable calls into seven untyped slots, a
 * changed-flags word and a case index, so that one (Composer, Int) -> Unit object can re-run that
 * call later. Each typed constructor fixes the case index and places its arguments in the slots
 * that the matching branch of invoke reads back. The generic constructor takes both the slots and
 * the index from the caller. When invoked, the object casts the slots back to the types its branch
 * expects, sets bit 0 of the stored flags, and forwards everything, with the given Composer, to
 * the chosen composable.
 */
package app.ui.screen

import U.*

import app.compose.theme.ScreenCaptureContent
import app.compose.theme.TabTransitScreen
import app.compose.theme.TransitComposables
import app.data.ColumnScope
import app.membership.PaymentContent
import app.route.compose.TransitSummaryScreen
import capture.ScreenCaptureController
import capture.captureScreen
import com.altezo.android.model.report.SearchStationData
import com.altezo.android.model.response.PaymentImageResponse.ImageSize
import com.altezo.android.viewmodel.CacheApiViewModel
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitSummaryViewModel
import composable.ComposableLambda
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import runtime.ComposeUtils
import androidx.compose.runtime.Composer
import textinput.TextFieldValue
import ui.Modifier

class ScreenContentLambda : (Composer, Int) -> Unit {
    /**
     * The slots are assigned only in the constructors, and what each one holds depends on
     * caseIndex: capturedB holds a String for case 3 but a NavHostController for case 5.
     */
    private var capturedA: Any? = null
    private var capturedB: Any? = null
    private var capturedC: Any? = null
    private var capturedD: Any? = null
    private var capturedE: Any? = null
    private var capturedF: Any? = null
    private var capturedG: Any? = null
    /**
     * This value is captured at construction and never sent on unchanged: every branch ORs in 1
     * first, so a stored 6 reaches updateChangedFlags as 7 and a stored 7 stays 7.
     */
    private val changedFlags: Int
    /**
     * Values 0 to 4 have their own branch in invoke, and any other value falls to the payment
     * branch.
     */
    private val caseIndex: Int

    /**
     * Builds the case-3 capture with slots A to G in parameter order, the same order in which the
     * case-3 branch forwards them.
     */
    constructor(
        columnScope: ColumnScope,
        string3: String,
        provider: ScreenCaptureController,
        intUnit: (Composer, Int) -> Unit,
        intUnit2: (Composer, Int) -> Unit,
        composable4: ComposableLambda,
        intUnit3: (Composer, Int) -> Unit,
        changed: Int,
    ) {
        caseIndex =3
        capturedA = columnScope
        capturedB = string3
        capturedC = provider
        capturedD = intUnit
        capturedE = intUnit2
        capturedF = composable4
        capturedG = intUnit3
        changedFlags = changed
    }

    constructor(
        rowScope: ImageSize,
        columnScope: ImageSize,
        unitFun: () -> Unit,
        unitFun2: () -> Unit,
        unitFun3: () -> Unit,
        unitFun4: () -> Unit,
        navController: NavHostController,
        changed: Int,
    ) {
        // Branch 5 reaches the else arm, which reads B as the NavHostController and C as the second
        // ImageSize, so the slots are not in parameter order.
        caseIndex =5

        capturedA = rowScope
        capturedB = navController
        capturedC = columnScope
        // The four callbacks keep their relative order in D to G, and the else branch passes them
        // on in that order.
        capturedD = unitFun
        capturedE = unitFun2
        capturedF = unitFun3
        capturedG = unitFun4
        changedFlags = changed
    }

    /**
     * Builds the case-2 capture. The SharedViewModel goes into C and the SearchStationData into D,
     * where case 2 reads them, and that branch passes searchStationData ahead of sharedViewModel.
     */
    constructor(
        composable: NavController,
        composable2: NavController,
        composable3: SearchStationData,
        sharedViewModel: SharedViewModel,
        transitSummaryViewModel: TransitSummaryViewModel,
        cacheApiViewModel: CacheApiViewModel,
        facilityNearPageViewModel: FacilityNearPageViewModel,
        changed: Int,
    ) {

        caseIndex = 2
        capturedA = composable
        capturedB = composable2
        capturedD = composable3
        capturedC = sharedViewModel
        capturedE = transitSummaryViewModel
        capturedF = cacheApiViewModel
        capturedG = facilityNearPageViewModel
        changedFlags = changed
    }

    /**
     * Among these constructors, this is the only one that can select case 0 or 1. The caller must
     * put each value in the slot, and of the type, that the chosen branch casts it to, or the cast
     * in invoke throws ClassCastException. The parameters shadow the fields, hence the this
     * qualifiers.
     */
    constructor(
        composableLambda: Any?,
        composableLambda2: Any?,
        composableLambda3: Any?,
        composableLambda4: Any?,
        composableLambda5: Any?,
        composableLambda6: Any?,
        composableLambda7: Any?,
        changedFlags: Int,
        caseIndex: Int,
    ) {
        this.caseIndex = caseIndex
        capturedA = composableLambda
        capturedB = composableLambda2
        capturedC = composableLambda3
        capturedD = composableLambda4
        capturedE = composableLambda5
        capturedF = composableLambda6
        capturedG = composableLambda7
        this.changedFlags = changedFlags
    }

    /**
     * Builds the case-4 capture. The Modifier goes into D and the controller and capture lambda
     * into B and C, matching the slots the case-4 branch reads.
     */
    constructor(
        columnScope: ColumnScope,
        modifier: Modifier,
        screenCaptureController: ScreenCaptureController,
        composable: (Composer, Int) -> Unit,
        composable2: ComposableLambda,
        composable3: ComposableLambda,
        composable4: ComposableLambda,
        changedFlags: Int,
    ) {
        caseIndex = 4
        capturedA = columnScope
        capturedD = modifier
        capturedB = screenCaptureController
        capturedC = composable
        capturedE = composable2
        capturedF = composable3
        capturedG = composable4
        this.changedFlags = changedFlags
    }

    // caseIndex selects which composable is re-invoked with the captured arguments.
    override fun invoke(composer: Composer, flags: Int) {

            when (caseIndex) {
                0 -> {
                    // The casts run only at invocation, so a slot of the wrong type is not
                    // detected when the object is constructed.
                    val navController = capturedA as NavController
                    val navController2 = capturedB as NavHostController
                    val sharedViewModel = capturedC as SharedViewModel
                    val modifier = capturedD as Modifier
                    val modifier2 = capturedE as Modifier
                    val unitFun = capturedF as Modifier
                    val unitFun2 = capturedG as Modifier


                    val changed = changedFlags or 1
                    TabTransitScreen(

                        navController,
                        navController2,
                        sharedViewModel,
                        modifier,
                        modifier2,
                        unitFun,
                        unitFun2,
                        composer,
                        ComposeUtils.updateChangedFlags(changed)
                    )


                }
                // Case 1 forwards slots A to G in order as text value, focus requester,
                // placeholder, text and focus callbacks, then clickMic and clickClearText.
                1 -> {
                    val textValue = capturedA as TextFieldValue
                    val focusRequester = capturedB as FocusRequester
                    val placeholder = capturedC as String
                    val onTextChange = capturedD as (TextFieldValue) -> Unit
                    val onFocusChange = capturedE as (Boolean) -> Unit
                    val clickMic = capturedF as () -> Unit
                    val clickClearText = capturedG as () -> Unit


                    val changed = ComposeUtils.updateChangedFlags(changedFlags or 1)
                    TransitComposables.showSearchTextField(
                        textValue,
                        focusRequester,
                        placeholder,
                        onTextChange,
                        onFocusChange,
                        clickMic,
                        clickClearText,
                        composer,
                        changed
                    )
                }
                2 -> {
                    val navController = capturedA as NavController
                    val navController2 = capturedB as NavController
                    val sharedViewModel = capturedC as SharedViewModel
                    val searchStationData = capturedD as SearchStationData
                    val transitSummaryViewModel = capturedE as TransitSummaryViewModel
                    val cacheApiViewModel = capturedF as CacheApiViewModel
                    val facilityNearPageViewModel = capturedG as FacilityNearPageViewModel
                    val changed = changedFlags or 1

                    TransitSummaryScreen(

                        navController,
                        navController2,
                        searchStationData,
                        sharedViewModel,
                        transitSummaryViewModel,
                        cacheApiViewModel,
                        facilityNearPageViewModel,
                        composer,
                        ComposeUtils.updateChangedFlags(changed)
                    )

                }
                3 -> {
                    // Screen Capture Content
                    val columnScope = capturedA as ColumnScope
                    val fileName = capturedB as String
                    val screenCaptureController = capturedC as ScreenCaptureController
                    val onCaptured = capturedD as (Composer, Int) -> Unit

                    val content = capturedF as ComposableLambda
                    val trailing = capturedG as (Composer, Int) -> Unit
                    val changed = ComposeUtils.updateChangedFlags(changedFlags or 1)

                    // Slot E is read last but still goes fifth, between onCaptured and content, so
                    // the call keeps slot order A to G.
                    val leading = capturedE as (Composer, Int) -> Unit
                    ScreenCaptureContent(

                        columnScope,
                        fileName,
                        screenCaptureController,
                        onCaptured,
                        leading,
                        content,
                        trailing,
                        composer,
                        changed
                    )
                }
                // Case 4 reverses the case-4 constructor's layout and calls captureScreen with
                // slots A, D, B, C, E, F, G.
                4 -> {
                    val columnScope = capturedA as ColumnScope
                    val modifier = capturedD as Modifier
                    val screenCaptureController = capturedB as ScreenCaptureController
                    val onCapturedScreen = capturedC as (Composer, Int) -> Unit

                    val header = capturedE as ComposableLambda
                    val content = capturedF as ComposableLambda
                    val footer = capturedG as ComposableLambda
                    val changed = ComposeUtils.updateChangedFlags(changedFlags or 1)

                    captureScreen(
                        columnScope,
                        modifier,
                        screenCaptureController,
                        onCapturedScreen,
                        header,
                        content,
                        footer,
                        composer,
                        changed
                    )


                }
                else -> {

                    // Reached for the 5 set by the NavHostController constructor and for any index
                    // outside 0 to 4, such as 7 from the generic constructor. Slots A and C must
                    // both hold an ImageSize.
                    val onClickLogin = capturedD as () -> Unit
                    val onClickRegister = capturedE as () -> Unit
                    val onDiscoverOtherPremiumFeatures = capturedF as () -> Unit
                    val onScrollBottom = capturedG as () -> Unit
                    val changed = changedFlags or 1
                    val tabNavController = capturedB as NavHostController

                    // The NavHostController from slot B is passed last, after the four callbacks.
                    PaymentContent(
                        capturedA as ImageSize,
                        capturedC as ImageSize,
                        onClickLogin,
                        onClickRegister,
                        onDiscoverOtherPremiumFeatures,
                        onScrollBottom,
                        tabNavController,
                        composer,
                        ComposeUtils.updateChangedFlags(changed)
                    )


                }
            }

    }


}
