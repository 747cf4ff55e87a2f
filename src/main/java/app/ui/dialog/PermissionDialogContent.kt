@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.dialog

import androidx.compose.ui.materialize

import Q.K0_2
import Q.l3_2
import U.f0_2
import U.q0_2
import app.compose.color.ColorPalette
import app.compose.modifier.ClickableModifiers
import app.compose.resources.UiComponents
import app.ui.common.ActionLambda
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

/**
 * Renders one of two pieces picked by kind: 0 draws the body, and any other value draws the
 * surface, which builds a kind-0 instance of this class as its content. The same four callbacks
 * and values reach both.
 */
class PermissionDialogContent(
    val iconRes: Int?,
    val message: String,
    val onOpenSettings: () -> Unit,
    val onClose: () -> Unit,
    val kind: Int,
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Every kind other than 0 falls through to the surface branch, so a new kind needs its own
        // case placed above else.
        when (kind) {
            // Dialog body: optional icon, message and the two action rows
            0 -> {
                // Skip when nothing changed since the last composition
                if ((changed and 3) == 2 && (composer as androidx.compose.runtime.Composer).E()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.ui.Modifier
                    val mediumSpacing = 16f
                    // The column gets 16 of top padding and 24 of bottom padding, with no side
                    // padding. The final argument 5 is passed as given.
                    val columnModifier = androidx.compose.foundation.layout.a_2.o(
                        modifier,
                        0.0f,
                        mediumSpacing,
                        0.0f,
                        24f,
                        5
                    )
                    val measurePolicy = D.A_2.a(androidx.compose.foundation.layout.Arrangement.Center, androidx.compose.ui.Alignment.CenterHorizontally, composer, 54)
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    val compositeKeyHash = composerImpl.compoundKeyHash
                    val localMap: q0_2 = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(columnModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // Emit the column node
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written on first insertion, or when the stored value no
                    // longer matches this composition's hash.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                        app.ui2.AppUiUtils.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // This group wraps only the optional icon, so adding or removing the icon does
                    // not shift the slots of the rows below. r(false) closes it.
                    composerImpl.startReplaceGroup(-1059879584)
                    val iconResId = iconRes
                    // A null iconRes leaves out the image entirely. The message still appears
                    // first within the group order.
                    if (iconResId != null) {
                        b1.y_2.q(
                            x0.c_2.M(iconResId, composer, 0),
                            null,
                            null,
                            null,
                            null,
                            0.0f,
                            null,
                            composer,
                            48,
                            124
                        )
                    }
                    composerImpl.endReplaceGroup()
                    val titleSize = androidx.compose.ui.unit.TextUnit(16f, androidx.compose.ui.unit.TextUnitType.Sp)
                    val bold = T0.l(700)
                    val titleColor = ColorPalette.titleText
                    // The title style uses 16 size and weight 700. The button styles below use 14
                    // and 400.
                    val titleStyle = O0.M_2(titleColor, titleSize, bold, 0L, null, 3, 0L, null, 16744440)
                    val smallSpacing = 8f
                    // The message gets 16 of horizontal padding and 8 of vertical padding.
                    val titleModifier = modifier.padding(horizontal = (mediumSpacing).dp, vertical = (smallSpacing).dp)
                    l3_2.b(
                        message,
                        titleModifier,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        titleStyle,
                        composer,
                        48,
                        0,
                        65532
                    )
                    val settingsLabel = UiComponents.stringResource(
                        composer,
                        com.altezo.android.R.string.label_setting_permission
                    )
                    val settingsTextSize = androidx.compose.ui.unit.TextUnit(14f, androidx.compose.ui.unit.TextUnitType.Sp)
                    val settingsWeight = T0.l(400)
                    val buttonTextColor = ColorPalette.actionText
                    val settingsStyle = O0.M_2(
                        buttonTextColor,
                        settingsTextSize,
                        settingsWeight,
                        0L,
                        null,
                        3,
                        0L,
                        null,
                        16744440
                    )
                    // Both action rows use 25 of side margin so their edges line up. The settings
                    // row has 8 above and 2 below, and the close row has 4 above.
                    val sideSpacing = 25f
                    val settingsWidth = androidx.compose.foundation.layout.a_2.n(modifier, sideSpacing, smallSpacing, sideSpacing, 2f).fillMaxWidth(1.0f)
                    val buttonBackground = ColorPalette.buttonBackground
                    val zero = 0f
                    // The settings row passes (8, 8, 0, 0) to the shape call. The close row passes
                    // (0, 0, 8, 8). Together the two rows form one block with the same value on
                    // the outer corners.
                    val settingsBackground = settingsWidth.background(buttonBackground, K.g_2.b(smallSpacing, smallSpacing, zero, zero))
                    val buttonPadding = 12f
                    val settingsModifier = androidx.compose.foundation.layout.a_2.n(
                        settingsBackground,
                        smallSpacing,
                        buttonPadding,
                        smallSpacing,
                        buttonPadding
                    )
                    // Remembered click handler for the settings row
                    composerImpl.startReplaceGroup(-1059835729)
                    val openSettings = onOpenSettings
                    val settingsChanged = composerImpl.changed(openSettings)
                    var settingsRemembered = composerImpl.rememberedValue()
                    val empty: f0_2 = androidx.compose.runtime.Composer.Empty
                    // The empty slot marker is compared by identity, so a handler left over from
                    // an earlier pass is never mistaken for an empty slot.
                    if (settingsChanged || settingsRemembered === empty) {
                        // Kind 28 selects the branch that runs the settings callback. The number
                        // must match a case in ActionLambda.
                        settingsRemembered = ActionLambda(openSettings, 28)
                        composerImpl.updateRememberedValue(settingsRemembered)
                    }
                    val settingsClick = settingsRemembered as Function0<*>
                    composerImpl.endReplaceGroup()
                    // Flag 0 is passed here, unlike 48 for the title. Changed bits for the
                    // clickable modifier are therefore not forwarded.
                    l3_2.b(
                        settingsLabel,
                        ClickableModifiers.clickable(3, settingsModifier, settingsClick, false),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        settingsStyle,
                        composer,
                        0,
                        0,
                        65532
                    )
                    val closeLabel = UiComponents.stringResource(
                        composer,
                        com.altezo.android.R.string.close
                    )
                    val closeTextSize = androidx.compose.ui.unit.TextUnit(14f, androidx.compose.ui.unit.TextUnitType.Sp)
                    val closeWeight = T0.l(400)
                    val closeStyle = O0.M_2(
                        buttonTextColor,
                        closeTextSize,
                        closeWeight,
                        0L,
                        null,
                        3,
                        0L,
                        null,
                        16744440
                    )
                    val closeModifier = androidx.compose.foundation.layout.a_2.n(
                        (androidx.compose.foundation.layout.a_2.o(modifier, sideSpacing, 4f, sideSpacing, 0.0f, 8).fillMaxWidth(1.0f)).background(buttonBackground, K.g_2.b(zero, zero, smallSpacing, smallSpacing)),
                        smallSpacing,
                        buttonPadding,
                        smallSpacing,
                        buttonPadding
                    )
                    // Remembered click handler for the close row
                    composerImpl.startReplaceGroup(-1059807601)
                    val close = onClose
                    val closeChanged = composerImpl.changed(close)
                    var closeRemembered = composerImpl.rememberedValue()
                    if (closeChanged || closeRemembered === empty) {
                        // Kind 29 selects the close branch of ActionLambda.
                        closeRemembered = ActionLambda(close, 29)
                        composerImpl.updateRememberedValue(closeRemembered)
                    }
                    val closeClick = closeRemembered as Function0<*>
                    composerImpl.endReplaceGroup()
                    l3_2.b(
                        closeLabel,
                        ClickableModifiers.clickable(3, closeModifier, closeClick, false),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        closeStyle,
                        composer,
                        0,
                        0,
                        65532
                    )
                    // This closes the column node opened by c0 above. It runs only on the
                    // non-skipped path.
                    composerImpl.endNode()
                }
            }

            // Dialog surface wrapping the body above
            else -> {
                // This is the same skip rule as the body: bits 0 and 1 of changed must equal 2.
                if ((changed and 3) == 2 && (composer as androidx.compose.runtime.Composer).E()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.ui.Modifier
                    val background = ColorPalette.dialogBackground
                    val cornerRadius = 14f
                    // The same corner value, 14, goes both to the background shape and to the
                    // second shape here, so the fill and the outline stay matched.
                    val surfaceModifier = b1.r.w(
                        modifier.background(background, K.g_2.a(cornerRadius)),
                        1f,
                        K.g_2.a(cornerRadius),
                        false,
                        0L,
                        0L,
                        28
                    )
                    K0_2.d(
                        surfaceModifier,
                        null,
                        0L,
                        0L,
                        null,
                        0.0f,
                        c0.n_2.c(
                            649737813,
                            PermissionDialogContent(
                                iconRes,
                                message,
                                onOpenSettings,
                                onClose,
                                0,
                            ),
                            composer
                        ),
                        composer,
                        1572864,
                        62
                    )
                }
            }
        }
    }
}
