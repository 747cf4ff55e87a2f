package callbacks

/** A cancel row of the functions sheets (app.ui.dialog.TransportTypeSheetContent: kind 20 the bus's, 21 the train's): runs the sheet's close callback. */
class CallbackAction(private val target: Any?, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (target as () -> Unit).invoke()
    }
}
