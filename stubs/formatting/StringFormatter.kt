// Glue, not first-commit code: formatting.StringFormatter is the project's util.StringFormatter under another package.
package formatting

typealias StringFormatter = util.StringFormatter
