/*
 * Fills a LazyListScope with one row for each entry of items, each drawn by LineDirectionItems.
 * When hasLines is true, one trailing StationInfoItem row follows. Both content classes are
 * wrapped in composableLambdaInstance and cast to the lambda types that the scope's items and item
 * calls expect.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.station.timetable

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.altezo.android.model.CityInfoDTO
import com.altezo.android.model.LineDirectionItemDTO
import com.altezo.android.model.response.FacilityNearResponse.Response as HouseDtoResponse

class StationListContent(
    val items: List<LineDirectionItemDTO?>,
    val hasLines: Boolean,
    val stationName: String,
    val onItemClick: ((LineDirectionItemDTO) -> Unit),
    val stationCode: String,
    val cityInfo: CityInfoDTO?,
    val transferLines: List<HouseDtoResponse>?,
    val routeLines: List<HouseDtoResponse>?
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        // The same list goes to LineDirectionItems as both items and lineDirections, so row
        // neighbours are looked up in the list being shown. No key is given, so rows are
        // identified by position.
        scope.items(
            count = items.size,
            key = null,
            contentType = { null },
            itemContent = composableLambdaInstance(
                -1091073711,
                true,
                LineDirectionItems(items, stationName, items, onItemClick)
            ).unchecked<@Composable LazyItemScope.(Int) -> Unit>()
        )
        // StationContent fills hasLines from its visible argument.
        if (hasLines) {
            scope.item(
                content = composableLambdaInstance(
                    -1083854868,
                    true,
                    StationInfoItem(stationCode, stationName, cityInfo, transferLines, routeLines)
                ).unchecked<@Composable LazyItemScope.() -> Unit>()
            )
        }
    }
}

// A plain checkcast: Kotlin's `as` to a function type checks the arity, and a ComposableLambda answers 2 first.
@Suppress("UNCHECKED_CAST")
private fun <T> Any.unchecked() = this as T
