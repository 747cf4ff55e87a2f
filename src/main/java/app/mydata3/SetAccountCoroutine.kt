/*
 * Asks the view model to set the account when the coroutine runs.
 */
package app.mydata3

import U.*

import com.altezo.android.viewmodel.MyDataViewModel

class SetAccountCoroutine(private val viewModel: MyDataViewModel) {
    suspend fun invoke() {
        this.viewModel.setAccount();
    }
}
