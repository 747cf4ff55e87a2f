// Glue, not first-commit code: pager.DelaySource is Compose's PagerState under its shortened name (docs/shortened-names.tsv),
// kept as an alias so that the first commit's import lines stand.
package pager

typealias DelaySource = androidx.compose.foundation.pager.PagerState
