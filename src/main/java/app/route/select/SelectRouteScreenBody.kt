/*
 * Draws the route-selection list only when the route list is non-empty. It shows an ad banner
 * above a weighted, padded box that holds a lazy list: a description title, one RouteItem per
 * route and a trailing 12.dp spacer. Each RouteItem gets a modifier that depends on its position,
 * plus a remembered click callback. That callback navigates to the transit result for that route
 * index and carries the search type, date and origin flags from the constructor.
 */
package app.route.select

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import U.*
import lowered.call
import log.logDebug
import app.history.MapConstants
import app.ui.dialog.BannerAdViews.EkAdBanner
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.compose.color.ColorPalette
import androidx.compose.ui.res.stringResource
import com.altezo.android.R
import com.altezo.android.model.RouteInfo
import com.altezo.android.viewmodel.SelectRouteViewModel

class SelectRouteScreenBody (
    private val typeSearch: Int,
    private val dateSearch: Long,
    private val listRouteState: MutableState<List<RouteInfo>>,
    private val model: SelectRouteViewModel,
    private val modifier: Modifier,
    private val modifierTop: Modifier,
    private val modifierBottom: Modifier,
    private val modifierMiddle: Modifier,
    private val navController: NavController,
    private val isFromTop: Boolean,
    private val isAdvice: Boolean,
    private val isFromSelectRoute: Boolean,
) : Function2<Composer, Int, Unit>{
    override fun invoke(composer: Composer, changed: Int) {
        // Infix and binds tighter than !=, so this reads (changed and 3) != 2. The body runs
        // unless the low two bits equal 2 and the composer is skipping. For example, changed 2
        // while skipping goes to skipToGroupEnd, while changed 3 or 0 renders.
        if (changed and 3 != 2 || !composer.skipping){
            composer.call(0) {
            // An empty list leaves the group empty, with no banner, no title and no spacer.
            if (listRouteState.value.isNotEmpty()) {
                Column(modifier = Modifier) {
                    // Whether the banner shows comes from model.shouldShowAds() each time this
                    // block runs.
                    EkAdBanner(
                        model.shouldShowAds(),
                        R.string.top_banner_ad_id
                    )
                    // weight(1f) lets the box take the Column height left over after the banner.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = MapConstants.horizontalPadding),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        LazyColumn {
                            item {
                                Text(
                                    text = stringResource(R.string.select_route_desciption),
                                    modifier = Modifier
                                        .padding(vertical = 12.dp),
                                    style = TextStyle(
                                        fontSize = 15.sp,
                                        color = ColorPalette.descriptionText,
                                        fontWeight = FontWeight.c,
                                        lineHeight = (1.5 * 15).sp
                                    )
                                )
                            }
                            items(listRouteState.value.size) { index ->
                                val modifierUse = when {
                                    // Single-route lists are tested first, because their one item
                                    // is both index 0 and the last index. With size 3, indexes 0,
                                    // 1 and 2 get modifierTop, modifierMiddle and modifierBottom.
                                    listRouteState.value.size == 1 -> {
                                        modifier
                                    }

                                    index == 0 -> {
                                        modifierTop
                                    }

                                    index == listRouteState.value.size - 1 -> {
                                        modifierBottom
                                    }

                                    else -> {
                                        modifierMiddle
                                    }
                                }
                                // The callback is remembered per item and rebuilt only when one of
                                // the listed keys changes, so it captures the current index and
                                // search values.
                                RouteItem(
                                    itemInfo = listRouteState.value[index],
                                    isLast = (index == listRouteState.value.size - 1),
                                    modifier = modifierUse,
                                    onNavigateToRouteResult = remember(
                                        navController,
                                        index,
                                        typeSearch,
                                        dateSearch,
                                        model,
                                        isAdvice,
                                        isFromTop,
                                        isFromSelectRoute
                                    ) {
                                        {
                                            logDebug("Select: $index")
                                            // The route string carries isAdvice=false and
                                            // isFromSelectRoute=true whatever the fields hold. For
                                            // example, index 2, typeSearch 1, isFromTop true and
                                            // dateSearch 500 give
                                            // TransitResultPrevNextRoute?indexRoute=2&isAdvice=false&typeSearch=1&isFromTop=true&dateSearch=500&isFromSelectRoute=true.
                                            navController.navigate(
                                                String.format(
                                                    "TransitResultPrevNextRoute?indexRoute=%s&isAdvice=%s&typeSearch=%s&isFromTop=%s&dateSearch=%s&isFromSelectRoute=%s",
                                                    index,
                                                    false,
                                                    typeSearch,
                                                    isFromTop,
                                                    dateSearch,
                                                    true
                                                )
                                            ) {
                                                // Destinations above SelectRouteRoute are popped
                                                // before navigating. When isAdvice or
                                                // isFromSelectRoute is true, the SelectRouteRoute
                                                // entry is popped as well, so Back does not return
                                                // to this screen.
                                                popUpTo(SelectRouteRoute) {
                                                    inclusive = isAdvice || isFromSelectRoute
                                                }
                                            }
                                        }
                                    },
                                )
                            }
                            item {
                                Spacer(modifier = Modifier.height(12.dp))
                            }
                        }
                    }
                }
            }
            }
        }else{
            // In the skipped case, the whole group is left as already composed.
            composer.skipToGroupEnd()
        }
    }
}
