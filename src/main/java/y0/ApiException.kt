package y0

/** Shortened name of the API error (type, message id, cause): the project's AltezoException. */
typealias ApiException = com.altezo.android.error.AltezoException
