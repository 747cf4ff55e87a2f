// Stand-in, not first-commit code: Android's NavController.context (the context the controller works in), which the
// desktop navigation library's NavController lacks; here the application that MyApplication records.
package androidx.navigation

import android.content.Context

val NavController.context: Context
    get() = app.AltezoApplication.instance!!
