/*
 * Calls onClick with the current element of itemHolder, and every branch value makes the same
 * call.
 */
package app.compose

import kotlin.jvm.internal.Ref

class ClickItemAction(
    private val onClick: (Any?) -> Unit,
    private val itemHolder: Ref.ObjectRef<Any?>,
    private val branch: Int,
) : () -> Unit {

    override fun invoke() {
        when (branch) {
            // The holder is read at click time, so a value assigned after construction is what
            // onClick receives.
            0 -> onClick(itemHolder.element)
            1 -> onClick(itemHolder.element)
            2 -> onClick(itemHolder.element)
            3 -> onClick(itemHolder.element)
            4 -> onClick(itemHolder.element)
            else -> onClick(itemHolder.element)
        }
    }
}
