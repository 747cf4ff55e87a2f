/*
 * Packs three unrelated callbacks into one function object, picked by mode: 0 fills a lazy grid
 * with time-alarm items, 1 forwards a line traffic response to the traffic view model, and 2
 * navigates with a nav controller. Each public constructor fixes the mode and stores its objects
 * in the untyped owner and subject fields, and invoke casts them back, so param must be the type
 * that mode expects.
 */
package app.alarm.ui

import U.*

import com.altezo.android.model.BriraRelDTO
import com.altezo.android.model.response.LineTrafficResponse
import com.altezo.android.viewmodel.SelectRouteViewModel
import com.altezo.android.viewmodel.TrafficViewModel

class NavigationGridAction private constructor(
    val mode: Int,
    val owner: Any,
    val primaryFlag: Boolean,
    val secondaryFlag: Boolean,
    val subject: Any
) : Function1<Any?, Any?> {

    /**
     * Mode 1: owner is the view model, subject the list of lines.
     */
    constructor(viewModel: TrafficViewModel, primaryFlag: Boolean, secondaryFlag: Boolean, lines: List<*>) :
        this(1, viewModel, primaryFlag, secondaryFlag, lines)

    /**
     * Mode 0: owner is the check callback, subject the alarm list.
     */
    constructor(
        timeAlarms: List<BriraRelDTO>,
        primaryFlag: Boolean,
        secondaryFlag: Boolean,
        onAlarmChecked: Function1<Int, Unit>
    ) : this(0, onAlarmChecked, primaryFlag, secondaryFlag, timeAlarms)

    /**
     * Mode 2: owner is the view model, subject the nav controller.
     */
    constructor(primaryFlag: Boolean, navController: p3.s_2, secondaryFlag: Boolean, viewModel: SelectRouteViewModel) :
        this(2, viewModel, primaryFlag, secondaryFlag, navController)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(param: Any?): Any? {
        when (mode) {
            0 -> {
                // Adds one grid item per time alarm.
                val gridScope = param as F.w_2
                val timeAlarms = subject as List<BriraRelDTO>
                val onAlarmChecked = owner as Function1<Int, Unit>
                // The item count equals the alarm list size, so each alarm gets one slot.
                val size = timeAlarms.size
                val itemContent = TimeAlarmGridItem(timeAlarms, primaryFlag, secondaryFlag, onAlarmChecked)
                val composableItem = c0.m_2(1070787626, itemContent, true)
                val grid = gridScope as F.g_2
                val item = F.e_2(null, F.g_2.d, F.q_2.e, composableItem)
                grid.c.b(size, item)
                return Unit
            }
            1 -> {
                val response = param as LineTrafficResponse
                // Only this mode returns a real result; the others return Unit.
                return TrafficViewModel.handleLineTrafficResponse(
                    owner as TrafficViewModel,
                    primaryFlag,
                    secondaryFlag,
                    subject as List<*>,
                    response
                )
            }
            else -> {
                val navOptions = param as p3.M_2
                val navController = subject as p3.s_2
                if (primaryFlag) {
                    // A null anywhere in this chain gives an empty route string.
                    val route = navController.i()?.b?.g ?: ""
                    navOptions.b(route, com.google.firebase.sessions.NavBuilderLambda(7))
                } else {
                    // The six placeholder names fill the six %s slots of the query string in
                    // order, indexRoute first.
                    navOptions.b(
                        L.v0_2.n(
                            arrayOf<Any>(
                                "{indexRoute}", "{isAdvice}", "{typeSearch}", "{isFromTop}",
                                "{dateSearch}", "{isFromSelectRoute}"
                            ),
                            6,
                            "TransitResultPrevNextRoute?indexRoute=%s&isAdvice=%s&typeSearch=%s&isFromTop=%s&dateSearch=%s&isFromSelectRoute=%s",
                            "format(...)"
                        ),
                        com.google.firebase.sessions.NavBuilderLambda(8)
                    )
                    // The advice file is deleted only on this non-primary path.
                    if (secondaryFlag) {
                        (owner as SelectRouteViewModel).deleteFileAdvice()
                    }
                }
                return Unit
            }
        }
    }
}
