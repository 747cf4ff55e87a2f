/*
 * Renders a title-and-message action list, the same list inside a shadowed card, or a
 * voice-capture panel, chosen by mode. The ten constructor fields are untyped and change meaning
 * with the mode, so callers must pass the runtime types the casts in invoke expect, or a
 * ClassCastException is thrown. Mode 1 passes its own fields unchanged into a new mode-0 instance,
 * so both modes share one field layout. The voice panel only reads the MutableState values it is
 * given. Starting recognition is left to the ScreenActionLambda attached to the idle microphone
 * image.
 */
package app.ui.dialog

import U.*

import app.compose.ui.ClickCallback
import android.content.Context
import android.content.Intent
import android.speech.SpeechRecognizer
import o4.a_2 as AnimationComposition
import clicks.Clicks as ClickModifiers
import com.altezo.android.R
import common.ScreenCaptureHelper
import app.compose.theme.TransitComposables
import app.compose.theme.TransitResultUtils
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.RectangleShape
import graphics.ColorValue
import airplane.timetable.ScreenActionLambda
import shared.SharedCalls as ClickHandlers
import lambdas.ComposableLambdaFactory
import androidx.compose.foundation.layout.Arrangement
import layout.BoxLayout as BoxComposable
import layout.ColumnLayoutFactory
import D.C_2 as ColumnScope
import layout.Spacer
import material.Divider
import material.Surface
import material.Text
import node.NodeSetters as ComposeNodeSetters
import playback.AnimationProgress
import playback.CompositionResult
import resources.PainterResources
import androidx.activity.result.ActivityResultLauncher
import runtime.Updaters as ComposeUtils
import androidx.compose.runtime.Composer
import runtime.ComposerEmpty
import androidx.compose.runtime.MutableState
import resources.ResourceStrings.stringResource
import style.TextAlignment as SemanticsBlock
import text.TextStyle as TextStyle2
import app.compose.color.ColorPalette
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier as ModifierCompanion
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * Composable content shared by several screens: [mode] 0 draws the list of options,
 * 1 wraps that list in a card, any other value draws the voice listening panel.
 */
