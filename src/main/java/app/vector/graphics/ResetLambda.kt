package app.vector.graphics

import U.*

import logger.LoggerHolder
import render.RenderScope

/**
 * Callback of a [VectorRenderer]: kind 0 marks it dirty and runs its invalidate callback,
 * any other kind draws the root group scaled into the given scope.
 */
class ResetLambda(val renderer: VectorRenderer, val kind: Int) : (Any?) -> Unit {
    override fun invoke(argument: Any?) {
        when (kind) {
            0 -> {
                // Only a type check: anything but null or a VectorElement throws.
                argument as VectorElement?
                val renderer = this.renderer
                renderer.isDirty = true
                (renderer.invalidateCallback as Function0<*>).invoke()
            }
            else -> {
                val scope = argument as RenderScope
                val renderer = this.renderer
                val rootGroup = renderer.rootGroup
                val scaleX = renderer.scaleX
                val scaleY = renderer.scaleY
                val context = scope.context()
                val previousSize = context.currentSize()
                // Restore sits in finally so the scale does not carry over into later drawing,
                // even if draw throws; the previous size is put back as well.
                context.canvas().save()
                try {
                    (context.transform as LoggerHolder).scale(scaleX, scaleY, 0L)
                    rootGroup.draw(scope)
                } finally {
                    context.canvas().restore()
                    context.resize(previousSize)
                }
            }
        }
    }
}
