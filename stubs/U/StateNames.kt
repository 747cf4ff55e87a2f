// Glue, not first-commit code: more Compose runtime types under their minified or short names in package U.
// f0_2 is the type lowered code declares Composer.Empty with (Any); its f0_2.b (the never-equal mutation policy)
// can't stand beside the alias: callers mend it to androidx.compose.runtime.neverEqualPolicy(), Java callers f0_2 to Object.
// Also the state getter and setter in the Java form (getValue()/setValue(v)) that lowered Kotlin code calls on State
// and MutableState; they forward to the value property.
package U

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

typealias f0_2 = Any
typealias c0_2 = androidx.compose.runtime.MutableLongState
typealias MutableIntState = androidx.compose.runtime.MutableIntState
typealias MutableFloatState = androidx.compose.runtime.MutableFloatState
typealias DisposableEffectScope = androidx.compose.runtime.DisposableEffectScope

fun <T> State<T>.getValue(): T = value

fun <T> MutableState<T>.setValue(newValue: T) {
    value = newValue
}
