// Alias, not first-commit code: H5.ShowcaseMsg is the project's app.showcase.ShowcaseMsg under a shortened name.
package H5

typealias ShowcaseMsg = app.showcase.ShowcaseMsg
