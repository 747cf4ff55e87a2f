/*
 * Emits the content for one index of a lazy list in one of three forms: airport radio rows,
 * bookmark rows or transit route summaries. Which form is used is fixed by the public constructor,
 * which sets the variant. The private constructor keeps shared slots typed as Any, and invoke
 * casts them back per variant, so each slot must hold what its branch expects. Every branch folds
 * the index's state into the flags and compares masked bits with a fixed value plus composer.E()
 * to choose between composer.R() and emitting the row. Branches 0 and 2 keep their click handler
 * in the composer and rebuild it only when an input check reports true.
 */
package app.airport.select

import U.*

import C9.d_2
import L9.o_2
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope
import app.mydata.AdViewRenderer
import app.route.compose.RouteSummary
import app.transit.result.RouteSelectAction
import app.ui3.AppUiUtils
import com.altezo.android.model.AirportDTO
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.viewmodel.AirplaneSelectOptionViewModel
import com.altezo.android.viewmodel.MyDataTrafficViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitSummaryViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4
import java.util.HashMap
import androidx.navigation.NavController
import androidx.compose.ui.Modifier
import androidx.compose.runtime.internal.composableLambda

/**
 * Slot contents by variant: 0 holds the AirplaneSelectOptionViewModel, a NavController and the
 * type string in model, context and sharedState; 1 holds the o_2, MyDataTrafficViewModel and
 * SharedViewModel; 2 holds the TransitSummaryViewModel, NavController and an extra MutableState.
 * airportsState holds a list of airports, a list of bookmark maps or an EKNorikaeModel.
 */
