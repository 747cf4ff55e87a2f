/*
 * Builds a permission dialog in Compose: an optional icon, the message text, and two clickable
 * rows, one running onOpenSettings and one running onClose. The kind field picks the branch. Any
 * kind other than 0 draws a rounded surface in the dialog color and gives it a new kind 0 instance
 * with the same icon, message and callbacks, so both levels share one set of inputs. The kind 0
 * branch emits a centered column and fills it in a fixed order: icon, message, settings row, close
 * row. Each row builds a new click handler only when the composer reports a changed callback or an
 * empty slot.
 */
package app.ui.dialog

import U.*

import Q.K0_2
import Q.l3_2
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Composer
import app.compose.color.ColorPalette
import app.compose.modifier.ClickableModifiers
import app.compose.resources.UiComponents
import app.ui.common.ActionLambda
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.sp

class PermissionDialogContent(
    val iconRes: Int?,
    val message: String,
    val onOpenSettings: () -> Unit,
    val onClose: () -> Unit,
    val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Any value other than 0 selects the surface branch, and that branch itself builds the
        // kind 0 instance used as its content.
        when (kind) {
            // Dialog body: optional icon, message and the two action rows
            0 -> {
                // Skip when nothing changed since the last composition
                if ((changed and 3) == 2 && composer.E()) {
                    composer.R()
                } else {
                    // Modifier here is the empty companion, and every modifier chain below starts
                    // from it rather than from a caller-supplied modifier.
                    val modifier = Modifier
                    val mediumSpacing = 16f
                    val columnModifier = androidx.compose.foundation.layout.a_2.o(
                        modifier,
                        0.0f,
                        mediumSpacing,
                        0.0f,
                        24f,
                        5
                    )
                    // The column centers its children along its main axis and horizontally,
                    // through Arrangement.Center and Alignment.CenterHorizontally.
                    val measurePolicy = D.A_2.a(Arrangement.Center, Alignment.CenterHorizontally, composer, 54)
                    val composerImpl = composer
                    // The key hash and the local map are read before the node is emitted because
                    // both are written into it further down.
                    val compositeKeyHash = composerImpl.P
                    val localMap: CompositionLocalMap = composerImpl.n()
                    val materialized = composer.materialize(columnModifier)
                    val nodeFactory = F0.k_2.b
                    // Emit the column node
                    composerImpl.c0()
                    // The O flag chooses between calling m with the node factory and calling l0;
                    // the rest of the node setup runs the same in both cases.
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    U.e_2.J(composer, measurePolicy, F0.k_2.g)
                    U.e_2.J(composer, localMap, F0.k_2.f)
                    val setCompositeKeyHash = F0.k_2.j
                    // The hash is written only when O is set or when the value returned by N()
                    // differs from the hash read earlier; otherwise nothing is written.
                    if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
                        t3.a_2.q(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    U.e_2.J(composer, materialized, F0.k_2.d)
                    // Every Y call with a constant key in this branch is closed by an r(false)
                    // after the block it wraps (icon, settings handler, close handler), so keep
                    // each pair together when moving or removing a block.
                    composerImpl.Y(-1059879584)
                    val iconResId = iconRes
                    // With iconRes null no image call is made and the column starts with the
                    // message, but the Y and r(false) pair around this block still runs.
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
                    composerImpl.r(false)
                    val titleSize = 16.sp
                    val bold = FontWeight(700)
                    val titleColor = ColorPalette.titleText
                    // Message style: 16sp at weight 700 in ColorPalette.titleText. Both row styles
                    // below repeat this call with 14sp, weight 400 and ColorPalette.actionText,
                    // and keep every other argument the same.
                    val titleStyle = O0.M_2(titleColor, titleSize, bold, 0L, null, 3, 0L, null, 16744440)
                    val smallSpacing = 8f
                    // The message gets the same 16f and 8f values used by the column and the rows,
                    // so changing those locals moves every part together.
                    val titleModifier = androidx.compose.foundation.layout.a_2.l(modifier, mediumSpacing, smallSpacing)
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
                    val settingsTextSize = 14.sp
                    val settingsWeight = FontWeight(400)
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
                    // 25f goes on both sides of each row so the settings and close rows line up;
                    // the settings row has 8f and 2f in the other two slots, the close row 4f and
                    // 0f.
                    val sideSpacing = 25f
                    val settingsWidth = androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.a_2.n(modifier, sideSpacing, smallSpacing, sideSpacing, 2f),
                        1.0f
                    )
                    val buttonBackground = ColorPalette.buttonBackground
                    val zero = 0f
                    // RoundedCornerShape takes topStart, topEnd, bottomEnd, bottomStart, so this
                    // row rounds only its top corners by 8dp. The close row rounds only its bottom
                    // corners, so together the two rows form one block with rounded outer corners.
                    val settingsBackground = androidx.compose.foundation.a_2.b(
                        settingsWidth,
                        buttonBackground,
                        RoundedCornerShape(smallSpacing.dp, smallSpacing.dp, zero.dp, zero.dp)
                    )
                    // Both rows end with the same call taking 8f, 12f, 8f, 12f, applied after
                    // their background call.
                    val buttonPadding = 12f
                    val settingsModifier = androidx.compose.foundation.layout.a_2.n(
                        settingsBackground,
                        smallSpacing,
                        buttonPadding,
                        smallSpacing,
                        buttonPadding
                    )
                    // Remembered click handler for the settings row
                    composerImpl.Y(-1059835729)
                    val openSettings = onOpenSettings
                    val settingsChanged = composerImpl.g(openSettings)
                    var settingsRemembered = composerImpl.N()
                    val empty: Any = Composer.Empty
                    // A new ActionLambda of kind 28 is built and handed to i0 only when g reports
                    // that onOpenSettings changed or the value from N() is Composer.Empty;
                    // otherwise the value read from N() becomes the handler.
                    if (settingsChanged || settingsRemembered === empty) {
                        settingsRemembered = ActionLambda(openSettings, 28)
                        composerImpl.i0(settingsRemembered)
                    }
                    // N() returns Any, so the handler is cast to Function0 before it goes to
                    // ClickableModifiers.clickable.
                    val settingsClick = settingsRemembered as Function0<*>
                    composerImpl.r(false)
                    // The settings label becomes clickable through ClickableModifiers.clickable
                    // with settingsModifier and the handler; the close row repeats this with its
                    // own modifier and handler.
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
                    val closeTextSize = 14.sp
                    val closeWeight = FontWeight(400)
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
                    // The close row nests the same four calls as the settings row in one
                    // expression, with 4f and 0f in its first call and only the bottom corners
                    // rounded.
                    val closeModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.c(
                                androidx.compose.foundation.layout.a_2.o(modifier, sideSpacing, 4f, sideSpacing, 0.0f, 8),
                                1.0f
                            ),
                            buttonBackground,
                            RoundedCornerShape(zero.dp, zero.dp, smallSpacing.dp, smallSpacing.dp)
                        ),
                        smallSpacing,
                        buttonPadding,
                        smallSpacing,
                        buttonPadding
                    )
                    // Remembered click handler for the close row
                    composerImpl.Y(-1059807601)
                    val close = onClose
                    val closeChanged = composerImpl.g(close)
                    var closeRemembered = composerImpl.N()
                    // This matches the settings handler step for step; the two differ only in the
                    // callback they capture and the ActionLambda kind, 28 for settings and 29 for
                    // close.
                    if (closeChanged || closeRemembered === empty) {
                        closeRemembered = ActionLambda(close, 29)
                        composerImpl.i0(closeRemembered)
                    }
                    val closeClick = closeRemembered as Function0<*>
                    composerImpl.r(false)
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
                    // The final r call takes true, unlike the r(false) calls that end each Y
                    // block, and it comes after the last row, matching the c0() call that opened
                    // the column.
                    composerImpl.r(true)
                }
            }

            // Dialog surface wrapping the body above
            else -> {
                if ((changed and 3) == 2 && composer.E()) {
                    composer.R()
                } else {
                    val modifier = Modifier
                    val background = ColorPalette.dialogBackground
                    // The same 14f radius goes into both shapes here: the one for the background
                    // and the one passed to b1.r.w.
                    val cornerRadius = 14f
                    val surfaceModifier = b1.r.w(
                        androidx.compose.foundation.a_2.b(modifier, background, RoundedCornerShape(cornerRadius.dp)),
                        1f,
                        RoundedCornerShape(cornerRadius.dp),
                        false,
                        0L,
                        0L,
                        28
                    )
                    // K0_2.d receives the surface modifier and, as content, a new kind 0 instance
                    // with the same iconRes, message and callbacks, wrapped by c0.n_2.c under the
                    // key 649737813.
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
