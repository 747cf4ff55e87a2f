/*
 * Runs one of five UI actions, chosen by caseIndex, from four untyped argument slots and an index
 * whose meaning changes per case. The constructors only fill the slots. invoke casts each slot to
 * the type its case expects, so a wrong type fails with ClassCastException when invoked, not when
 * built. The cases open a feedback URL, launch a loading coroutine, navigate to a route result,
 * return a picked option to the previous screen, or finish after a purchase check.
 */
package app.transit.result

import android.content.Context

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.UriHandler
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController

import com.altezo.android.model.SelectOptionData
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.viewmodel.MyDataTransitViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.SupportRegistrationViewModel
import com.altezo.android.viewmodel.TransitResultPageViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import app.navigation.navigateBack
import app.transit.ui2.LoadDataEffect
import app.ui2.AppUiUtils

class TransitResultAction : () -> Unit {
    /**
     * Values 0 to 3 select their own branches in invoke, and any other value runs the purchase
     * branch.
     */
    val caseIndex: Int
    /**
     * The same slot holds a TransitResultPageViewModel in case 0, a CoroutineScope in case 1,
     * MutableStates in cases 2 and 3, and a SupportRegistrationViewModel in the last branch.
     */
    val primaryArg: Any?
    val secondaryArg: Any?
    val index: Int
    val tertiaryArg: Any?
    val quaternaryArg: Any?

    constructor(
        primaryArg: MutableState<*>,
        secondaryArg: Any?,
        index: Int,
        tertiaryArg: Any?,
        quaternaryArg: Any?,
        caseIndex: Int
    ) {
        // This constructor takes index before tertiaryArg, while the third one takes it after
        // quaternaryArg, so each call must follow its own signature's order.
        this.caseIndex = caseIndex
        this.primaryArg = primaryArg
        this.secondaryArg = secondaryArg
        this.index = index
        this.tertiaryArg = tertiaryArg
        this.quaternaryArg = quaternaryArg
    }

    /**
     * This constructor always selects case 0 and places its arguments in the slots the
     * feedback-URL branch reads.
     */
    constructor(
        viewModel: TransitResultPageViewModel,
        context: Context,
        route: EKNorikaeRouteModel,
        index: Int,
        uriHandler: UriHandler
    ) {
        this.caseIndex = 0
        this.primaryArg = viewModel
        this.secondaryArg = context
        this.tertiaryArg = route
        this.index = index
        this.quaternaryArg = uriHandler
    }

    constructor(
        primaryArg: Any?,
        secondaryArg: State<*>,
        tertiaryArg: ViewModel,
        quaternaryArg: Any?,
        index: Int,
        caseIndex: Int
    ) {
        this.caseIndex = caseIndex
        this.primaryArg = primaryArg
        this.secondaryArg = secondaryArg
        this.tertiaryArg = tertiaryArg
        this.quaternaryArg = quaternaryArg
        this.index = index
    }

    override fun invoke() {
        when (caseIndex) {
            // The feedback link counts routes from one, so index 0 is sent as 1.
            0 -> {
                (primaryArg as TransitResultPageViewModel).getLinkFeedbackUrl(
                    (secondaryArg as Context),
                    (tertiaryArg as EKNorikaeRouteModel), index + 1
                ).let { url ->
                    (quaternaryArg as UriHandler).openUri(url)
                }
            }

            // LoadDataEffect is the coroutine block and runs on primaryArg's scope. invoke returns
            // without waiting for it to finish.
            1 -> {
                (primaryArg as CoroutineScope).launch(
                    block = LoadDataEffect(
                        secondaryArg as MutableState<Boolean>,
                        (tertiaryArg as MyDataTransitViewModel),
                        (quaternaryArg as PagerState),
                        index
                    )
                )
            }

            2 -> {
                val dataSearch = primaryArg as MutableState<EKNorikaeModel?>
                val navController = secondaryArg as NavController
                val timeTypeSearchHold = tertiaryArg as MutableState<Int>
                val timeSearchHold = quaternaryArg as MutableState<Long>
                // Nothing happens while no search result is held. For example, index 2, typeSearch
                // 1 and time 12345 give
                // "TransitResultRoute?indexRoute=2&isAdvice=false&typeSearch=1&isFromTop=false&dateSearch=12345".
                if (dataSearch.value != null) {
                    navController.navigate(
                        String.format(
                            "TransitResultRoute?indexRoute=%s&isAdvice=%s&typeSearch=%s&isFromTop=%s&dateSearch=%s",
                            index,
                            false,
                            timeTypeSearchHold.value,
                            false,
                            timeSearchHold.value
                        )
                    )
                }
            }

            3 -> {
                val selectedOption = primaryArg as MutableState<SelectOptionData?>
                val lineData = secondaryArg as List<SelectOptionData?>
                val navController = tertiaryArg as NavController
                val type = quaternaryArg as String

                // index must be inside lineData, or this throws IndexOutOfBoundsException before
                // anything is written or navigated.
                selectedOption.value = lineData[index]
                val value = selectedOption.value
                if (value != null) {
                    // The type string picks the saved-state key that the previous screen reads. An
                    // unmatched type still writes, under the else key.
                    val key = when (type) {
                        "torvofen_route" -> "torvofenSelectedOptionRoute"
                        "torvofen_departure" -> "torvofenSelectedOptionDeparture"
                        "torvofen_arrival" -> "torvofenSelectedOptionArrival"
                        "torvofen_train" -> "torvofenSelectedOptionTrain"
                        "airplane_company" -> "airplaneSelectedOptionAirplane"
                        else -> ""
                    }
                    // The value is written before navigateBack, while previousBackStackEntry is
                    // still the screen being returned to. When there is no previous entry, the
                    // value is dropped.
                    navController.previousBackStackEntry?.savedStateHandle?.set(
                        key,
                        value
                    )
                }
                // The screen goes back even when the chosen option is null, just without a result.
                navController.navigateBack()
            }

            else -> {
                val billingSucceed = secondaryArg as State<Boolean?>
                val sharedViewModel = tertiaryArg as SharedViewModel
                val navController = quaternaryArg as NavHostController

                (primaryArg as SupportRegistrationViewModel).resetDataShowPopupAlert()

                // A null or false billing result stops here, with no flags set and no navigation.
                if (billingSucceed.value == true) {
                    sharedViewModel.enableBottomAds(false)
                    navController.previousBackStackEntry?.savedStateHandle?.set(
                        "reloadData",
                        true
                    )
                    AppUiUtils.requireObjectSelf("targetScreen $index")
                    // index chooses where to land. 0 goes back, 1 goes back and switches the
                    // bottom tab, 2 and 3 also pass the target, and any other value does not
                    // navigate.
                    when (index) {
                        0 -> {
                            navController.navigateBack()
                        }

                        1 -> {
                            navController.navigateBack()
                            sharedViewModel.setBottomTabRoute("TrainsitNavTab")
                        }

                        3, 2 -> {
                            // The target is set on the previous entry before popping, so it
                            // reaches the screen being returned to.
                            navController.previousBackStackEntry?.savedStateHandle?.set(
                                "targetOpenAfterPurchase",
                                index
                            )
                            navController.navigateBack()
                        }
                    }
                }
            }
        }

    }
}
