package exceptions

object FatalErrors {
    /** Rethrows the throwables no observer may swallow (virtual machine errors, thread death, linkage errors). */
    @JvmStatic
    fun throwIfFatal(t: Throwable) = io.reactivex.exceptions.Exceptions.throwIfFatal(t)
}