class AirportListItemsBuilder private constructor(
    private val variant: Int,
    private val airportsState: MutableState<*>,
    private val selectedAirportState: MutableState<*>,
    private val model: Any,
    private val context: Any,
    private val sharedState: Any,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /**
     * Bookmark form (variant 1): the list state must hold HashMap entries, and reorderState is
     * later passed to d_2.i.
     */
    constructor(
        bookmarksState: MutableState<*>,
        reorderState: o_2,
        selectionState: MutableState<*>,
        viewModel: MyDataTrafficViewModel,
        sharedViewModel: SharedViewModel,
    ) : this(1, bookmarksState, selectionState, reorderState, viewModel, sharedViewModel)

    /**
     * Route form (variant 2): routesState must hold a non-null EKNorikaeModel, and the extra
     * MutableState is handed to the click action.
     */
    constructor(
        routesState: MutableState<*>,
        selectionState: MutableState<*>,
        sharedMutableState: MutableState<*>,
        viewModel: TransitSummaryViewModel,
        navController: NavController,
    ) : this(2, routesState, selectionState, viewModel, navController, sharedMutableState)

    /**
     * Airport form (variant 0): airportsState must hold a List<AirportDTO> and
     * selectedAirportState an AirportDTO or null.
     */
    constructor(
        airportsState: MutableState<*>,
        selectedAirportState: MutableState<*>,
        viewModel: AirplaneSelectOptionViewModel,
        navController: NavController,
        type: String,
    ) : this(0, airportsState, selectedAirportState, viewModel, navController, type)

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Compared by identity with the value read back from the composer in branches 0 and 2; a
        // match also forces a new handler to be built.
        val emptyValue = Composer.Empty
        // Any variant other than 0 or 1 falls into the route branch.
        when (variant) {
            0 -> {
                var flags = changed
                // Bits 0x30 carry the index's state; when they are zero, composer.e(index) adds 32
                // or 16, e.g. changed = 0 with e returning true gives flags = 32.
                if ((flags and 0x30) == 0) {
                    flags = flags or if (composer.e(index)) 32 else 16
                }
                // 0x91 masks 128, 16 and 1; only the value 144 (128 + 16 with bit 1 clear),
                // together with composer.E() returning true, leads to composer.R() and no row.
                if ((flags and 0x91) == 144 && composer.E()) {
                    composer.R()
                } else {
                    // An index outside the list throws here; the same list is read again below for
                    // the code match and the size.
                    val dto = (airportsState.value as List<AirportDTO>)[index]
                    val rowStyle = FontWeight.Bold
                    val value = selectedAirportState.value as AirportDTO?
                    val areEqual = value?.code == (airportsState.value as List<AirportDTO>)[index].code
                    val size = (airportsState.value as List<AirportDTO>).size
                    val composerImpl = composer
                    composerImpl.Y(1462565142)
                    val viewModel = model as AirplaneSelectOptionViewModel
                    val navController = context as NavController
                    val type = sharedState as String
                    // The three checks are OR-ed, so any single true result forces a new handler
                    // below.
                    val invalid = composerImpl.i(viewModel) or composerImpl.i(navController) or composerImpl.g(type)
                    var handler = composerImpl.N()
                    // Recreate the click handler only when its inputs changed
                    if (invalid || handler === emptyValue) {
                        // Variant 0 of the handler sets the view model's selection and saves it
                        // through the nav controller with the type string.
                        handler = AirportSelectHandler(viewModel, navController, type, 0)
                        composerImpl.i0(handler)
                    }
                    val onAirportClick = handler as Function1<AirportDTO, Unit>
                    composerImpl.r(false)
                    // The last-but-one argument keeps bits 0x1c00 of flags shifted left by 6 and
                    // adds 0x30; e.g. flags = 32 gives 2048, then 2096.
                    AppUiUtils.AirportRadioItem(dto, rowStyle, areEqual, index, size, onAirportClick, composerImpl, flags shl 6 and 0x1c00 or 0x30, 0)
                }
            }
            1 -> {
                // In this branch bits 0x6 carry the scope's state: composer.g(scope) adds 4 when
                // true and 2 when false.
                var flags = if ((changed and 6) == 0) {
                    (if (composer.g(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    flags = flags or if (composer.e(index)) 32 else 16
                }
                // The mask adds bit 2 to the airport branch's mask; 146 is 128 + 16 + 2.
                if ((flags and 0x93) == 146 && composer.E()) {
                    composer.R()
                } else {
                    val map = (airportsState.value as List<HashMap<*, *>>)[index]
                    // The key holds the map's string form, so two bookmarks with equal contents
                    // get the same key.
                    val key = "book_mark_data_" + map
                    val viewModel = context as MyDataTrafficViewModel
                    val sharedViewModel = sharedState as SharedViewModel
                    val listState = airportsState
                    val selectionState = selectedAirportState
                    // The row body is an AdViewRenderer with the index, both states, the map and
                    // both view models, wrapped by composableLambda.
                    val content = composableLambda(composer, -929457869, true, AdViewRenderer(index, listState, selectionState, map, viewModel, sharedViewModel))
                    val companionRef = o_2.p
                    // Only the scope's bits (0xe) of flags pass on, joined with 0x180000; the o_2
                    // kept in model goes in as the second argument.
                    d_2.i(scope, model as o_2, key, null, null, false, content, composer, flags and 0xe or 0x180000, 28)
                }
            }
            else -> {
                val flags = if ((changed and 0x30) == 0) changed or (if (composer.e(index)) 32 else 16) else changed
                if ((flags and 0x91) == 144 && composer.E()) {
                    composer.R()
                } else {
                    // !! throws when the route model is null; the state is read twice, once for
                    // the shown route and once for the route priced by getFare.
                    val value = airportsState.value!!
                    val route = (value as EKNorikaeModel).getRoute(index)
                    val fareValue = airportsState.value!!
                    val fareRoute = (fareValue as EKNorikaeModel).getRoute(index)
                    val viewModel = model as TransitSummaryViewModel
                    val fare = viewModel.getFare(fareRoute)
                    val searchType = viewModel.searchType
                    val fareIcFlag = viewModel.fareIcFlag
                    val composerImpl = composer
                    composerImpl.Y(120821701)
                    // When the index bits equal 32, set above when composer.e(index) returned
                    // true, the click action is rebuilt too.
                    val invalidRoute = composerImpl.g(airportsState) or composerImpl.i(context as NavController) or ((flags and 0x70) == 32)
                    val invalid = composerImpl.g(selectedAirportState) or invalidRoute or composerImpl.g(sharedState as MutableState<*>)
                    var onRouteClick = composerImpl.N()
                    if (invalid || onRouteClick === emptyValue) {
                        val routesState = airportsState
                        val navController = context
                        val selectionState = selectedAirportState
                        val sharedMutableState = sharedState
                        // The action captures both states, the nav controller, the shared
                        // MutableState and this row's index.
                        onRouteClick = RouteSelectAction(routesState, navController, index, selectionState, sharedMutableState, 2)
                        composerImpl.i0(onRouteClick)
                    }
                    val function = onRouteClick as Function0<Unit>
                    composerImpl.r(false)
                    // Flags are shifted left by 3 and masked with 0x380, which moves the index
                    // bits there, e.g. 32 becomes 256.
                    RouteSummary(route, function, index, fare, searchType, fareIcFlag, composerImpl, flags shl 3 and 0x380)
                    val dividerColor = n0.t_2.c
                    // Runs after RouteSummary for every route, so each item ends with this
                    // element.
                    Q.K0_2.e(androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f), dividerColor, 0.5f, 0.0f, composerImpl, 438, 8)
                }
            }
        }
    }
}
