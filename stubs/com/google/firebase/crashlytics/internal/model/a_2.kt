// Glue, not first-commit code: crashlytics.internal.model.a_2.f(value, composer) is the outline that lowered code
// uses to remember a value made on the first composition (composer.updateRememberedValue(value), then the value).
package com.google.firebase.crashlytics.internal.model

import androidx.compose.runtime.Composer

object a_2 {
    @JvmStatic
    fun f(value: Any?, composer: Composer): Any? {
        composer.updateRememberedValue(value)
        return value
    }
}
