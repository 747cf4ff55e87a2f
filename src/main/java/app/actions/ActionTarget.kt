package app.actions

/** What an item's click acts on: the screen's NavController, which its navigation actions drive. */
typealias ActionTarget = androidx.navigation.NavController
