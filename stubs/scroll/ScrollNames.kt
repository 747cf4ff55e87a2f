// Glue, not first-commit code: scroll.ScrollState is Compose's ScrollState under its shortened name (docs/shortened-names.tsv),
// kept as an alias so that the first commit's import lines stand.
package scroll

typealias ScrollState = androidx.compose.foundation.ScrollState
