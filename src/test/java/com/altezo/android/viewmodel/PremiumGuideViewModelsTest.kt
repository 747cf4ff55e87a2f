/*
 * Builds the intro premium guide and cancel guide view models through their generated factories
 * and checks which buttons and guest state they expose. The models read a real UserSessionStore
 * that sits over the app's preferences file. The session's auth type, the "is_debug_mode"
 * preference and the login state decide that state. A model takes its values when its factory's
 * get() runs, so each test changes the session or preferences first and then builds a new model.
 */
package com.altezo.android.viewmodel

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.data.PreferenceStore
import app.data.UserSessionStore
import app.history.NtpTimeCache
import app.history.ResourceStrings
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The premium guide's and the cancel guide's view models, made by their factories as the graph makes them. */
@RunWith(RobolectricTestRunner::class)
class PremiumGuideViewModelsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("com.altezo.android.prefs", 0)
    private val session = UserSessionStore(PreferenceStore(prefs), NtpTimeCache(context))
    private val strings = ResourceStrings(context)

    /**
     * Each call builds a new model from the session as it stands, which is why the tests call it
     * again after every session change.
     */
    private fun introModel() =
        IntroPremiumFeaturesViewModel_Factory(Provider { session }, Provider { strings }).get()

    @Test
    fun guideListsHeaderAndSevenFeatures() {
        val model = introModel()
        // The guide list holds one header entry plus seven feature entries, eight in all.
        assertEquals(8, model.guideList.value.size)
        // A guest sees both buttons.
        assertFalse(model.isHideBtnLogin.value)
        assertFalse(model.isHideBtnRegister.value)
    }

    @Test
    fun authTypeTwoHidesRegisterAndLoginUnlessDebug() {
        // With debug mode still off, auth type 2 hides both buttons.
        session.setAuthType(2)
        introModel().let {
            assertTrue(it.isHideBtnLogin.value)
            assertTrue(it.isHideBtnRegister.value)
        }
        // In debug mode only auth type three shows the buttons.
        prefs.edit().putBoolean("is_debug_mode", true).commit()
        session.setAuthType(3)
        introModel().let {
            assertFalse(it.isHideBtnLogin.value)
            assertFalse(it.isHideBtnRegister.value)
        }
        // Being logged in hides the login button even with debug mode on and auth type 3.
        session.setLoggedIn(true)
        assertTrue(introModel().isHideBtnLogin.value)
    }

    @Test
    fun cancelGuideTreatsAuthTypeZeroAsGuest() {
        // One factory serves both checks, and each get() makes a new model. The first model sees
        // the auth type of fresh preferences, which counts as guest. The second sees auth type 2,
        // which does not.
        val factory = HowToCancelModel_Factory(Provider { strings }, Provider { session })
        assertTrue(factory.get().isGuest.value)
        session.setAuthType(2)
        assertFalse(factory.get().isGuest.value)
    }
}
