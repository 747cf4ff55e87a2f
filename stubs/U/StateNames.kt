// Glue, not first-commit code: the state getter and setter in the Java form (getValue()/setValue(v)) that lowered
// Kotlin code calls on Compose runtime's State and MutableState; they forward to the value property.
package U

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

fun <T> State<T>.getValue(): T = value

fun <T> MutableState<T>.setValue(newValue: T) {
    value = newValue
}
