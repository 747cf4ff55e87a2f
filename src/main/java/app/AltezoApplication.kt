package app

import android.app.Application

/**
 * The running application, for code that reads strings and resources outside any screen
 * (route cells, bookmark labels). MyApplication.onCreate sets it; app.compose.theme.TransitComposables
 * reads and writes its application through it.
 */
object AltezoApplication {
    @JvmField
    var instance: Application? = null
}
