package app.options

/**
 * A single-choice row's tap (store the option on the previous screen under its type's key and go back): one class,
 * app.transit.result.TransitResultAction (kind 3), under the name the option list's content lambda uses.
 */
typealias SelectOptionAction = app.transit.result.TransitResultAction
