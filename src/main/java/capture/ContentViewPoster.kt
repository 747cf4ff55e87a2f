/*
 * Defers the time-overlay setup by one message. When run, it posts a TaskRunnable built from all
 * its fields except contentView, which only supplies the message queue.
 */
package capture

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView

class ContentViewPoster(
    private val contentView: ComposeView,
    private val headerView: ComposeView,
    private val context: Context,
    private val contentTimeViewState: MutableState<ComposeView?>,
    private val container: FrameLayout,
    private val contentTime: @Composable () -> Unit,
) : Runnable {
    // contentView のメッセージキュー経由で TaskRunnable を実行する
    override fun run() {
        // Only contentView's queue is used here. TaskRunnable reads headerView's position, so that
        // read happens after the messages already queued on that view have run.
        this.contentView.post(
            TaskRunnable(
                this.headerView,
                this.context,
                this.contentTimeViewState,
                this.container,
                this.contentTime,
            )
        )
    }
}
