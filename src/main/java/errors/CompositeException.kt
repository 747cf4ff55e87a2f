package errors

/** Several errors reported as one: the first is the cause, the others are suppressed. */
class CompositeException(vararg val exceptions: Throwable) :
    RuntimeException("${exceptions.size} exceptions occurred.", exceptions.firstOrNull()) {
    init {
        exceptions.drop(1).forEach { addSuppressed(it) }
    }
}
