// Stand-in for AndroidX Activity Compose's BackHandler (an AAR this build can't use): Compose's own BackHandler
// (ui-backhandler), on the back dispatcher that the hosting ComponentActivity hands its composition, so that while it is
// in the composition and enabled, and no handler composed after it (a NavHost inside it) is enabled, the activity's
// back press runs onBack instead of finishing.
package androidx.activity.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) = androidx.compose.ui.backhandler.BackHandler(enabled, onBack)
