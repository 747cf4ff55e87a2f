/*
 * Checks that withdrawing an account with a wrong password leaves both the server's account list
 * and the local session as they were. WithdrawnViewModel is built by hand around ApiStores from
 * the application's graph. The test seeds one account and a matching logged-in session, then
 * drives the model as the screen would: it types a password, presses withdraw and waits for the
 * error.
 */
package com.altezo.android.viewmodel

import androidx.compose.ui.text.input.TextFieldValue
import api.ApiStores
import app.api.CreateApiRequester
import app.history.ResourceStrings
import app.wiring.DependencyGraph
import com.altezo.android.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** The account API's refusals: a wrong password withdraws nothing (the right ones: AccountScreenTest, MyPageFromStartTest; a refused login: MyPageFromStartTest). */
@RunWith(RobolectricTestRunner::class)
class AccountApiTest : StandInServerTest() {
    /**
     * The graph's provider result is cast to ApiStores, the type CreateApiRequester takes, and
     * each call asks the provider again.
     */
    private fun api() = ((context as MyApplication).generatedComponent() as DependencyGraph).apiStoresProvider.get() as ApiStores

    @Test
    fun aWrongPasswordWithdrawsNothing() {
        server.accounts += StandInServer.Account("E00000042", "leaver@example.com", "secret1")
        // The session names the same id as the server's account and is logged in, so the two final
        // asserts can tell a refusal from a withdrawal.
        session.setAltezoId("E00000042", 1)
        session.setLoggedIn(true)
        val model = WithdrawnViewModel(CreateApiRequester(api(), session), session, ResourceStrings(context))
        model.onTxtPasswordFieldValueChange(TextFieldValue("secret2"))
        model.withdrawn()
        // The test waits on the error being set rather than on a fixed delay, so the asserts run
        // only after the request has answered.
        waitFor { model.error.value != null }
        assertEquals(1, server.accounts.size)
        assertTrue(session.isLoggedIn())
    }
}
