package exception

/** The API error (type, message id, cause) under this package's name: the project's AltezoException. */
typealias ApiException = com.altezo.android.error.AltezoException
