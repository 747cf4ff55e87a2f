/*
 * Checks what starting the application sets up, using the application instance Robolectric creates
 * from the manifest. It checks the ids and names of the two notification channels, Japanese as the
 * default locale, the global instance, the ad config app id, the default Realm file name and the
 * dependency graph.
 */
package com.altezo.android

import android.app.NotificationManager
import ad.fivead.FiveAdSdk
import app.AltezoApplication
import app.wiring.DependencyGraph
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/** The program's start: the manifest's application runs its onCreate and builds one graph. */
@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {

    @Test
    fun startSetsUpChannelsLocaleDatabaseAndOneGraph() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        val channels = app.getSystemService(NotificationManager::class.java)!!.notificationChannels
        assertEquals(
            setOf("altezo_default" to "お知らせ", "altezo_alarm" to "アラーム"),
            channels.map { it.id to it.name.toString() }.toSet()
        )
        assertEquals("ja", Locale.getDefault().language)
        assertSame(app, AltezoApplication.instance)
        // the ad setup installs the Five SDK for the app's own config
        assertEquals(app.getString(R.string.five_ad_config_app_id), FiveAdSdk.instance.initializer.config.appId)
        assertEquals("Transit_db.realm", Realm.getDefaultInstance().configuration.realmFileName)

        // Repeated generatedComponent calls must return the same graph. Its session-store provider
        // must give one shared instance, and its context provider must give the application
        // itself.
        val graph = app.generatedComponent() as DependencyGraph
        assertSame(graph, app.generatedComponent())
        assertSame(graph.userSessionStoreProvider.get(), graph.userSessionStoreProvider.get())
        assertSame(app, graph.contextProvider.get())
    }
}
