package callback

/** Receives a loaded list (ComposeUtils.deliverResult). */
interface ListCallback {
    fun onSuccess(list: List<*>)
}
