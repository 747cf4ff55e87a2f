// Stand-in for the Android-only composition locals of Compose UI (Compose for Android is an AAR this build can't
// use); androidx.activity.compose.ComposeHost provides them for the activity whose content it hosts. Lowered code
// reads them as AndroidCompositionLocals_androidKt.a (LocalConfiguration) and .b (LocalContext).
package androidx.compose.ui.platform

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf

val LocalContext: ProvidableCompositionLocal<Context> =
    staticCompositionLocalOf { error("CompositionLocal LocalContext not present") }

val LocalConfiguration: ProvidableCompositionLocal<Configuration> =
    compositionLocalOf { error("CompositionLocal LocalConfiguration not present") }

object AndroidCompositionLocals_androidKt {
    @JvmField val a: ProvidableCompositionLocal<Configuration> = LocalConfiguration
    @JvmField val b: ProvidableCompositionLocal<Context> = LocalContext
}
