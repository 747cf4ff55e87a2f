/*
 * Provides constraint lambdas for ConstraintLayout children, and the companion holds one shared
 * instance for each kind.
 */
package app.beltatix

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * `ConstrainScope` に制約を設定する `(ConstrainScope) -> Unit` クラス [ConstraintBlock]。
 *
 * `kind` 0 は親の上端・左右に合わせ、`kind` 1 は親の下端に余白 10dp で合わせます。
 */
class ConstraintBlock(val kind: Int) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        // Kind 0 leaves the bottom unlinked, and every other kind links only the bottom, leaving
        // start, end and top unset.
        when (kind) {
            0 -> {
                scope.start.linkTo(parent.start, margin = 0.dp)
                scope.top.linkTo(parent.top, margin = 0.dp)
                scope.end.linkTo(parent.end, margin = 0.dp)
            }
            else -> scope.bottom.linkTo(parent.bottom, margin = 10.dp)
        }
    }

    companion object {
        val CENTERED = ConstraintBlock(0)
        val OFFSET = ConstraintBlock(1)
    }
}