class VoiceInputContent(
    val primary: Any?,
    val secondary: Any?,
    val context: Any?,
    val recognizer: Any?,
    val intent: Any?,
    val launcher: Any?,
    val action: Any?,
    val spectrumState: Any?,
    val levelState: Any?,
    val mode: Int
) : Function2<Composer, Number, Unit> {
    /**
     * All three branches first test p2. When its low two bits equal 2 and p1.E() returns true,
     * only p1.R() runs and nothing is emitted. For example, p2 = 6 gives 6 and 3 = 2, so E()
     * decides; p2 = 7 gives 3, so the layout is always emitted. Each branch returns at its end.
     */
    override fun invoke(p1: Composer, p2: Number) {
        // Values read back from the composer are compared with this sentinel. A match means
        // nothing was stored yet, which forces the first build of each click handler below.
        val emptyMarker = ComposerEmpty.EMPTY
        // Every option row and the hint bubble use this square-cornered shape; only the mode-1
        // card uses a rounded one.
        val rowShape = RectangleShape
        // Despite its name this holds Alignment.Start. It is passed for the outer column in mode 0
        // and in the voice panel, while the hint and microphone columns use CenterHorizontally.
        val center = Alignment.Start
        val companion = ModifierCompanion
        when (mode) {
            // Mode 0 contract: primary and secondary must be non-null Strings. context, recognizer
            // and intent are nullable row labels, and action, spectrumState and levelState are
            // their Function0 handlers. launcher is the cancel handler and is cast on every pass,
            // so it must be present.
            0 -> {
                if ((p2.toInt() and 3) == 2 && p1.E()) {
                    p1.R()
                } else {
                    val topPadding = androidx.compose.foundation.layout.a_2.o(companion, 0.0f, 16f, 0.0f, 0.0f, 13)
                    // The measure policy is computed before the node is created, so it can be
                    // written right after with the other setters.
                    val columnPolicy = ColumnLayoutFactory.columnMeasurePolicy(Arrangement.Top, center, p1, 0)
                    val impl = p1
                    // The key hash is captured here, before any children are emitted, and is the
                    // value compared in the key-hash step below.
                    val keyHash = impl.P
                    val localMap = impl.n()
                    val materialized = p1.materialize(topPadding)
                    val nodeConstructor = ComposeNodeSetters.nodeConstructor
                    // This c0 call is matched by the single r(true) at the end of the branch, and
                    // every text and divider below is emitted between the two.
                    impl.c0()
                    // impl.O picks the path: true calls impl.m with the node constructor, false
                    // calls impl.l0. The setters that follow run in both cases.
                    if (impl.O) impl.m(nodeConstructor)
                    else impl.l0()
                    ComposeUtils.set(p1, columnPolicy, ComposeNodeSetters.setMeasurePolicy)
                    ComposeUtils.set(p1, localMap, ComposeNodeSetters.setLocalMap)
                    val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
                    // updateCompositeKeyHash runs only when impl.O is true or the value read from
                    // impl.N() differs from keyHash, so an unchanged hash is not written again.
                    if (impl.O || impl.N() != keyHash) ClickHandlers.updateCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                    ComposeUtils.set(p1, materialized, ComposeNodeSetters.setModifier)
                    val titleModifier = androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.layout.c_2.c(companion, 1.0f), 16f, 0.0f, 16f, 0.0f, 10
                    )
                    val titleSize = TransitResultUtils.sp(17)
                    // The title uses weight 600 at 17 sp. That is heavier than the 400-weight
                    // option rows and lighter than the 700-weight cancel row.
                    val titleWeight = FontWeight(600)
                    val textColor = ColorPalette.dialogText
                    // Every text in mode 0 gets this same SemanticsBlock(3) argument, so title,
                    // message and all rows share one alignment setting.
                    val titleAlign = SemanticsBlock(3)
                    Text(
                        primary as String,
                        titleModifier,
                        textColor,
                        titleSize, null,
                        titleWeight,
                        null,
                        0L, null, titleAlign,
                        0L,
                        0,
                        false,
                        0, 0, null,
                        null,
                        p1,
                        200112, 0, 130512
                    )
                    // Unlike the title's modifier, this one passes a non-zero fourth value (16f),
                    // and its trailing mask is 2 instead of 10.
                    val messageModifier = androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.layout.c_2.c(companion, 1.0f), 16f, 0.0f, 16f, 16f, 2
                    )
                    val messageSize =
                        TransitResultUtils.sp(13)
                    val messageAlign = SemanticsBlock(3)
                    // The message is 13 sp and passes null for the weight, so only the title and
                    // rows set an explicit FontWeight.
                    Text(
                        secondary as String,
                        messageModifier,
                        textColor,
                        messageSize, null,
                        null,
                        null,
                        0L, null, messageAlign,
                        0L,
                        0,
                        false,
                        0, 0, null,
                        null,
                        p1,
                        3504, 0, 130544
                    )
                    // Each optional row sits inside a Y/r(false) pair with a fixed key, and the
                    // pair runs even when the label is null. The calls around each row therefore
                    // keep the same order from pass to pass. This branch has seven such pairs.
                    impl.Y(1147954002)
                    // A row is drawn only for a non-null label; an empty string still counts and
                    // gives an empty row. With context = "Share", recognizer = null and intent =
                    // "Copy", the output is title, message, divider, Share, divider, Copy,
                    // divider, Cancel.
                    val firstOption = context as String?
                    if (firstOption != null) {
                        // Each row brings its own divider directly above it. With all three labels
                        // null, the only divider drawn is the one before Cancel.
                        Divider(null, ColorPalette.divider, 1f, 0.0f, p1, 432, 9)
                        val optionWeight = FontWeight(400)
                        val optionSize = TransitResultUtils.sp(17)
                        val optionColor = ColorPalette.actionText
                        // The row modifier chain is: full width (1.0f), the 16f value, then a
                        // ColorValue.defaultColor background in rowShape. The same chain is
                        // rebuilt for each row and for Cancel.
                        val optionModifier = androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.a_2.m(
                                androidx.compose.foundation.layout.c_2.c(companion, 1.0f), 0.0f, 16f, 1
                            ),
                            ColorValue.defaultColor,
                            rowShape
                        )
                        impl.Y(-1400543983)
                        // Labels and handlers are matched by position: context goes with action,
                        // recognizer with spectrumState, and intent with levelState.
                        val onSelect = action as Function0<Unit>
                        val changed = impl.g(onSelect)
                        var onClick = impl.N()
                        // A new ClickCallback is built only when the changed flag for onSelect is
                        // true or nothing was stored yet. Otherwise the instance read back from
                        // impl.N() is passed on unchanged.
                        if (changed || onClick === emptyMarker) {
                            // The integer argument is 11, 12, 13 or 14, one per row. It is the
                            // only thing that differs between the four ClickCallback
                            // constructions.
                            onClick = ClickCallback(onSelect, 11)
                            impl.i0(onClick)
                        }
                        impl.r(false)
                        Text(
                            firstOption,
                            ClickModifiers.clickable(
                                3,
                                optionModifier,
                                onClick as Function0<Unit>,
                                false
                            ),
                            optionColor,
                            optionSize, null,
                            optionWeight,
                            null,
                            0L, null,
                            SemanticsBlock(3),
                            0L,
                            0,
                            false,
                            0, 0, null,
                            null,
                            p1,
                            200064, 0, 130512
                        )
                    }
                    impl.r(false)
                    impl.Y(1147978098)
                    // The second row matches the first except for its label (recognizer), its
                    // handler (spectrumState), its group keys and ClickCallback argument 12.
                    val secondOption = recognizer as String?
                    if (secondOption != null) {
                        Divider(null, ColorPalette.divider, 1f, 0.0f, p1, 432, 9)
                        val optionWeight = FontWeight(400)
                        val optionSize = TransitResultUtils.sp(17)
                        val optionColor = ColorPalette.actionText
                        val optionModifier = androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.a_2.m(
                                androidx.compose.foundation.layout.c_2.c(companion, 1.0f), 0.0f, 16f, 1
                            ),
                            ColorValue.defaultColor,
                            rowShape
                        )
                        impl.Y(-1400519887)
                        val onSelect = spectrumState as Function0<Unit>
                        val changed = impl.g(onSelect)
                        var onClick = impl.N()
                        if (changed || onClick === emptyMarker) {
                            onClick = ClickCallback(onSelect, 12)
                            impl.i0(onClick)
                        }
                        impl.r(false)
                        Text(
                            secondOption,
                            ClickModifiers.clickable(
                                3,
                                optionModifier,
                                onClick as Function0<Unit>,
                                false
                            ),
                            optionColor,
                            optionSize, null,
                            optionWeight,
                            null,
                            0L, null,
                            SemanticsBlock(3),
                            0L,
                            0,
                            false,
                            0, 0, null,
                            null,
                            p1,
                            200064, 0, 130512
                        )
                    }
                    impl.r(false)
                    impl.Y(1148002194)
                    // The third row takes its label from intent, its handler from levelState, and
                    // uses ClickCallback argument 13.
                    val thirdOption = intent as String?
                    if (thirdOption != null) {
                        Divider(null, ColorPalette.divider, 1f, 0.0f, p1, 432, 9)
                        val optionWeight = FontWeight(400)
                        val optionSize = TransitResultUtils.sp(17)
                        val optionColor = ColorPalette.actionText
                        val optionModifier = androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.a_2.m(
                                androidx.compose.foundation.layout.c_2.c(companion, 1.0f), 0.0f, 16f, 1
                            ),
                            ColorValue.defaultColor,
                            rowShape
                        )
                        impl.Y(-1400495791)
                        val onSelect = levelState as Function0<Unit>
                        val changed = impl.g(onSelect)
                        var onClick = impl.N()
                        if (changed || onClick === emptyMarker) {
                            onClick = ClickCallback(onSelect, 13)
                            impl.i0(onClick)
                        }
                        impl.r(false)
                        Text(
                            thirdOption,
                            ClickModifiers.clickable(
                                3,
                                optionModifier,
                                onClick as Function0<Unit>,
                                false
                            ),
                            optionColor,
                            optionSize, null,
                            optionWeight,
                            null,
                            0L, null,
                            SemanticsBlock(3),
                            0L,
                            0,
                            false,
                            0, 0, null,
                            null,
                            p1,
                            200064, 0, 130512
                        )
                    }
                    impl.r(false)
                    // The cancel divider and row are unconditional; they are drawn even when every
                    // optional label is null.
                    Divider(null, ColorPalette.divider, 1f, 0.0f, p1, 432, 9)
                    // Unlike the other rows, the cancel label is not taken from a field; it is
                    // read from R.string.cancel.
                    val cancelText = stringResource(
                        p1,
                        R.string.cancel
                    )
                    // Weight 700 makes Cancel the heaviest text in the list.
                    val cancelWeight = FontWeight(700)
                    val cancelSize = TransitResultUtils.sp(17)
                    val cancelColor = ColorPalette.actionText
                    val cancelModifier = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.a_2.m(
                            androidx.compose.foundation.layout.c_2.c(companion, 1.0f), 0.0f, 16f, 1
                        ),
                        ColorValue.defaultColor,
                        rowShape
                    )
                    impl.Y(1148044689)
                    // In mode 0 this field holds the cancel handler, while the voice panel reads
                    // the same field as an ActivityResultLauncher.
                    val onCancel = launcher as Function0<Unit>
                    val cancelChanged = impl.g(onCancel)
                    var cancelClick = impl.N()
                    if (cancelChanged || cancelClick === emptyMarker) {
                        cancelClick = ClickCallback(onCancel, 14)
                        impl.i0(cancelClick)
                    }
                    impl.r(false)
                    Text(
                        cancelText,
                        ClickModifiers.clickable(
                            3,
                            cancelModifier,
                            cancelClick as Function0<Unit>,
                            false
                        ),
                        cancelColor,
                        cancelSize, null,
                        cancelWeight,
                        null,
                        0L, null,
                        SemanticsBlock(3),
                        0L,
                        0,
                        false,
                        0, 0, null,
                        null,
                        p1,
                        200064, 0, 130512
                    )
                    // This is the branch's only r(true), matching its one c0 call. It must come
                    // after every row.
                    impl.r(true)
                }
                return
            }
            // Mode 1 casts leniently with nullable types. The nested mode-0 instance then casts
            // primary, secondary and launcher as non-null, so those three must still be set.
            1 -> {
                if ((p2.toInt() and 3) == 2 && p1.E()) {
                    p1.R()
                } else {
                    // The 48f value is applied first; the background and the shadow are layered
                    // onto that result.
                    val outerPadding = androidx.compose.foundation.layout.a_2.k(companion, 48f)
                    val cardColor = ColorPalette.dialogBackground
                    val corner = 14f
                    // The background and the shadow both use RoundedCornerShape(14.dp), so the
                    // fill and the shadow share the same corners. ScreenCaptureHelper.shadow also
                    // receives 1f and the trailing 28.
                    val cardModifier = ScreenCaptureHelper.shadow(
                        androidx.compose.foundation.a_2.b(
                            outerPadding,
                            cardColor,
                            RoundedCornerShape(corner.dp)
                        ),
                        1f,
                        RoundedCornerShape(corner.dp),
                        false, 0L, 0L, 28
                    )
                    // Nullable casts let a null handler reach the nested instance unchanged.
                    // There, each row handler is cast only when its label is non-null. A new
                    // mode-0 instance is built on every pass with the same ten values in the same
                    // positions, and composableLambda is keyed by the fixed integer -702032106.
                    val onThird = spectrumState as Function0<*>?
                    val onFourth = levelState as Function0<*>?
                    Surface(
                        cardModifier,
                        null,
                        0L, 0L, null,
                        0.0f,
                        ComposableLambdaFactory.composableLambda(
                            -702032106,
                            VoiceInputContent(
                                primary as String?,
                                secondary as String?,
                                context as String?,
                                recognizer as String?,
                                intent as String?,
                                launcher as Function0<*>?,
                                action as Function0<*>?,
                                onThird,
                                onFourth,
                                0
                            ),
                            p1
                        ), p1, 1572864, 62
                    )
                }
                return
            }
            else -> {
                // Voice panel contract: primary is a MutableState holding a String and secondary a
                // MutableState holding the failure Boolean. action is a MutableState holding the
                // listening Boolean. context, recognizer, intent and launcher are a Context, a
                // SpeechRecognizer, an Intent and an ActivityResultLauncher<String>. spectrumState
                // is a CompositionResult and levelState an AnimationProgress.
                if ((p2.toInt() and 3) == 2 && p1.E()) {
                    p1.R()
                } else {
                    val fillSize = androidx.compose.foundation.layout.c_2.c
                    val arrangement = Arrangement.Top
                    val columnPolicy = ColumnLayoutFactory.columnMeasurePolicy(arrangement, center, p1, 0)
                    val impl = p1
                    val keyHash = impl.P
                    val localMap = impl.n()
                    val materialized = p1.materialize(fillSize)
                    val nodeConstructor = ComposeNodeSetters.nodeConstructor
                    // This opens the panel's outer column. The four c0 calls in this branch (outer
                    // column, hint column, bubble box, microphone column) are matched by four
                    // r(true) calls further down.
                    impl.c0()
                    if (impl.O) impl.m(nodeConstructor)
                    else impl.l0()
                    // The setter references are kept in locals because each nested node below
                    // reuses the same four setters.
                    val setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy
                    ComposeUtils.set(p1, columnPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeNodeSetters.setLocalMap
                    ComposeUtils.set(p1, localMap, setLocalMap)
                    val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
                    if (impl.O || impl.N() != keyHash) ClickHandlers.updateCompositeKeyHash(
                        keyHash,
                        impl,
                        keyHash,
                        setKeyHash
                    )
                    val setModifier = ComposeNodeSetters.setModifier
                    ComposeUtils.set(p1, materialized, setModifier)
                    // These MutableState values are read during composition, so a change to the
                    // text or the failure flag makes this content run again with the new values.
                    val spokenState = primary as MutableState<*>
                    var spokenText = spokenState.value as String
                    val failedState = secondary as MutableState<*>
                    val failed = failedState.value as Boolean
                    impl.Y(1539624580)
                    // With nothing recognised yet, show either the failure or the listening message
                    if (spokenText.length == 0) {
                        // Failure takes precedence: an empty text with failed = true shows the
                        // cant-hear message. A non-empty text is shown as is, whatever the flag
                        // says.
                        if (failed) {
                            spokenText = ClickHandlers.groupedString(
                                impl,
                                628562405,
                                R.string.msg_cant_hear_voice,
                                impl,
                                false
                            )
                        } else {
                            spokenText = ClickHandlers.groupedString(
                                impl,
                                628635875,
                                R.string.label_voice_listening,
                                impl,
                                false
                            )
                        }
                    }
                    impl.r(false)
                    val spokenSize = TransitResultUtils.sp(19)
                    // The states are read again instead of reusing spokenText, because spokenText
                    // may now hold a placeholder label. The colour must depend on the raw values.
                    val currentText = spokenState.value as String
                    val currentFailed = failedState.value as Boolean
                    // Only the listening placeholder is dimmed. Text "" with failed false gives
                    // inactiveText. Text "" with failed true shows the failure message in
                    // activeText. Any recognised text, such as "hello", is activeText.
                    val spokenColor = if (currentText.length <= 0 && !currentFailed) ColorPalette.inactiveText else ColorPalette.activeText
                    val spokenWeight = FontWeight.j
                    val p16 = 16f
                    // The spoken text is 19 sp with FontWeight.j and passes null where the mode-0
                    // texts pass SemanticsBlock(3).
                    Text(
                        spokenText,
                        androidx.compose.foundation.layout.a_2.k(
                            companion,
                            p16
                        ),
                        spokenColor,
                        spokenSize, null, spokenWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        p1,
                        199728, 0, 131024
                    )
                    Spacer.b(
                        p1,
                        ColumnScope.b(companion, 1.0f)
                    )
                    impl.Y(1364092960)
                    // The hint reads the failure flag on its own. It is shown whenever failed is
                    // true, even if some text was already recognised.
                    val showHint = failedState.value as Boolean
                    val rowAlignment = Alignment.CenterHorizontally
                    if (showHint) {
                        val hintColumnModifier = androidx.compose.foundation.layout.c_2.c(companion, 1.0f)
                        // The hint column uses CenterHorizontally and the extra argument 48, the
                        // same as the microphone column below.
                        val hintColumnPolicy = ColumnLayoutFactory.columnMeasurePolicy(
                            arrangement,
                            rowAlignment,
                            p1,
                            48
                        )
                        val hintKeyHash = impl.P
                        val hintLocalMap = impl.n()
                        val hintMaterialized = p1.materialize(hintColumnModifier)
                        impl.c0()
                        if (impl.O) impl.m(
                            nodeConstructor
                        ) else impl.l0()
                        ComposeUtils.set(
                            p1,
                            hintColumnPolicy,
                            setMeasurePolicy
                        )
                        ComposeUtils.set(
                            p1,
                            hintLocalMap,
                            setLocalMap
                        )
                        if (impl.O || impl.N() != hintKeyHash) ClickHandlers.updateCompositeKeyHash(
                            hintKeyHash,
                            impl,
                            hintKeyHash,
                            setKeyHash
                        )
                        ComposeUtils.set(p1, hintMaterialized, setModifier)
                        // The bubble modifier is a tooltipBackground fill in a square shape, with
                        // the 16f value applied to that result.
                        val bubbleModifier = androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.a_2.b(
                                companion,
                                ColorPalette.tooltipBackground,
                                rowShape
                            ),
                            p16
                        )
                        // The box gets Alignment.TopStart and false, and its only child is the
                        // hint Text.
                        val boxPolicy = BoxComposable.boxMeasurePolicy(Alignment.TopStart, false)
                        val boxKeyHash = impl.P
                        val boxLocalMap = impl.n()
                        val boxMaterialized = p1.materialize(bubbleModifier)
                        impl.c0()
                        if (impl.O) impl.m(
                            nodeConstructor
                        ) else impl.l0()
                        ComposeUtils.set(p1, boxPolicy, setMeasurePolicy)
                        ComposeUtils.set(p1, boxLocalMap, setLocalMap)
                        if (impl.O || impl.N() != boxKeyHash)
                            ClickHandlers.updateCompositeKeyHash(boxKeyHash, impl, boxKeyHash, setKeyHash)
                        ComposeUtils.set(
                            p1,
                            boxMaterialized,
                            setModifier
                        )
                        val hintText = stringResource(
                            p1,
                            R.string.msg_tap_the_microphone
                        )
                        val hintSize = TransitResultUtils.sp(15)
                        // A line height of 22.5 is 1.5 times the 15 used for the hint size.
                        val hintLineHeight = TransitResultUtils.fractionalSp(22.5)
                        val hintWeight = FontWeight(400)
                        val hintColor = ColorValue.defaultColor
                        // Here the styling travels in the TextStyle2 argument, and the separate
                        // colour, size and weight arguments of Text are left at zero or null.
                        Text(
                            hintText, null, 0L, 0L, null,
                            null,
                            null,
                            0L, null,
                            null, 0L, 0, false, 0, 0, null,
                            TextStyle2(
                                hintColor,
                                hintSize,
                                hintWeight,
                                0L, null, 0,
                                hintLineHeight,
                                null,
                                16646136
                            ),
                            p1,
                            0, 0, 65534
                        )
                        // The polygon image sits between this r(true) and the next one. It
                        // therefore comes after the bubble box and before the hint column's
                        // closing call, and moving it changes which node it belongs to.
                        impl.r(true)
                        // The polygon drawable is drawn with a 0.0f and -2f argument pair, just
                        // under the bubble in emission order.
                        b1.y_2.q(
                            PainterResources.painter(R.drawable.ic_polygon_blue, p1, 0),
                            null,
                            androidx.compose.foundation.layout.a_2.i(
                                companion,
                                0.0f,
                                -2f,
                                1
                            ), null, null, 0.0f, null, p1, 432, 120
                        )
                        impl.r(true)
                    }
                    // This ends the group opened with key 1364092960 and runs whether or not the
                    // hint was drawn.
                    impl.r(false)
                    // The microphone column is always present and is centred like the hint column.
                    val micColumnModifier = androidx.compose.foundation.layout.c_2.c(companion, 1.0f)
                    val micColumnPolicy = ColumnLayoutFactory.columnMeasurePolicy(
                        arrangement,
                        rowAlignment,
                        p1,
                        48
                    )
                    val micKeyHash = impl.P
                    val micLocalMap = impl.n()
                    val micMaterialized = p1.materialize(
                        micColumnModifier
                    )
                    impl.c0()
                    if (impl.O) impl.m(
                        nodeConstructor
                    ) else impl.l0()
                    ComposeUtils.set(p1, micColumnPolicy, setMeasurePolicy)
                    ComposeUtils.set(p1, micLocalMap, setLocalMap)
                    if (impl.O || impl.N() != micKeyHash) ClickHandlers.updateCompositeKeyHash(
                        micKeyHash,
                        impl,
                        micKeyHash,
                        setKeyHash
                    )
                    ComposeUtils.set(
                        p1,
                        micMaterialized,
                        setModifier
                    )
                    // Idle microphone button until listening starts, then the level animation
                    if (!((action as MutableState<*>).value as Boolean)) {
                        // The idle image and the animation use different group keys, so each path
                        // stays under its own key when the listening flag flips.
                        impl.Y(-1426196599)
                        val idlePainter = PainterResources.painter(R.drawable.ic_voice_record_idle, p1, 0)
                        // The idle image receives 220f and an extra 48f value. The animation below
                        // receives 260f and no extra value.
                        val micModifier = androidx.compose.foundation.layout.a_2.o(
                            androidx.compose.foundation.layout.c_2.k(companion, 220f),
                            0.0f,
                            0.0f, 0.0f, 48f, 7
                        )
                        impl.Y(-1154374158)
                        // Context, recognizer, intent and launcher are cast to their real types
                        // only on this non-listening path. While listening they are not read at
                        // all.
                        val appContext = this.context as Context
                        val contextChanged = impl.i(appContext)
                        val speechRecognizer = this.recognizer as SpeechRecognizer
                        // The flags are combined with a non-short-circuit or, so impl.i is called
                        // for all four captured objects on every pass, even after one returns
                        // true.
                        val recognizerChanged = contextChanged or impl.i(speechRecognizer)
                        val recognizerIntent = this.intent as Intent
                        val intentChanged = recognizerChanged or impl.i(recognizerIntent)
                        val resultLauncher = this.launcher as ActivityResultLauncher<String>
                        val anyChanged = intentChanged or impl.i(resultLauncher)
                        var onMicClick = impl.N()
                        // A new ScreenActionLambda capturing the four objects is built when any of
                        // them reports a change or nothing was stored yet. Otherwise the earlier
                        // lambda is reused.
                        if (anyChanged || onMicClick === emptyMarker) {
                            onMicClick = ScreenActionLambda(
                                12,
                                appContext,
                                speechRecognizer,
                                recognizerIntent,
                                resultLauncher
                            )
                            impl.i0(onMicClick)
                        }
                        impl.r(false)
                        // The idle image itself is the click target, and a tap runs onMicClick.
                        b1.y_2.q(
                            idlePainter,
                            null,
                            ClickModifiers.clickable(
                                3,
                                micModifier,
                                onMicClick as Function0<Unit>,
                                false
                            ), null, null, 0.0f, null, p1, 48, 120
                        )
                        impl.r(false)
                    } else {
                        impl.Y(-1425731630)
                        // On the listening path, the composition comes from the
                        // CompositionResult's value and the progress from the AnimationProgress's
                        // value.
                        val composition = (spectrumState as CompositionResult).value
                        // Going through Number accepts any numeric progress type; for example, an
                        // Int 1 becomes 1.0f.
                        val progress = ((levelState as AnimationProgress).value as Number).toFloat()
                        val animationModifier = androidx.compose.foundation.layout.c_2.k(companion, 260f)
                        // The animation is drawn at 260f, and the progress is forwarded exactly as
                        // read.
                        TransitComposables.showLottieAnimation(
                            composition,
                            progress,
                            animationModifier, false, false, false, 0, false,
                            null,
                            null,
                            false, 0, p1, 384, 0
                        )
                        impl.r(false)
                    }
                    // These last two r(true) calls match the microphone column's c0 and then the
                    // outer column's c0, in that order.
                    impl.r(true)
                    impl.r(true)
                }
                return
            }
        }
    }
}
