/*
 * Maps an index to one of four fixed account pages and opens the chosen page through the injected
 * redirect handler when invoked.
 */
package app.account.links

import app.ui.overlay.LoginRedirectHandler
import kotlin.jvm.functions.Function0

class AccountUrlLambda(
    private val uriHandle: LoginRedirectHandler,
    private val index: Int
)
    :
    Function0<Unit> {
    override fun invoke() {
        // Indexes 0 to 2 pick specific pages; any other value, negatives included, opens the last
        // page.
        when (this.index) {
            0 -> uriHandle.openUrl("https://play.google.com/store/account/subscriptions")

            1 -> uriHandle.openUrl("https://accounts.example/account/resetPasswordConfirm/")

            2 -> uriHandle.openUrl("https://accounts.example/account/changeMail/")

            else -> uriHandle.openUrl("https://accounts.example/account/changePassword/")
        }
    }
}
