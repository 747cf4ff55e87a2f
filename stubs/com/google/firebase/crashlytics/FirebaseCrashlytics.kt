// Stand-in for Firebase Crashlytics (not served): only the members the app calls. A recorded
// exception is written to the log with its custom keys; nothing is sent anywhere.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    fun recordException(throwable: Throwable, keysAndValues: CustomKeysAndValues) {
        Log.w("Crashlytics", "non-fatal ${keysAndValues.values}", throwable)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}

class CustomKeysAndValues private constructor(val values: Map<String, String>) {
    class Builder {
        private val values = LinkedHashMap<String, String>()
        fun putString(key: String, value: String): Builder = apply { values[key] = value }
        fun build(): CustomKeysAndValues = CustomKeysAndValues(values.toMap())
    }
}
