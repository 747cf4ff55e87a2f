// Alias, not first-commit code: H6.e_2(screenshotFile, context, kind) is the screenshot popup's action under its
// shortened name: timetable.ui.ToggleActionFunction (kind 9 shares the file, 10 opens it in a viewer).
package H6

typealias e_2 = timetable.ui.ToggleActionFunction
