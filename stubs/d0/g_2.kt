// Alias, not first-commit code: d0.g_2 is Compose's SaveableStateHolder under the shortened name lowered code
// declares it by.
package d0

typealias g_2 = androidx.compose.runtime.saveable.SaveableStateHolder
