package util

// The string helpers that the minified code calls: plain concatenation (a null prints as "null", as in
// Kotlin's string templates) and String.format over the first n arguments.
object StringFormatter {
    @JvmStatic
    fun concat(a: String?, b: Any?): String = a + b

    @JvmStatic
    fun h(a: String?, b: Any?): String = a + b

    @JvmStatic
    fun format(args: Array<out Any?>, n: Int, format: String, label: String): String =
        String.format(format, *args.copyOf(n))
}
