package app.ui.common

/**
 * The permission dialog's row actions (app.ui.dialog.PermissionDialogContent): kind 28 is its
 * settings row, 29 its close row; each runs the [callback] that the dialog was handed.
 */
class ActionLambda(private val callback: Function0<*>, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            28, 29 -> callback()
        }
    }
}
