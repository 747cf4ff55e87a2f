package app.validation

/** Checks of what users type into the account forms. */
object InputValidator {
    private val alphanumeric = Regex("^[A-Za-z0-9]+$")

    /** An id or password made of ASCII letters and digits only, at least one character. */
    @JvmStatic
    fun isValidAlphanumericId(value: String): Boolean = alphanumeric.matches(value)
}
