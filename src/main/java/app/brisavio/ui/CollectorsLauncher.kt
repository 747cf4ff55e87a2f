/*
 * Starts two coroutines in the given scope. One shows each non-empty toast-flow message as a
 * custom long toast near the bottom and then clears it in the view model. The other forwards each
 * loading flag to the main activity's loading view model.
 */
package app.brisavio.ui

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.viewmodel.LoadingViewModel
import com.altezo.android.viewmodel.BrisavioViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun CollectorsLauncher(
    scope: CoroutineScope,
    toastStateFlow: StateFlow<String?>?,
    context: Context,
    viewModel: BrisavioViewModel,
    loadingStateFlow: StateFlow<Boolean>?,
    activity: Activity
) {
    scope.launch {
        // A null flow ends this coroutine at once.
        toastStateFlow?.collectLatest { msg ->
            if (!msg.isNullOrEmpty()) {
                val toastRoot = LayoutInflater.from(context)
                    .inflate(R.layout.custom_toast, FrameLayout(context), false)
                val tv = toastRoot.findViewById<TextView>(R.id.toast_text)!!
                tv.text = msg
                Toast(context).apply {
                    duration = Toast.LENGTH_LONG
                    view = toastRoot
                    setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, 160)
                    show()
                }
                viewModel.clearToastMessage()
            }
        }
    }

    scope.launch {
        // Loading updates are dropped when the activity is not an EKMainActivity.
        loadingStateFlow?.collectLatest { isLoading ->
            (activity as? EKMainActivity)?.let { ekActivity ->
                ekActivity.loadingViewModelProvider.value.setLoading(isLoading)
            }
        }
    }
}
