// Alias, not first-commit code: y.w_2 is foundation's BorderStroke under its minified name (b1.p_2.d(colour, width)
// makes one).
package y

typealias w_2 = androidx.compose.foundation.BorderStroke
