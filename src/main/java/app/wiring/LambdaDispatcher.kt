/*
 * One class stands in for many single-argument callbacks: kind selects a branch of the when,
 * captured is cast to what that branch needs, and p1 is cast to its argument type. Branches that
 * return do so directly, and every other branch falls through to return Unit. Callers must pair
 * kind with a captured value and argument of matching types, since each branch casts with as and a
 * mismatch throws ClassCastException when invoked, not at construction. Any kind outside 0 to 18
 * runs the final branch.
 */
package app.wiring

import android.location.Location
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.text.input.TextFieldValue
import app.timetable.TimetableListener
import app.ui.overlay.Cancellable
import app.ui.overlay.Callback
import app.ui.overlay.cancel
import app.ui.transit.DragItem
import kotlin.jvm.internal.FunctionReference
import com.altezo.android.EKMainActivity
import com.altezo.android.model.CampaignDTO
import com.altezo.android.viewmodel.CacheApiViewModel
import com.altezo.android.viewmodel.HomePlaceViewModel
import com.altezo.android.viewmodel.TransitSettingViewModel
import com.altezo.android.viewmodel.TransitViewModel
import com.altezo.android.viewmodel.WithdrawnViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.CancellationTokenSource
import datepicker.DateSelectHandler
import java.util.concurrent.CompletableFuture
import kotlin.jvm.internal.Ref
import lowered.LibraryLambdas
import kotlinx.coroutines.tasks.TasksKt
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.a_2
import ui.report.LambdaSwitch
import androidx.compose.animation.core.Animatable
import p3.b
import androidx.navigation.NavOptionsBuilder
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.animation.core.AnimationVector1D

// Shared function object whose body is chosen by kind; captured holds the lambda's captured value.
class LambdaDispatcher(
    val captured: Any?,
    val kind: Int,
) : (Any?) -> Any? { override fun invoke(p1: Any?): Any? {
        when (kind) {
        // Kind 0 acts only when p1 is true: it tells the splash model it is not in the background
        // and refreshes the cache list only if isOverDate reports the cache as past date. False
        // does nothing.
        0 -> {
            val resumed = p1 as Boolean
            val activity = captured as EKMainActivity
            if (resumed) {
                activity.splashViewModel.setInBackground(false)
                val cacheApi = activity.cacheApiViewModelProvider
                if (cacheApi.value.isOverDate())
                    cacheApi.value.getCacheAPIListInfo()
            }
        }
        1 -> {
            val graphicsScope = p1 as GraphicsLayerScope
            val rotationState = captured as Animatable<Float, AnimationVector1D>
            // Reads the animated value through asState each time the layer block runs and goes
            // through Number to get the Float that rotationZ needs.
            graphicsScope.rotationZ = (rotationState.asState().value as Number).toFloat()
        }
        2 -> {
            val view = p1 as AdView
            val request = captured as AdRequest
            view.loadAd(request)
        }
        3 -> {
            val item = p1 as DragItem
            val draggingItem = captured as DragItem
            val itemKey = item.key()
            val draggingKey = draggingItem.key()
            // A predicate that is false only when the item's key equals the captured dragging
            // item's key, and true for every other item.
            if (itemKey == draggingKey) return false
            return true
        }
        4 -> {
            val longValue = p1 as Long
            // The captured DateSelectHandler is held as a TimetableListener, so onDateSelected is
            // called through that interface with the Long.
            val listener: TimetableListener = captured as DateSelectHandler
            listener.onDateSelected(longValue)
        }
        5 -> {
            // A null captured value is allowed and turns the call into a no-op.
            val cancellable = captured as Cancellable?
            if (cancellable != null) {
                cancellable.cancel()
            }
        }
        6 -> {
            val alertBuilder = p1 as NavOptionsBuilder
            // The String is read from the ObjectRef's element when the callback runs, not when the
            // dispatcher was built, so any later assignment to the ref is what gets used.
            alertBuilder.b((captured as Ref.ObjectRef<*>).element as String, LambdaSwitch(15))
            alertBuilder.launchSingleTop = true
            alertBuilder.restoreState = true
        }
        7 -> {
            val location = p1 as Location?
            val model = captured as HomePlaceViewModel
            // A null location is skipped; otherwise the same LatLng is passed twice, first with 0
            // and then with 1 as the second argument.
            if (location != null) {
                model.getNearStation(LatLng(location.getLatitude(), location.getLongitude()), 0)
                model.getNearStation(LatLng(location.getLatitude(), location.getLongitude()), 1)
            }
        }
        8 -> {
            val intValue = p1 as Int
            val viewModel = captured as TransitViewModel
            viewModel.removeSvStation(intValue)
        }
        9 -> {
            val booleanValue = p1 as Boolean
            // Only the function reference's bound receiver is used, cast to
            // TransitSettingViewModel; the reference itself is never invoked.
            val callback = captured as FunctionReference
            (callback.boundReceiver as TransitSettingViewModel).updateRouteFareDeductionList(booleanValue)
        }
        10 -> {
            val pwd = p1 as TextFieldValue
            (captured as WithdrawnViewModel).onTxtPasswordFieldValueChange(pwd)
        }
        // Kinds 11 through 17 hand off to helpers and return their result instead of Unit; kinds
        // 13 and 15 make the same elementText call.
        11 -> return LibraryLambdas.completeFuture(captured as CompletableFuture<*>, p1 as Throwable)
        12 -> return TasksKt.c(captured as CancellationTokenSource, p1 as Throwable)
        13 -> return LibraryLambdas.elementText(captured as SerialDescriptor, p1 as Int)
        14 -> return LibraryLambdas.objectDescriptor(captured as KSerializer<*>, p1 as ClassSerialDescriptorBuilder)
        15 -> return LibraryLambdas.elementText(captured as SerialDescriptor, p1 as Int)
        16 -> return LibraryLambdas.tripleDescriptor(captured as KSerializer<*>, p1 as ClassSerialDescriptorBuilder)
        17 -> return LibraryLambdas.contextualProvider(captured as KSerializer<*>, p1 as List<*>)
        18 -> {
            val s = p1 as String
            val showToast = captured as a_2
            // The result of invoke is dropped, so kind 18 yields Unit.
            showToast.invoke(s)
        }
        else -> {
            // Reached for every kind not matched above, including negative values and any above
            // 18, so p1 must be a View and captured a CampaignDTO.
            val view = p1 as View
            val dto = captured as CampaignDTO
            if (view is WebView) {
                val s = "https://transit.example/campaign/webview/?campaignid=${dto.campaignId}"
                // Views that are not WebViews are ignored; a WebView loads the campaign URL only
                // when its current URL differs, so repeated calls for the same campaign do not
                // reload the page.
                if (view.getUrl() != s) {
                    view.loadUrl(s)
                }
            }
        }
        }
        return Unit
    }

}
