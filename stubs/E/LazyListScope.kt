// Alias, not first-commit code: E.LazyListScope is foundation's LazyListScope (Kotlin importers keep their import line).
package E

typealias LazyListScope = androidx.compose.foundation.lazy.LazyListScope
