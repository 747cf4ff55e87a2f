// Glue, not first-commit code: the name under which the first commit's alarm screens hold Compose state
// (served: androidx.compose.runtime). Their callers pass the MutableIntState they remember.
package state

typealias MutableIntHolder = androidx.compose.runtime.MutableIntState
