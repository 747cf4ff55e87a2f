// Alias, not first-commit code: measure.PlacementScope is Compose UI's Placeable.PlacementScope.
package measure

typealias PlacementScope = androidx.compose.ui.layout.Placeable.PlacementScope
