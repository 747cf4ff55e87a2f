/*
 * Supplies the bottom sheet body by handing the view model to
 * TransitResultScreens.BottomSheetContent. It also passes a MultiLambda(9, ...) that captures the
 * coroutine scope, the navigation controller, pendingRef and the same view model; pendingRef is
 * only passed through, never read here.
 */
package app.transit.result


import U.*
import androidx.compose.runtime.Composer
import app.compose.MultiLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Content lambda of the ModalBottomSheetLayout.
 */
internal class ModalSheetContent(
    private val viewModel: Q.M1_2,
    private val scope: CoroutineScope,
    private val navController: androidx.navigation.NavController,
    private val pendingRef: Ref.ObjectRef<*>,
) : (D.C_2, Composer, Int) -> Unit {
    override operator fun invoke(
        modalSheetScope: D.C_2,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 17) != 16 || !(composer as Composer).E()) {
            val state = viewModel
            TransitResultScreens.BottomSheetContent(state, MultiLambda(9, scope, navController, pendingRef, state), composer, 8)
        } else {
            (composer as Composer).R()
        }
    }
}
