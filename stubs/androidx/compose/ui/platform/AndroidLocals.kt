// Glue, not first-commit code: the name under which lowered Kotlin code reaches the Android composition locals
// (a = LocalConfiguration, b = LocalContext, the stand-ins of AndroidCompositionLocals.kt). That file's JVM class has
// this name, which Kotlin can't reference; the typealias gives Kotlin importers the same name without a second class.
package androidx.compose.ui.platform

object AndroidLocals {
    @JvmField val a = LocalConfiguration
    @JvmField val b = LocalContext
}

typealias AndroidCompositionLocals_androidKt = AndroidLocals
