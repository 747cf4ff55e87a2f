package app.transit.ui

/**
 * A two-argument callback: app.flow's state flows call it with the new value and the old one on
 * every update.
 */
typealias DispatchFunction = (Any?, Any?) -> Any?
