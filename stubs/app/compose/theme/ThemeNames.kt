// Aliases and bridges, not first-commit code: the shortened names of package app.compose.theme that lowered code
// imports, each forwarding to the served Compose (or OkHttp) member it stands for, or to the theme's own helpers
// (v_2 is in stubs/app/compose/theme/v_2.kt): d_2 = Density;
// n_2.x(modifier, width, color, shape) = border, n_2.w(modifier, alpha) = alpha; p_2.J = the view model lookup
// (ViewModelProviderHelper.viewModel), p_2.H = rememberScreenCaptureController(), p_2.o(x, y) = Offset(x, y),
// p_2.A = clipToBounds, p_2.z = clip(shape); a_2.q(owner) = HiltViewModelHelper.createHiltViewModelFactory;
// i_2.i(onDismiss, properties, content) = Dialog, i_2.U(name) = OkHttp's TlsVersion.forJavaName(name);
// r.b(modifier, onDraw) = Canvas.
@file:Suppress("UNCHECKED_CAST")

package app.compose.theme

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.runtime.Composer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.CoroutineScope
import lowered.call
import lowered.callValue
import lowered.colorOf
import okhttp3.TlsVersion

typealias d_2 = androidx.compose.ui.unit.Density

object n_2 {
    @JvmStatic
    fun x(modifier: Modifier, width: Float, color: Any?, shape: Shape): Modifier =
        modifier.border(width.dp, colorOf(color), shape)

    @JvmStatic fun w(modifier: Modifier, alpha: Float): Modifier = modifier.alpha(alpha)
}

object p_2 {
    @JvmStatic
    fun <VM : ViewModel> J(
        modelClass: Class<VM>, owner: ViewModelStoreOwner?, key: String?, factory: ViewModelProvider.Factory?,
        extras: CreationExtras, composer: Composer,
    ): VM = ViewModelProviderHelper.viewModel(modelClass, owner, key, factory, extras, composer)

    /** H(composer) = rememberScreenCaptureController() (the route result page's capture controller). */
    @JvmStatic fun H(composer: Composer): capture.ScreenCaptureController = composer.callValue(0) { app.common.rememberScreenCaptureController() }
    @JvmStatic fun o(x: Float, y: Float): Offset = Offset(x, y)
    @JvmStatic fun A(modifier: Modifier): Modifier = modifier.clipToBounds()
    @JvmStatic fun z(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}

object a_2 {
    @JvmStatic
    fun q(owner: ViewModelStoreOwner?, composer: Composer): ViewModelProvider.Factory? =
        HiltViewModelHelper.createHiltViewModelFactory(owner, composer)
}

object i_2 {
    @JvmStatic
    fun i(onDismissRequest: () -> Unit, properties: DialogProperties, content: Any, composer: Composer, changed: Int) =
        composer.call(0) {
            Dialog(onDismissRequest, properties, content as @androidx.compose.runtime.Composable () -> Unit)
        }

    @JvmStatic fun U(javaName: String): TlsVersion = TlsVersion.forJavaName(javaName)
}

object r {
    /** h(width, height) = IntSize(width, height). */
    @JvmStatic fun h(width: Int, height: Int) = androidx.compose.ui.unit.IntSize(width, height)

    @JvmStatic
    fun b(modifier: Modifier, onDraw: DrawScope.() -> Unit, composer: Composer, changed: Int) =
        composer.call(0) { Canvas(modifier, onDraw) }
}
