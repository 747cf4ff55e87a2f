/*
 * Draws one of two list pieces, chosen by variant. Variants 0 to 3 run the same steps: an optional
 * see-more button, then a spacer. They differ only in group keys and the code passed to
 * HistoryAction (2, 5, 8, 11). Any other variant hands a SectionContent built from the same fields
 * to a remembered composable lambda and follows it with a spacer. The branch decides how items,
 * expanded and handler are cast, so callers must fill those fields with the types that branch
 * expects.
 */
package app.mydata.ui

import U.*

import composable.ComposableLambdas
import homedata.HomeDataActions
import kotlin.jvm.functions.Function0
import layout.Spacers
import androidx.navigation.NavController
import androidx.compose.runtime.Composer
import runtime.ComposerValues
import androidx.compose.runtime.MutableState
import section.SectionContent
import androidx.compose.ui.Modifier
import widget.SeeMoreButtonKt

/**
 * Composable content: variants 0-3 render the see-more row of a list section,
 * the other variant renders a section card followed by a spacer.
 */
class ResultSectionLambda(
    @JvmField val variant: Int,
    @JvmField val items: Any?,
    @JvmField val expanded: Any?,
    @JvmField val handler: Any?,
    @JvmField val hideHistoryPreviewText: Boolean
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                // Skip test: bit 16 must be set and bit 1 clear. Flags 16 give 16 and skip when
                // the composer is skipping. Flags 17 give 17 and force a recomposition.
                if ((changedFlags and 0x11) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val impl = composer as Composer
                    // This outer replace group wraps the optional button, so its slots are dropped
                    // or restored together when the condition flips. It is closed by the end call
                    // after the if, whichever way the condition goes.
                    impl.startReplaceGroup(-1689301848)
                    // Because of short-circuit evaluation, items is cast only when the preview
                    // text is not hidden. A hidden preview or an empty list leaves out the button,
                    // but the spacer below is still emitted.
                    if (!hideHistoryPreviewText && !(items as List<*>).isEmpty()) {
                        impl.startReplaceGroup(-1689296649)
                        val actions = handler as HomeDataActions?
                        val actionsChanged = impl.changedInstance(actions)
                        var onSeeMore = impl.rememberedValue()
                        // The see-more callback is rebuilt on first composition, when the slot
                        // still holds the empty marker, or when the handler instance changes.
                        // Otherwise the stored HistoryAction is reused.
                        if (actionsChanged || onSeeMore === ComposerValues.empty) {
                            onSeeMore = HistoryAction(2, actions)
                            impl.updateRememberedValue(onSeeMore)
                        }
                        val seeMore = onSeeMore as Function0<*>
                        // Closes the inner group before SeeMoreButton runs, so the button's own
                        // slots sit outside the remembered-callback group.
                        impl.end(false)
                        SeeMoreButtonKt.SeeMoreButton(expanded as Boolean?, seeMore, impl, 0)
                    }
                    impl.end(false)
                    Spacers.spacer(impl, androidx.compose.foundation.layout.c_2.e(Modifier, 12))
                }
            }
            1 -> {
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val impl = composer as Composer
                    impl.startReplaceGroup(935670394)
                    // Variant 1 differs from variant 0 only in its group keys and HistoryAction
                    // code 5. A change to one of the four copies must be repeated in the other
                    // three.
                    if (!hideHistoryPreviewText && !(items as List<*>).isEmpty()) {
                        impl.startReplaceGroup(935675593)
                        val actions = handler as HomeDataActions?
                        val actionsChanged = impl.changedInstance(actions)
                        var onSeeMore = impl.rememberedValue()
                        if (actionsChanged || onSeeMore === ComposerValues.empty) {
                            onSeeMore = HistoryAction(5, actions)
                            impl.updateRememberedValue(onSeeMore)
                        }
                        val seeMore = onSeeMore as Function0<*>
                        impl.end(false)
                        SeeMoreButtonKt.SeeMoreButton(expanded as Boolean?, seeMore, impl, 0)
                    }
                    impl.end(false)
                    Spacers.spacer(impl, androidx.compose.foundation.layout.c_2.e(Modifier, 12))
                }
            }
            2 -> {
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val impl = composer as Composer
                    impl.startReplaceGroup(317546708)
                    if (!hideHistoryPreviewText && !(items as List<*>).isEmpty()) {
                        impl.startReplaceGroup(317551907)
                        val actions = handler as HomeDataActions?
                        val actionsChanged = impl.changedInstance(actions)
                        var onSeeMore = impl.rememberedValue()
                        if (actionsChanged || onSeeMore === ComposerValues.empty) {
                            onSeeMore = HistoryAction(8, actions)
                            impl.updateRememberedValue(onSeeMore)
                        }
                        val seeMore = onSeeMore as Function0<*>
                        impl.end(false)
                        SeeMoreButtonKt.SeeMoreButton(expanded as Boolean?, seeMore, impl, 0)
                    }
                    impl.end(false)
                    Spacers.spacer(impl, androidx.compose.foundation.layout.c_2.e(Modifier, 12))
                }
            }
            3 -> {
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val impl = composer as Composer
                    impl.startReplaceGroup(66826178)
                    if (!hideHistoryPreviewText && !(items as List<*>).isEmpty()) {
                        impl.startReplaceGroup(66831377)
                        val actions = handler as HomeDataActions?
                        val actionsChanged = impl.changedInstance(actions)
                        var onSeeMore = impl.rememberedValue()
                        if (actionsChanged || onSeeMore === ComposerValues.empty) {
                            onSeeMore = HistoryAction(11, actions)
                            impl.updateRememberedValue(onSeeMore)
                        }
                        val seeMore = onSeeMore as Function0<*>
                        impl.end(false)
                        SeeMoreButtonKt.SeeMoreButton(expanded as Boolean?, seeMore, impl, 0)
                    }
                    impl.end(false)
                    Spacers.spacer(impl, androidx.compose.foundation.layout.c_2.e(Modifier, 12))
                }
            }
            else -> {
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Here the fields are reused with other types: expanded holds a NavController,
                    // handler the target MutableState<Any?> and items the source MutableState<Any?>. Variants
                    // 0 to 3 read them differently.
                    val navigator = expanded as NavController?
                    val targetState = handler as MutableState<Any?>?
                    val hide = hideHistoryPreviewText
                    // A new SectionContent is built on each pass and handed, under a fixed key, to
                    // rememberLambda together with the composer. The hide flag is forwarded to it
                    // unchanged and is not read anywhere else in this branch.
                    val sourceState = items as MutableState<Any?>?
                    com.bumptech.glide.c_2.a(
                        0.0f, 0.0f,
                        ComposableLambdas.rememberLambda(211439543, SectionContent(2, sourceState, navigator, targetState, hide), composer),
                        composer, 384
                    )
                    // Unlike variants 0 to 3, this branch opens no replace group, and its spacer
                    // modifier is built with 8 instead of 12.
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.e(Modifier, 8))
                }
            }
        }
        // Every branch ends here. The Unit result exists only to satisfy the function type.
        return Unit
    }
}
