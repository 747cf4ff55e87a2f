// Glue, not first-commit code: BoxScope.a(modifier, alignment) is foundation-layout's BoxScope.align under the
// minified name that lowered Box content calls it by (androidx.compose.foundation.layout.b_2.a.a(...)).
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

fun BoxScope.a(modifier: Modifier, alignment: Alignment): Modifier = with(this) { modifier.align(alignment) }
