/*
 * Draws one route-bookmark row in a rounded white card stack. For the given index it reads the
 * route model from the list state and rounds the card's corners by 12 at the top of the first row
 * and the bottom of the last row. It builds the click, delete and optional premium callbacks and
 * hands them to ConditionScreen.routeBookMarkItem. Each callback is stored in the composer between
 * a Y group and its matching r(false). It is rebuilt only when an input it captures reports a
 * change or the slot is still empty, so recompositions reuse the same instance.
 * routeBookMarkCurrentCount is read on every call to decide which row is the last one.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.transit.ui2


import U.*
import androidx.compose.foundation.background
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.wiring.ActionCallback
import app.compose.theme.ConditionScreen
import com.altezo.android.R
import com.altezo.android.model.route.EKRouteBookMarkModel
import com.altezo.android.viewmodel.MyDataTransitViewModel
import com.altezo.android.viewmodel.SharedViewModel
import kotlin.jvm.internal.Ref

class BookMarkRouteItem(
    @JvmField val routeBookMarkList: MutableState<*>,
    @JvmField val routeBookMarkCurrentCount: Ref.IntRef,
    @JvmField val isEditMode: Boolean,
    @JvmField val viewModel: MyDataTransitViewModel,
    @JvmField val sharedViewModel: SharedViewModel?,
    @JvmField val premiumState: MutableState<*>
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(o1: Any?, o2: Any?, o3: Any?, o4: Any?): Any? {
        val index = (o2 as Number).toInt()
        val composer = o3 as Composer
        var changed = (o4 as Number).toInt()
        // The scope argument o1 is never read, so only the index slot is filled: 32 if the
        // composer reports a new index, 16 if it does not.
        if ((changed and 0x30) == 0) {
            changed = changed or if (composer.e(index)) 32 else 16
        }
        // The 0x91 mask keeps bits 0, 4 and 7. A value of 144 (16 + 128) means the index is marked
        // unchanged and bit 0 is clear, so the row may be skipped.
        if ((changed and 0x91) == 144 && composer.E()) {
            composer.R()
        } else {
            val model = (routeBookMarkList.value as List<*>)[index] as EKRouteBookMarkModel
            // Example: with a count of 3, only index 2 is last. With a count of 1, index 0 is both
            // first and last, so all four corners get a radius of 12.
            val isLast = index == routeBookMarkCurrentCount.element - 1
            // Round the top corners of the first item and the bottom corners of the last one
            val modifier = androidx.compose.ui.Modifier.background(androidx.compose.ui.graphics.Color.White, K.g_2.b(
                    if (index == 0) 12f else 0f, if (index == 0) 12f else 0f,
                    if (isLast) 12f else 0f, if (isLast) 12f else 0f
                ))
            val content = androidx.compose.runtime.internal.composableLambda(composer, -1759279976, true, RouteItemContent(model, 1))
            // The transfer label is read from resources and passed to the model, which builds the
            // transfer station text from it.
            val transferStation = model.getTransferStation(app.ui.UiHelpers.string(composer, R.string.label_transfer_route_value))
            val isNotLast = !isLast
            val isBookMark = viewModel.isBookMarkRoute(model)
            val composerImpl = composer
            composerImpl.Y(408678572)
            val editModeChanged = composerImpl.h(isEditMode)
            // The click action captures isEditMode, sharedViewModel and the model, so a change in
            // any of them builds a new one.
            val invalid = editModeChanged or composerImpl.i(sharedViewModel) or composerImpl.i(model)
            var clickAction = composerImpl.N()
            val empty = androidx.compose.runtime.Composer.Empty
            if (invalid || clickAction === empty) {
                clickAction = RouteBookMarkClickAction(isEditMode, model, sharedViewModel, 1)
                composerImpl.i0(clickAction)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = clickAction as Function0<Unit>
            composerImpl.r(false)
            composerImpl.Y(408686602)
            // (changed and 0x70) == 32 is true when the index changed. The delete action captures
            // the index, so a row that moves to a new position gets an action for its new index.
            val deleteInvalid = ((changed and 0x70) == 32) or composerImpl.i(viewModel)
            var deleteAction = composerImpl.N()
            if (deleteInvalid || deleteAction === empty) {
                deleteAction = MyDataDeleteAction(viewModel, index, 1)
                composerImpl.i0(deleteAction)
            }
            @Suppress("UNCHECKED_CAST")
            val onDelete = deleteAction as Function0<Unit>
            composerImpl.r(false)
            // This outer group wraps both premium branches, so the composer's slots stay aligned
            // whether or not the premium branch stores a callback.
            composerImpl.Y(408690904)
            // The extra action is only offered to premium users
            val onAction: Function0<Unit>?
            if (viewModel.isUserPremium()) {
                composerImpl.Y(408692639)
                val actionInvalid = composerImpl.i(viewModel) or composerImpl.i(model)
                var action = composerImpl.N()
                if (actionInvalid || action === empty) {
                    action = ActionCallback(viewModel, model, premiumState, 29)
                    composerImpl.i0(action)
                }
                @Suppress("UNCHECKED_CAST")
                onAction = action as Function0<Unit>
                composerImpl.r(false)
            } else {
                onAction = null
            }
            composerImpl.r(false)
            // The constant 48 and the trailing 0 are the flags passed along with the row's
            // arguments.
            ConditionScreen.routeBookMarkItem(
                modifier, content, transferStation, isNotLast, isEditMode, isBookMark,
                onClick, onDelete, onAction, composerImpl, 48, 0
            )
        }
        return Unit
    }
}
