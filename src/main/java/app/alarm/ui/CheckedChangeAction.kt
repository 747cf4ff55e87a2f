/*
 * Flips the check state through onChecked, but only when the control is neither disabled nor
 * read-only.
 */
package app.alarm.ui

class CheckedChangeAction(
    val isDisabled: Boolean,
    val isReadOnly: Boolean,
    val onChecked: Function1<Boolean, Unit>,
    val isChecked: Boolean
) : Function0<Unit> {
    override fun invoke() {
        if (!isDisabled && !isReadOnly) {
            onChecked(!isChecked)
        }
    }
}
