// Glue, not first-commit code: graphics.ColorValue is the app's colour set, app.compose.color.ColorPalette, under
// the name its Kotlin importers use (docs/shortened-names.tsv), kept as an alias so that their import lines stand.
package graphics

typealias ColorValue = app.compose.color.ColorPalette
