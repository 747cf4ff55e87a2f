package res

import app.AltezoApplication

/** A string of the app's resources, read outside any screen through the running application. */
fun getAppString(id: Int): String =
    checkNotNull(AltezoApplication.instance) { "the application is not set yet" }.getString(id)
