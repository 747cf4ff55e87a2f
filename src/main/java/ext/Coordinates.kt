package ext

import java.text.DecimalFormat

/**
 * A coordinate string with six decimals and a dot as separator, e.g. "35.681200"; an unreadable
 * one stays as it is, and a missing one is empty.
 */
fun String?.formatDecimal(): String {
    val value = this?.replace(",", ".")?.toDoubleOrNull() ?: return this ?: ""
    val df = DecimalFormat()
    df.applyPattern("0")
    df.maximumFractionDigits = 6
    df.minimumFractionDigits = 6
    return df.format(value).replace(",", ".")
}
