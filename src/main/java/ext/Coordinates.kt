package ext

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * A coordinate with six decimals and a dot as separator whatever the locale, e.g. "35.681200".
 */
fun Double.formatDecimal(): String {
    val df = DecimalFormat("0", DecimalFormatSymbols(Locale.US))
    df.applyPattern("0")
    df.maximumFractionDigits = 6
    df.minimumFractionDigits = 6
    return df.format(this).replace(",", ".")
}
