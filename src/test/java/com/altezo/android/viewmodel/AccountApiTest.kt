package com.altezo.android.viewmodel

import android.content.Context
import android.os.Looper
import androidx.compose.ui.text.input.TextFieldValue
import api.ApiStores
import app.api.CreateApiRequester
import app.data.PreferenceStore
import app.data.UserSessionStore
import app.history.NtpTimeCache
import app.history.ResourceStrings
import app.history.TransitSettingsManager
import app.wiring.DependencyGraph
import com.altezo.android.MyApplication
import java.net.BindException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The account jobs against the stand-in server's account API: register, log in, withdraw. */
@RunWith(RobolectricTestRunner::class)
class AccountApiTest : StandInServerTest() {
    private fun api() = ((context as MyApplication).generatedComponent() as DependencyGraph).apiStoresProvider.get() as ApiStores

    private fun login(email: String, password: String): AccountViewModel {
        val model = AccountViewModel(CreateApiRequester(api(), session), session, TransitSettingsManager(context, session), ResourceStrings(context), api(), context)
        model.onTxtEmailFieldValueChange(TextFieldValue(email))
        model.onTxtPasswordFieldValueChange(TextFieldValue(password))
        model.login()
        waitFor { model.isLoginSuccess.value == true || model.isLoginError.value != null }
        return model
    }

    @Test
    fun aRegisteredAccountLogsInWithItsPasswordOnly() {
        val register = AccountRegisterViewModel(CreateApiRequester(api(), session), session, ResourceStrings(context))
        register.onTxtEmailFieldValueChange(TextFieldValue("rider@example.com"))
        register.onTxtPasswordFieldValueChange(TextFieldValue("Passw0rd!"))
        register.register()
        waitFor { register.isRegisterSuccess.value }
        assertTrue(register.isRegisterSuccess.value)
        assertEquals(listOf("rider@example.com"), server.accounts.map { it.email })

        assertEquals(3, login("rider@example.com", "wrong").isLoginError.value)
        assertFalse(session.isLoggedIn())

        assertEquals(true, login("rider@example.com", "Passw0rd!").isLoginSuccess.value)
        assertTrue(session.isLoggedIn())
        assertEquals(server.accounts[0].eid, session.getAltezoId())
    }

    @Test
    fun withdrawalNeedsTheAccountsPassword() {
        server.accounts += StandInServer.Account("E00000042", "leaver@example.com", "secret1")
        session.setAltezoId("E00000042", 1)
        session.setLoggedIn(true)
        val model = WithdrawnViewModel(CreateApiRequester(api(), session), session, ResourceStrings(context))
        model.onTxtPasswordFieldValueChange(TextFieldValue("secret2"))
        model.withdrawn()
        waitFor { model.error.value != null }
        assertEquals(1, server.accounts.size)
        assertTrue(session.isLoggedIn())

        model.onTxtPasswordFieldValueChange(TextFieldValue("secret1"))
        model.withdrawn()
        waitFor { server.accounts.isEmpty() && !session.isLoggedIn() }
        assertTrue(server.accounts.isEmpty())
        assertFalse(session.isLoggedIn())
    }
}
