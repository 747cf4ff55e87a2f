// Glue, not first-commit code: format.StringFormatter is the project's util.StringFormatter under a shortened
// name (docs/shortened-names.tsv); n(args, count, pattern, label) is its format.
package format

object StringFormatter {
    @JvmStatic
    fun n(args: Array<out Any?>, n: Int, format: String, label: String): String = util.StringFormatter.format(args, n, format, label)
}
