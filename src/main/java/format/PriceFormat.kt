package format

import java.text.NumberFormat
import java.util.Locale

/** [price] (a whole number of yen) with thousands separators, e.g. "1280" gives "1,280"; other text stays as it is. */
fun formatPrice(price: String): String =
    price.toLongOrNull()?.let { NumberFormat.getNumberInstance(Locale.JAPAN).format(it) } ?: price
