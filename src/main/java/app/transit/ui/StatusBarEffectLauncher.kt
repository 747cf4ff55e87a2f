/*
 * Starts three coroutines in the given scope and sets the status bar colour once. One collector
 * shows each non-empty toast message through a custom layout. Two more collectors forward the
 * loading and progress flags to the loading view model held by the main activity. Each collector
 * does nothing when its flow is null. The forwarding also does nothing unless the context is an
 * EKMainActivity.
 */
package app.transit.ui

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import app.compose.color.ColorPalette
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.viewmodel.LoadingViewModel
import com.google.accompanist.systemuicontroller.SystemUiController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import n0.t_2
import U.*

fun StatusBarEffectLauncher(
    scope: CoroutineScope,
    isDark: Boolean,
    systemUiController: SystemUiController,
    toastFlow: StateFlow<String?>?,
    context: Context,
    viewModel: BaseViewModel?,
    loadingFlow: StateFlow<Boolean>?,
    progressFlow: StateFlow<Boolean>?
) {
    // Toast collector
    scope.launch {
        // collectLatest cancels handling of a message when a newer one arrives.
        toastFlow?.collectLatest { message ->
            if (!message.isNullOrEmpty()) {
                // Inflating against a throwaway FrameLayout with attachToRoot false gives the view
                // layout params without attaching it to a parent.
                val toast = LayoutInflater.from(context)
                    .inflate(R.layout.custom_toast, FrameLayout(context), false)

                val messageTextView = toast.findViewById<TextView>(R.id.toast_text)!!
                messageTextView.text = message

                Toast(context).apply {
                    duration = Toast.LENGTH_LONG
                    view = toast
                    // Toast の位置調整：画面下部に横幅いっぱいで表示し 160px 上げる
                    setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, 160)
                }.show()

                // The message is cleared only after a non-empty one is shown; null and empty
                // values are ignored.
                viewModel?.clearToastMessage()
            }
        }
    }

    // ステータスバーの色設定
    if (isDark) {
        // Both branches request dark icons; only the colour depends on isDark.
        systemUiController.setStatusBarColor(
            color = ColorPalette.statusBarColor,
            darkIcons = true // 黒アイコン
        )
    } else {
        systemUiController.setStatusBarColor(
            color = t_2.e,
            darkIcons = true // 黒アイコン
        )
    }

    // ローディング表示
    scope.launch {
        loadingFlow?.collectLatest { state ->
            val mainActivity = context as? EKMainActivity
            val loadingViewModel = mainActivity?.loadingViewModelProvider?.value
            loadingViewModel?.setLoading(state)
        }
    }

    scope.launch {
        // Both the loading and progress flags set the same loading view model, so whichever emits
        // last decides what is shown.
        progressFlow?.collectLatest { state ->
            val mainActivity = context as? EKMainActivity
            val nonloadingViewModel = mainActivity?.loadingViewModelProvider?.value
            nonloadingViewModel?.setLoading(state)
        }
    }

}
