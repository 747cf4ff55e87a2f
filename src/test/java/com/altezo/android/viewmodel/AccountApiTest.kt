package com.altezo.android.viewmodel

import androidx.compose.ui.text.input.TextFieldValue
import api.ApiStores
import app.api.CreateApiRequester
import app.history.ResourceStrings
import app.history.TransitSettingsManager
import app.wiring.DependencyGraph
import com.altezo.android.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** The account API's refusals: a wrong password logs nobody in and withdraws nothing (the right ones: AccountScreenTest, MyPageFromStartTest). */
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
    fun aWrongPasswordLogsNobodyIn() {
        server.accounts += StandInServer.Account("E00000007", "rider@example.com", "Passw0rd!")
        assertEquals(3, login("rider@example.com", "wrong").isLoginError.value)
        assertFalse(session.isLoggedIn())
    }

    @Test
    fun aWrongPasswordWithdrawsNothing() {
        server.accounts += StandInServer.Account("E00000042", "leaver@example.com", "secret1")
        session.setAltezoId("E00000042", 1)
        session.setLoggedIn(true)
        val model = WithdrawnViewModel(CreateApiRequester(api(), session), session, ResourceStrings(context))
        model.onTxtPasswordFieldValueChange(TextFieldValue("secret2"))
        model.withdrawn()
        waitFor { model.error.value != null }
        assertEquals(1, server.accounts.size)
        assertTrue(session.isLoggedIn())
    }
}
