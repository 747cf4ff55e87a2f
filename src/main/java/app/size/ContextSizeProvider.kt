/*
 * Sizes content from the device display: measure ignores its scope and returns a square DpSize
 * whose sides are the larger display dimension in pixels, so a 1080 by 2400 display gives 2400 on
 * both sides. Two providers are equal when their contexts are equal.
 */
package app.size

import U.*

import app.exceptions.h_2
import android.content.Context
import android.util.DisplayMetrics

public class ContextSizeProvider(@JvmField val context: Context) : SizeProvider {
    override fun measure(scope: h_2): Any {
        val metrics: DisplayMetrics = context.getResources().getDisplayMetrics()
        val max: Int = Math.max(metrics.widthPixels, metrics.heightPixels)
        val size: Int = max
        // The same dimension is used for both sides.
        val dimension = PixelDimension(size)
        return DpSize(dimension, dimension)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ContextSizeProvider) {
            return false
        }
        return context == other.context
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }
}
