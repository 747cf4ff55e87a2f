// Glue, not first-commit code: snapshots.ItemList is Compose's SnapshotStateList under its shortened name (as e0.ItemList in
// docs/shortened-names.tsv), kept as an alias so that the first commit's import lines stand.
package snapshots

typealias ItemList<T> = androidx.compose.runtime.snapshots.SnapshotStateList<T>
