// Alias, not first-commit code: androidx.compose.foundation.lazy.a_2 is foundation's LazyItemScope under its
// minified name.
package androidx.compose.foundation.lazy

typealias a_2 = LazyItemScope
