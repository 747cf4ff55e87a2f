// Glue, not first-commit code: L.v0_2 holds two outlines of the older lowered Layout code. r runs a node's
// materialized modifier content on its SkippableUpdater and opens the content's replaceable group; s closes four
// groups in a row, each a node (true) or a replaceable group (false), innermost first. v / n(args, count, format, tag) =
// String.format(format, the first [count] args); f(modifier, dp, composer, id, composer) places a Spacer [dp] high and
// gives the string [id]. t(changed, scope, scopeName, entry, entryName): the null checks of a destination's two
// parameters (its scope and back stack entry), each failing with the parameter's name.
package L

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater

object v0_2 {
    @JvmStatic
    fun r(changed: Int, content: (SkippableUpdater<Any?>, Composer, Int) -> Unit, updater: SkippableUpdater<Any?>,
          composer: Composer, key: Int) {
        content(updater, composer, changed)
        @Suppress("DEPRECATION") composer.startReplaceableGroup(key)
    }

    @JvmStatic
    fun s(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        for (isNode in booleanArrayOf(first, second, third, fourth)) {
            if (isNode) composer.endNode() else @Suppress("DEPRECATION") composer.endReplaceableGroup()
        }
    }

    @JvmStatic
    fun v(args: Array<out Any?>, count: Int, format: String, tag: String): String =
        String.format(format, *args.copyOf(count))

    @JvmStatic
    fun n(args: Array<out Any?>, count: Int, format: String, tag: String): String =
        String.format(format, *args.copyOf(count))

    @JvmStatic
    fun f(modifier: androidx.compose.ui.Modifier, space: Float, composer: Composer, id: Int, stringComposer: Composer): String {
        D.d_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, space))
        return app.ui.UiHelpers.string(stringComposer, id)
    }

    @JvmStatic
    fun t(changed: Number, scope: Any?, scopeName: String, entry: Any?, entryName: String) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, scopeName)
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entry, entryName)
    }

    /** e(id, text, prefix): a key outline: the prefix built so far, then the id and the text. */
    @JvmStatic
    fun e(id: Int, text: String, prefix: StringBuilder): String = prefix.append(id).append('-').append(text).toString()
}
