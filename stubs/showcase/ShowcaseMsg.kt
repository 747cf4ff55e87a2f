// Alias, not first-commit code: showcase.ShowcaseMsg is the project's app.showcase.ShowcaseMsg under a shorter name.
package showcase

typealias ShowcaseMsg = app.showcase.ShowcaseMsg
