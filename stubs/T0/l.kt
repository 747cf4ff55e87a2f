// Alias, not first-commit code: T0.l is Compose's FontWeight under its shortened name (T0.l(400) = FontWeight(400));
// its shortened constants T0.l.c / f / e / h / j are extensions in stubs/U/FontWeights.kt (import U.*).
package T0

typealias l = androidx.compose.ui.text.font.FontWeight
