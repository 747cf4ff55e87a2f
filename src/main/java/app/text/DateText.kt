package app.text

/** This time in milliseconds as text in a SimpleDateFormat pattern (Japan's locale), e.g. "yyyyMMdd". */
fun Long.asString(pattern: String): String = SearchUiHelpers.formatDate(this, pattern)
