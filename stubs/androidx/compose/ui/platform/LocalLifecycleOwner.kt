// Stand-in for Compose for Android's androidx.compose.ui.platform.LocalLifecycleOwner (an AAR this build can't
// use): the same composition local as lifecycle-runtime-compose's LocalLifecycleOwner, which the activity host
// (androidx.activity.compose.ComposeHost) provides.
package androidx.compose.ui.platform

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.lifecycle.LifecycleOwner

val LocalLifecycleOwner: ProvidableCompositionLocal<LifecycleOwner>
    get() = androidx.lifecycle.compose.LocalLifecycleOwner
