/*
 * Callable that asks the account view model to check the account.
 */
package app.login

import com.altezo.android.viewmodel.AccountViewModel

internal class CheckAccountCoroutine(
    private val viewModel: AccountViewModel,
) {
    operator fun invoke() {
        viewModel.checkAccount()
    }
}
