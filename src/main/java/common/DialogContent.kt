@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.LocalOwnersProvider

/**
 * One dialog of [DialogHost]: the destination's content with the entry's lifecycle, view model store and saved
 * state; while it is shown it is held back from the completed transitions, and its leaving completes its own.
 */
@Composable
fun DialogContent(
    backStackEntry: NavBackStackEntry,
    dialogNavigator: DialogNavigator,
    saveableStateHolder: SaveableStateHolder,
    dialogsToDispose: SnapshotStateList<NavBackStackEntry>,
    destination: DialogNavigator.Destination,
) {
    DisposableEffect(backStackEntry) {
        dialogsToDispose.add(backStackEntry)
        onDispose {
            dialogNavigator.onTransitionComplete(backStackEntry)
            dialogsToDispose.remove(backStackEntry)
        }
    }
    val content: @Composable (NavBackStackEntry) -> Unit = destination.content
    backStackEntry.LocalOwnersProvider(saveableStateHolder) { content(backStackEntry) }
}
