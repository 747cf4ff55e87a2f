// Glue, not first-commit code: the names under which the first commit's alarm screens hold Compose state
// (served: androidx.compose.runtime). Their callers pass the MutableState / MutableIntState they remember.
package state

typealias MutableValueHolder<T> = androidx.compose.runtime.MutableState<T>

typealias MutableIntHolder = androidx.compose.runtime.MutableIntState
