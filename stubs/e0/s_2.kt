// Shortened name of Compose's SnapshotStateList (a library class: callers keep their lines).
package e0

typealias s_2<T> = androidx.compose.runtime.snapshots.SnapshotStateList<T>
