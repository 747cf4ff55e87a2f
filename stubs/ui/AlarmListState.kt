// Glue, not first-commit code: ui.AlarmListState is material3's SheetState (the transit alarm screen's bottom sheet)
// under the name that app/alarm2/AlarmDataLoader imports.
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ui

typealias AlarmListState = androidx.compose.material3.SheetState
