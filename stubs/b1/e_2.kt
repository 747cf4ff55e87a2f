// Shortened name of Compose's Density as a type (the factory b1.e_2(density, fontScale) stands in UnitNames.kt).
package b1

typealias e_2 = androidx.compose.ui.unit.Density
