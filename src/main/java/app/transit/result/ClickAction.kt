/*
 * Packs one of two click behaviours into a no-argument function, chosen by which constructor
 * builds it. The route-result constructor sets kind 1: it clears the view model's saved data using
 * the two flags, then pops the back stack unless the current screen is the root. The station
 * constructor sets kind 0: when either flag is set, it builds a code string and passes it to
 * showToast.
 */
package app.transit.result

import androidx.navigation.NavController
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import com.altezo.android.viewmodel.TransitResultViewModel
import app.route.select.popBackStackIfNotRoot

/**
 * target and callback are typed Any. The casts in invoke depend on kind matching the constructor
 * that stored them.
 */
class ClickAction private constructor(
    private val kind: Int,
    private val clearSearch: Boolean,
    private val forceLocal: Boolean,
    private val target: Any,
    private val callback: Any?
) : () -> Unit {

    constructor(
        viewModel: TransitResultViewModel,
        clearSearch: Boolean,
        forceLocal: Boolean,
        navController: NavController
    ) : this(1, clearSearch, forceLocal, viewModel, navController)

    constructor(
        clearSearch: Boolean,
        forceLocal: Boolean,
        cellStation: EKNorikaeRouteCellStation,
        showToast: Function1<String, Unit>?
    ) : this(0, clearSearch, forceLocal, cellStation, showToast)

    override fun invoke() {
        when (kind) {
            0 -> {
                val cellStation = target as EKNorikaeRouteCellStation
                if (clearSearch || forceLocal) {
                    // With no arrival time this builds "000101020505"; otherwise it builds
                    // "000102020505".
                    val sb = StringBuilder("0001")
                    sb.append(if (cellStation.arrivalTime == null) "01" else "02")
                    sb.append("020505")
                    val result = sb.toString()
                    @Suppress("UNCHECKED_CAST")
                    (callback as? ((String) -> Unit))?.invoke(result)
                }
            }
            else -> {
                val navController = callback as NavController
                val viewModel = target as TransitResultViewModel
                viewModel.clearDataSave(clearSearch, forceLocal)
                navController.popBackStackIfNotRoot()
            }
        }
    }
}
