// Forwarding object, not first-commit code: lowered semantics blocks reach Compose UI's semantics under
// shortened names: M0.t_2.u is the test tag property (SemanticsProperties
// .TestTag), whose a(receiver, value) sets it on the receiver.
package M0

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsPropertySetter<T>(private val key: SemanticsPropertyKey<T>) {
    fun a(receiver: SemanticsPropertyReceiver, value: T) {
        receiver[key] = value
    }
}

object t_2 {
    @JvmField
    val u = SemanticsPropertySetter(SemanticsProperties.TestTag)
}
