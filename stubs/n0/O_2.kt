// Alias, not first-commit code: n0.O_2 is Compose UI graphics' Shadow (a text's shadow) under its minified name.
package n0

typealias O_2 = androidx.compose.ui.graphics.Shadow
