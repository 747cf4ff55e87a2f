// Alias, not first-commit code: the navigation library's members under the names lowered result observers call
// them: controller.backStackEntry() = currentBackStackEntry, entry.savedState() = its SavedStateHandle, put(value, key) = set(key, value).
package androidx.navigation

import androidx.lifecycle.SavedStateHandle

fun NavController.backStackEntry(): NavBackStackEntry? = currentBackStackEntry

fun NavBackStackEntry.savedState(): SavedStateHandle? = savedStateHandle

fun SavedStateHandle.put(value: Any?, key: String) = set(key, value)
