/*
 * Opens the main activity with a shortcut intent whose stations come in one string, with entries
 * split by semicolons and each holding id and stationName pairs. loadData must put the first
 * station in the departure, the second in the destination and the rest in the via list, flag a
 * shortcut and set date select type 3. A second view model from an empty ViewModelStore, loaded
 * with null, must show the same form, so the first load has to store it where a new instance can
 * read it.
 */
package com.altezo.android.viewmodel

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.altezo.android.EKMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The transit form's load: a shortcut's stations fill the form and stay for the next load from the resume store. */
@RunWith(RobolectricTestRunner::class)
class TransitViewModelTest {

    @Test
    fun shortcutStationsFillTheFormPinTheTimeAndSurviveAReload() {
        val intent = Intent(RuntimeEnvironment.getApplication(), EKMainActivity::class.java)
            .putExtra("STATIONS_STRING", "id=1&stationName=東京;id=2&stationName=品川;id=3&stationName=新橋")
            .putExtra("TRANSITION", 8)
        val activity = Robolectric.buildActivity(EKMainActivity::class.java, intent).setup().get()
        // create(activity) uses the activity's own store, so this is the instance the screen
        // itself holds.
        val model = ViewModelProvider.create(activity)[TransitViewModel::class]

        model.loadData(activity)
        assertEquals("東京", model.sfStation.value?.name)
        assertEquals("品川", model.stStation.value?.name)
        assertEquals(listOf("新橋"), model.svStationList.value.map { it.name })
        assertTrue(model.isShortCut.value)
        assertEquals(3, model.dateSelectType)
        assertNotNull(model.currentTime.value)

        // Without a pending shortcut, a fresh model reads the same form back from the resume store.
        val again = ViewModelProvider.create(ViewModelStore(), activity.defaultViewModelProviderFactory, activity.defaultViewModelCreationExtras)[TransitViewModel::class]
        again.loadData(null)
        assertEquals(listOf("東京", "品川"), listOf(again.sfStation.value?.name, again.stStation.value?.name))
        assertEquals(listOf("新橋"), again.svStationList.value.map { it.name })
        assertEquals(3, again.dateSelectType)
    }
}
