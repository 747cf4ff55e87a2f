/*
 * Creates a ComposeView showing contentTime and adds it to container, right-aligned just below
 * headerView. The new view is published through contentTimeViewState so its composition can be
 * disposed elsewhere.
 */
package capture

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui2.AppUiUtils

class TaskRunnable(
    private val headerView: ComposeView,
    private val context: Context,
    private val contentTimeViewState: MutableState<ComposeView?>,
    private val container: FrameLayout,
    private val contentTime: @Composable () -> Unit,
) : Runnable {
    override fun run() {
        try {
            // headerView の下端の位置
            val bottom =
                this.headerView.y +
                        this.headerView.measuredHeight
            val contentTimeView = ComposeView(this.context)

            contentTimeView.id = View.generateViewId()

            contentTimeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindow,
            )

            val contentTimeLp =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                )

            // headerView の下に右寄せで配置する
            contentTimeLp.gravity = android.view.Gravity.END
            contentTimeLp.topMargin = bottom.toInt()

            contentTimeView.layoutParams = contentTimeLp
            // The view is kept invisible until it has been added to the container.
            contentTimeView.visibility = View.INVISIBLE

            contentTimeView.setContent {
                this.contentTime()
            }

            // The state is set before addView. If addView throws, the state still holds a view
            // that was never attached.
            this.contentTimeViewState.value = contentTimeView

            this.container.addView(
                contentTimeView
            )

            contentTimeView.visibility = View.VISIBLE
        } catch (e: Exception) {
            AppUiUtils.log(
                "Exception $e"
            )
        }
    }
}
