// Glue, not first-commit code: p3.l(context, destination, arguments, hostLifecycleState, viewModelStoreProvider, id,
// savedState), the back stack entry's factory as R8 left it, handed on to NavBackStackEntry.create (the Compose navigation
// library takes its arguments as a SavedState map).
package p3

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavViewModelStoreProvider
import androidx.navigation.internal.NavContext
import androidx.savedstate.SavedState
import androidx.savedstate.savedState

@Suppress("DEPRECATION")
private fun Bundle.toSavedState(): SavedState = savedState(keySet().associateWith { get(it) })

fun l(
    context: Context?, destination: NavDestination, arguments: Bundle?, hostLifecycleState: Lifecycle.State,
    viewModelStoreProvider: NavViewModelStoreProvider?, id: String, savedState: Bundle?,
): NavBackStackEntry = NavBackStackEntry.create(
    NavContext(), destination, arguments?.toSavedState(), hostLifecycleState, viewModelStoreProvider, id,
    savedState?.toSavedState(),
)
