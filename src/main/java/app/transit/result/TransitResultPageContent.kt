/*
 * Composes one page of the transit result pager. For that page it reads the route, date, search
 * parameters, advices and traffic line codes from the shared model state. It resolves a
 * TransitResultPageViewModel keyed to the page and model, then passes everything to
 * showTransitResultPage along with a callback object built from the constructor's states and
 * controllers. Nothing is drawn while the model state is null.
 */
package app.transit.result

import android.content.Context
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavController
import app.compose.theme.CommuteItemRenderer
import app.compose.theme.TransitComposables
import app.compose.theme.showTransitResultPage
import app.compose.theme.ViewModelProviderHelper
import app.timetable.select.ScreenEventHandler
import androidx.compose.material3.SheetState as ScreenHostState
import app.transit.result.TransitResultActions as RouteCallback
import com.altezo.android.model.FareData
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitResultPageViewModel
import com.altezo.android.viewmodel.TransitResultViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import java.util.HashMap

/**
 * The opt-in covers the experimental Material3 API reached through the SheetState parameter.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal class TransitResultPageContent(
    private val isFirstPage: Boolean,
    private val isSecondPage: Boolean,
    private val stateHolder: PagerState,
    private val routeSearchParams: Modifier,
    private val routeSearchParamsAlt: Modifier,
    private val navigator: NavController,
    private val uriNavigator: NavController,
    private val scope: CoroutineScope,
    private val transitViewModel: TransitResultViewModel,
    private val pageIndex: Int,
    private val isPremium: Boolean,
    private val sharedViewModel: SharedViewModel,
    private val modelState: MutableState<EKNorikaeModel?>,
    isLastSelected: Ref.ObjectRef<Boolean>,
    private val viewScope: CoroutineScope,
    hostState: ScreenHostState,
    private val fareState: MutableState<FareData?>,
    private val listState: MutableState<List<EKNorikaeRouteCellLine>?>,
    private val lineState: MutableState<EKNorikaeRouteCellLine?>,
    private val context: Context,
    private val adviceState: MutableState<EKNorikaeRouteCellLine?>,
    private val hasSuggest: Boolean,
    private val trafficState: MutableState<EKNorikaeRouteCellLine?>,
    private val detourState: MutableState<Pair<EKNorikaeRouteCellLine, Boolean>?>,
    private val transitState: MutableState<EKNorikaeRouteCellLine?>,
    private val facilityViewModel: FacilityNearPageViewModel,
) {
    /**
     * Called as pager page content for the page index given; it needs the pager's PagerScope as
     * receiver.
     */
    @Composable
    fun PagerScope.Content(page: Int) {
        // This early return is what lets the later !! reads assume the model is set during this
        // composition.
        modelState.value ?: return
        // The key ties the view model to the page, both page flags and the model key. For example,
        // page 2 of a first-page result with model key "k" gives "Page_2_true_false_k", so each
        // page and each new model get their own instance from the store.
        val viewModelKey = "Page_${page}_${isFirstPage}_${isSecondPage}_${modelState.value!!.key}"
        // Throws IllegalStateException when the composition provides no ViewModelStoreOwner.
        val owner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val resolverScope = CommuteItemRenderer.currentScope(owner)
        // Owners with a default factory supply their own creation extras, and all others fall back
        // to CreationExtras.Empty.
        val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val resolvedViewModel = ViewModelProviderHelper.resolveViewModel(TransitResultPageViewModel::class.java, owner, viewModelKey, resolverScope, extras)
        val pageViewModel = resolvedViewModel
        val modelKey = modelState.value!!.key
        val pagerState = stateHolder
        // currentPage is the page the pager currently shows, which can differ from the page being
        // composed here.
        val currentPage = pagerState.currentPage
        val route = modelState.value!!.getRoute(page)
        val transitDate = modelState.value!!.getTransitDate(page)
        val transitParam = modelState.value!!.getTransitParam()
        val previousNextTrainKey = modelState.value!!.getRoute(page).previousnextTrainKey
        // Missing advices become an empty map, while lineCodeListTraffic stays nullable.
        val advices = modelState.value?.advices ?: HashMap()
        val lineCodeListTraffic = modelState.value?.getLineCodeListTraffic(page)
        val showSuggest = modelState.value!!.isShowSuggest
        // The callback bundle is rebuilt on every recomposition. The event handler below is
        // remembered and recreated only when scope, pagerState or transitViewModel change.
        val routeCallback = RouteCallback(
            viewScope,
            fareState,
            listState,
            lineState,
            page,
            sharedViewModel,
            uriNavigator,
            modelState,
            transitViewModel,
            pageIndex,
            context,
            navigator,
            adviceState,
            isFirstPage,
            hasSuggest,
            isPremium,
            isSecondPage,
            trafficState,
            detourState,
            transitState,
            facilityViewModel,
        )
        val eventHandler = remember(scope, pagerState, transitViewModel) { ScreenEventHandler(scope, 17, pagerState, transitViewModel) }
        TransitComposables.showTransitResultPage(
            modelKey,
            routeSearchParams,
            routeSearchParamsAlt,
            page,
            currentPage,
            navigator,
            uriNavigator,
            route,
            transitParam,
            previousNextTrainKey,
            transitDate,
            routeCallback,
            isFirstPage,
            advices,
            eventHandler,
            lineCodeListTraffic,
            pageIndex,
            isSecondPage,
            isPremium,
            showSuggest,
            pageViewModel,
            sharedViewModel,
        )
    }
}
