@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.timetable.select

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import Q.K0_2
import Q.l3_2
import androidx.compose.foundation.layout.LayoutWeightElement
import app.compose.color.ColorPalette
import app.compose.resources.UiComponents
import app.route.compose.ClickAction
import app.text.ComposeUtils
import app.ui.dialog.ClickCallbackLambda
import app.ui2.ComposeSections
import com.altezo.android.R

/**
 * Composable content of the intro pages (location, notification, settings, features)
 * and of the close / clear icons; [variant] selects which one is drawn.
 */
class IntroPermissionContent(
    @JvmField val onClick: Function0<Unit>,
    @JvmField val variant: Int
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {

    override fun invoke(composable: androidx.compose.runtime.Composer, changed: Int) {
        when (variant) {
            0, 1 -> {
                // Every variant starts with this same test, and only when it fails is the content
                // built. Keep the mask at 3 and the value at 2 in step across all branches.
                if ((changed and 3) == 2 && (composable as androidx.compose.runtime.Composer).E()) {
                    (composable as androidx.compose.runtime.Composer).R()
                } else {
                    // Variants 0 and 1 draw the same close icon and call onClick directly, with no
                    // remembered wrapper.
                    val iconResource = x0.c_2.M(R.drawable.close_nuri, composable, 0)
                    val contentScale = D0.j_2.f
                    // The icon is tappable only through debouncedClickable, so quick repeat taps
                    // are meant to be filtered rather than each calling onClick.
                    b1.y_2.q(iconResource,
                        null,
                        ComposeUtils.debouncedClickable(3, androidx.compose.ui.Modifier, onClick, false),
                        null,
                        contentScale,
                        0.0f,
                        null,
                        composable,
                        24624,
                        104)
                }
            }

            // This is the location permission page body. Variant 3 wraps it in a card, so changes
            // here show up only through variant 3.
            2 -> {
                if ((changed and 3) == 2 && (composable as androidx.compose.runtime.Composer).E()) {
                    (composable as androidx.compose.runtime.Composer).R()
                } else {
                    val modifierCompanion = androidx.compose.ui.Modifier
                    // The full-width column is padded 25 by 24. The inner column then takes the
                    // remaining weight, which pushes the button below it down to the bottom.
                    val modifierOnlyWidth3 = modifierCompanion.fillMaxWidth(1.0f)
                    val modifierL = modifierOnlyWidth3.padding(horizontal = 25f.dp, vertical = 24f.dp)
                    val arrangement = androidx.compose.foundation.layout.Arrangement.Top
                    val columnMeasurePolicy3 = D.A_2.a(arrangement, androidx.compose.ui.Alignment.Start, composable, 0)
                    val composerImpl2 = composable as androidx.compose.runtime.Composer
                    val compositeHash4 = composerImpl2.compoundKeyHash
                    val localCompositionContext2 = composerImpl2.currentCompositionLocalMap
                    val composed4 = composable.materialize(modifierL)
                    val setComposable4 = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // Each c0 call opens a layout node and must be matched by one r(true) later.
                    // This branch opens two nodes (outer and weighted column), which the r(true)
                    // calls at the two marked places close.
                    composerImpl2.startReusableNode()
                    // On the first build the node is created with setComposable4. On later passes
                    // the existing node is reused, and only its properties below are set again.
                    if (composerImpl2.inserting) {
                        composerImpl2.createNode(setComposable4)
                    } else {
                        composerImpl2.useNode()
                    }
                    // The measure policy, composition context and modifier are written in this
                    // order for every node. The hash update sits between them only when the node
                    // is new or the stored hash differs.
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composable).set(columnMeasurePolicy3, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composable).set(localCompositionContext2, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val updateBlock4 = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl2.inserting || composerImpl2.rememberedValue() != compositeHash4) {
                        app.ui2.AppUiUtils.updateCompositeKeyHash(compositeHash4, composerImpl2, compositeHash4, updateBlock4)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composable).set(composed4, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // The weight is a constant 1.0, so this check always passes. It guards against
                    // the weight being changed to zero or a negative value.
                    require(1.0f > 0.0) { "invalid weight 1.0; must be greater than zero" }
                    // coerceAtMost(Float.MAX_VALUE) leaves 1.0 unchanged and only caps an
                    // unbounded weight.
                    val modifierM = b1.a_2.M(LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), false), b1.a_2.L(composable))
                    // The inner column uses a different alignment (androidx.compose.ui.Alignment.CenterHorizontally rather than m) and
                    // flag 48 from the outer one, so its children are aligned differently.
                    val columnMeasurePolicy4 = D.A_2.a(arrangement, androidx.compose.ui.Alignment.CenterHorizontally, composable, 48)
                    val compositeHash5 = composerImpl2.compoundKeyHash
                    val localCompositionContext3 = composerImpl2.currentCompositionLocalMap
                    val composed5 = composable.materialize(modifierM)
                    composerImpl2.startReusableNode()
                    if (composerImpl2.inserting) {
                        composerImpl2.createNode(setComposable4)
                    } else {
                        composerImpl2.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composable).set(columnMeasurePolicy4, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composable).set(localCompositionContext3, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    if (composerImpl2.inserting || composerImpl2.rememberedValue() != compositeHash5) {
                        app.ui2.AppUiUtils.updateCompositeKeyHash(compositeHash5, composerImpl2, compositeHash5, updateBlock4)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composable).set(composed5, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // The page title uses size 17 with line height 27.2, the same as the other
                    // pages' titles, so keep them matching.
                    l3_2.b(
                        UiComponents.stringResource(composable, R.string.label_intro_location_permission), modifierCompanion.fillMaxWidth(1.0f), ColorPalette.textPrimary, 17.sp, null, T0.l.f, null, 0L, null, Z0.i_2(3), b1.v_2.x(27.2), 0, false, 0, 0, null, null, composable, 200112, 6, 129488)
                    // There is 33 between the title and the illustration.
                    D.d_2.b(composable, modifierCompanion.height(33f.dp))
                    b1.y_2.q(x0.c_2.M(R.drawable.img_intro_location_permission, composable, 0), null, null, null, null, 0.0f, null, composable, 48, 124)
                    // The second text gets its own 33.5 offset through t3.a_2.l before it is shown
                    // at size 15 with line height 22.5.
                    l3_2.b(
                        t3.a_2.l(modifierCompanion, 33.5f, composable, R.string.label_intro_location_permission_2, composable), modifierCompanion.fillMaxWidth(1.0f), ColorPalette.textPrimary, 15.sp, null, T0.l.c, null, 0L, null, Z0.i_2(3), b1.v_2.x(22.5), 0, false, 0, 0, null, null, composable, 200112, 6, 129488)
                    // This closes the weighted inner column. The button after it belongs to the
                    // outer column, below the weighted area.
                    composerImpl2.endNode()
                    ComposeSections.ClickableCard(null,
                        null,
                        t3.a_2.l(modifierCompanion, 20f, composable, R.string.label_next_action, composable),
                        ColorPalette.buttonLabel,
                        0L,
                        n0.t_2(ColorPalette.buttonFill),
                        b1.u_2(15.sp),
                        false,
                        null,
                        false,
                        onClick,
                        null,
                        composable,
                        1772544,
                        0,
                        2963)
                    // This closes the outer column opened at the start of this branch.
                    composerImpl2.endNode()
                }
            }

            // This is the card that holds variant 2. The numeric key passed to c0.n_2.c belongs to
            // this one lambda and must differ from the keys of the other card variants.
            3 -> {
                if ((changed and 3) == 2 && (composable as androidx.compose.runtime.Composer).E()) {
                    (composable as androidx.compose.runtime.Composer).R()
                } else {
                    // The card is full width with 24 padding and corner size 20. Variants 5, 7, 9
                    // and 11 repeat this frame with different inner content.
                    K0_2.d((androidx.compose.ui.Modifier.fillMaxWidth(1.0f)).padding(24f.dp),
                        androidx.compose.foundation.shape.RoundedCornerShape(20.dp),
                        0L,
                        0L,
                        null,
                        0,
                        androidx.compose.runtime.internal.composableLambda(composable, -862155697, true, IntroPermissionContent(onClick, 2)),
                        composable,
                        1769478,
                        28)
                }
            }

            // This is the notification permission page body, wrapped by variant 5. It opens three
            // nodes (outer column, weighted column, box), so three r(true) calls close them.
            4 -> {
                if ((changed and 3) == 2 && (composable as androidx.compose.runtime.Composer).E()) {
                    (composable as androidx.compose.runtime.Composer).R()
                } else {
                    val modifierCompanion2 = androidx.compose.ui.Modifier
                    val modifierOnlyWidth5 = modifierCompanion2.fillMaxWidth(1.0f)
                    val modifierL3 = modifierOnlyWidth5.padding(horizontal = 25f.dp, vertical = 24f.dp)
                    val arrangement = androidx.compose.foundation.layout.Arrangement.Top
                    val columnMeasurePolicy6 = D.A_2.a(arrangement, androidx.compose.ui.Alignment.Start, composable, 0)
                    val composerImpl4 = composable as androidx.compose.runtime.Composer
                    val compositeHash6 = composerImpl4.compoundKeyHash
                    val localCompositionContext4 = composerImpl4.currentCompositionLocalMap
                    val composed6 = composable.materialize(modifierL3)
                    val setComposable6 = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composerImpl4.startReusableNode()
                    if (composerImpl4.inserting) {
                        composerImpl4.createNode(setComposable6)
                    } else {
                        composerImpl4.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composable).set(columnMeasurePolicy6, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composable).set(localCompositionContext4, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val updateBlock6 = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl4.inserting || composerImpl4.rememberedValue() != compositeHash6) {
                        app.ui2.AppUiUtils.updateCompositeKeyHash(compositeHash6, composerImpl4, compositeHash6, updateBlock6)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composable).set(composed6, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    require(1.0f > 0.0) { "invalid weight 1.0; must be greater than zero" }
                    val modifierM3 = b1.a_2.M(LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), false), b1.a_2.L(composable))
                    val columnMeasurePolicy7 = D.A_2.a(arrangement, androidx.compose.ui.Alignment.CenterHorizontally, composable, 48)
                    val compositeHash7 = composerImpl4.compoundKeyHash
                    val localCompositionContext5 = composerImpl4.currentCompositionLocalMap
                    val composed7 = composable.materialize(modifierM3)
                    composerImpl4.startReusableNode()
                    if (composerImpl4.inserting) {
                        composerImpl4.createNode(setComposable6)
                    } else {
                        composerImpl4.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composable).set(columnMeasurePolicy7, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composable).set(localCompositionContext5, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    if (composerImpl4.inserting || composerImpl4.rememberedValue() != compositeHash7) {
                        app.ui2.AppUiUtils.updateCompositeKeyHash(compositeHash7, composerImpl4, compositeHash7, updateBlock6)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composable).set(composed7, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    l3_2.b(UiComponents.stringResource(composable, R.string.label_intro_notification_permission), modifierCompanion2.fillMaxWidth(1.0f), ColorPalette.textPrimary, 17.sp, null, T0.l.f, null, 0L, null, Z0.i_2(3), b1.v_2.x(27.2), 0, false, 0, 0, null, null, composable, 200112, 6, 129488)
                    // Y and r(false) here form an empty group with nothing between them. The pair
                    // must stay together so the group key stays balanced.
                    composerImpl4.startReplaceGroup(1861611913)
                    composerImpl4.endReplaceGroup()
                    // The same 32 is used above and below the illustration, so changing it changes
                    // both gaps.
                    val spacing = 32f
                    D.d_2.b(composable, modifierCompanion2.height(spacing.dp))
                    b1.y_2.q(x0.c_2.M(R.drawable.img_intro_notification_permission, composable, 0), null, null, null, null, 0.0f, null, composable, 48, 124)
                    D.d_2.b(composable, modifierCompanion2.height(spacing.dp))
                    val modifierOnlyWidth6 = modifierCompanion2.fillMaxWidth(1.0f)
                    // This box holds only the second notification text, full width with alignment
                    // androidx.compose.ui.Alignment.Center.
                    val boxMeasurePolicy4 = D.t_2.e(androidx.compose.ui.Alignment.Center, false)
                    val compositeHash8 = composerImpl4.compoundKeyHash
                    val localCompositionContext6 = composerImpl4.currentCompositionLocalMap
                    val composed8 = composable.materialize(modifierOnlyWidth6)
                    composerImpl4.startReusableNode()
                    if (composerImpl4.inserting) {
                        composerImpl4.createNode(setComposable6)
                    } else {
                        composerImpl4.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composable).set(boxMeasurePolicy4, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composable).set(localCompositionContext6, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    if (composerImpl4.inserting || composerImpl4.rememberedValue() != compositeHash8) {
                        app.ui2.AppUiUtils.updateCompositeKeyHash(compositeHash8, composerImpl4, compositeHash8, updateBlock6)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composable).set(composed8, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // The text is wrapped by c_2.r with mode 3 inside the box. It uses the smaller
                    // size 13 and line height 19.5, and a different text alignment (5) from the
                    // title.
                    l3_2.b(UiComponents.stringResource(composable, R.string.label_intro_notification_permission_2), androidx.compose.foundation.layout.c_2.r(modifierCompanion2.fillMaxWidth(1.0f), null, 3), ColorPalette.textPrimary, 13.sp, null, T0.l.c, null, 0L, null, Z0.i_2(5), b1.v_2.x(19.5), 0, false, 0, 0, null, null, composable, 200112, 6, 129488)
                    // The first r(true) closes the box and the second closes the weighted column.
                    // The button then lands in the outer column.
                    composerImpl4.endNode()
                    composerImpl4.endNode()
                    ComposeSections.ClickableCard(null,
                        null,
                        t3.a_2.l(modifierCompanion2, 10f, composable, R.string.label_next_action, composable),
                        ColorPalette.buttonLabel,
                        0L,
                        n0.t_2(ColorPalette.buttonFill),
                        b1.u_2(15.sp),
                        false,
                        null,
                        false,
                        onClick,
                        null,
                        composable,
                        1772544,
                        0,
                        2963)
                    // This closes the outer column of variant 4.
                    composerImpl4.endNode()
                }
            }

            // This card wraps variant 4 using the same frame as variant 3.
            5 -> {
                if ((changed and 3) == 2 && (composable as androidx.compose.runtime.Composer).E()) {
                    (composable as androidx.compose.runtime.Composer).R()
                } else {
                    val modifierK = (androidx.compose.ui.Modifier.fillMaxWidth(1.0f)).padding(24f.dp)
                    val cardContent = androidx.compose.runtime.internal.composableLambda(composable, -169009959, true, IntroPermissionContent(onClick, 4))
                    K0_2.d(modifierK, androidx.compose.foundation.shape.RoundedCornerShape(20.dp), 0L, 0L, null, 0, cardContent, composable, 1769478, 28)
                }
            }

            // This is the page for opening location settings, wrapped by variant 7.
            6 -> {
                if ((changed and 3) == 2 && (composable as androidx.compose.runtime.Composer).E()) {
                    (composable as androidx.compose.runtime.Composer).R()
                } else {
                    val modifierCompanion3 = androidx.compose.ui.Modifier
                    val modifierOnlyWidth8 = modifierCompanion3.fillMaxWidth(1.0f)
                    // 26 is used three times: as the column padding, as the gap after the title,
                    // and as the offset passed with the second text. Changing it moves all three.
                    val spacing = 26f
                    val modifierK2 = modifierOnlyWidth8.padding(spacing.dp)
                    val arrangement = androidx.compose.foundation.layout.Arrangement.Top
                    val columnMeasurePolicy10 = D.A_2.a(arrangement, androidx.compose.ui.Alignment.Start, composable, 0)
                    val composerImpl6 = composable as androidx.compose.runtime.Composer
                    val compositeHash10 = composerImpl6.compoundKeyHash
                    val localCompositionContext8 = composerImpl6.currentCompositionLocalMap
                    val composed11 = composable.materialize(modifierK2)
                    val setComposable10 = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composerImpl6.startReusableNode()
                    if (composerImpl6.inserting) {
                        composerImpl6.createNode(setComposable10)
                    } else {
                        composerImpl6.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composable).set(columnMeasurePolicy10, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composable).set(localCompositionContext8, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val updateBlock7 = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl6.inserting || composerImpl6.rememberedValue() != compositeHash10) {
                        app.ui2.AppUiUtils.updateCompositeKeyHash(compositeHash10, composerImpl6, compositeHash10, updateBlock7)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composable).set(composed11, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    require(1.0f > 0.0) { "invalid weight 1.0; must be greater than zero" }
                    val modifierM4 = b1.a_2.M(LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), false), b1.a_2.L(composable))
                    val columnMeasurePolicy11 = D.A_2.a(arrangement, androidx.compose.ui.Alignment.CenterHorizontally, composable, 48)
                    val compositeHash11 = composerImpl6.compoundKeyHash
                    val localCompositionContext9 = composerImpl6.currentCompositionLocalMap
                    val composed12 = composable.materialize(modifierM4)
                    composerImpl6.startReusableNode()
                    if (composerImpl6.inserting) {
                        composerImpl6.createNode(setComposable10)
                    } else {
                        composerImpl6.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composable).set(columnMeasurePolicy11, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composable).set(localCompositionContext9, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    if (composerImpl6.inserting || composerImpl6.rememberedValue() != compositeHash11) {
                        app.ui2.AppUiUtils.updateCompositeKeyHash(compositeHash11, composerImpl6, compositeHash11, updateBlock7)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composable).set(composed12, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // The title text here goes through t3.a_2.l with 16, unlike variant 2, which
                    // uses the plain string resource.
                    l3_2.b(t3.a_2.l(modifierCompanion3, 16f, composable, R.string.label_intro_open_setting_location_permission, composable), modifierCompanion3.fillMaxWidth(1.0f), ColorPalette.textPrimary, 17.sp, null, T0.l.f, null, 0L, null, Z0.i_2(3), b1.v_2.x(27.2), 0, false, 0, 0, null, null, composable, 200112, 6, 129488)
                    D.d_2.b(composable, modifierCompanion3.height(spacing.dp))
                    b1.y_2.q(x0.c_2.M(R.drawable.img_intro_open_setting_location_permission, composable, 0), null, null, null, null, 0.0f, null, composable, 48, 124)
                    l3_2.b(t3.a_2.l(modifierCompanion3, spacing, composable, R.string.label_intro_open_setting_location_permission_2, composable), modifierCompanion3.fillMaxWidth(1.0f), ColorPalette.textPrimary, 15.sp, null, T0.l.c, null, 0L, null, Z0.i_2(5), b1.v_2.x(22.5), 0, false, 0, 0, null, null, composable, 200112, 6, 129488)
                    composerImpl6.endNode()
                    // This button's label leads to the OS settings screen instead of "next". Its
                    // click still goes to onClick unchanged.
                    ComposeSections.ClickableCard(null,
                        null,
                        t3.a_2.l(modifierCompanion3, 28f, composable, R.string.label_to_the_OS_settings_screen, composable),
                        ColorPalette.buttonLabel,
                        0L,
                        n0.t_2(ColorPalette.buttonFill),
                        b1.u_2(15.sp),
                        false,
                        null,
                        false,
                        onClick,
                        null,
                        composable,
                        1772544,
                        0,
                        2963)
                    composerImpl6.endNode()
                }
            }

            // This card wraps variant 6.
            7 -> {
                if ((changed and 3) == 2 && (composable as androidx.compose.runtime.Composer).E()) {
                    (composable as androidx.compose.runtime.Composer).R()
                } else {
                    val modifierK3 = (androidx.compose.ui.Modifier.fillMaxWidth(1.0f)).padding(24f.dp)
                    val cardContent = androidx.compose.runtime.internal.composableLambda(composable, -766913415, true, IntroPermissionContent(onClick, 6))
                    K0_2.d(modifierK3, androidx.compose.foundation.shape.RoundedCornerShape(20.dp), 0L, 0L, null, 0, cardContent, composable, 1769478, 28)
                }
            }

            // This is the page for opening notification settings, wrapped by variant 9. It has 24
            // padding on all sides instead of the 25 by 24 of variants 2 and 4.
            8 -> {
                if ((changed and 3) == 2 && (composable as androidx.compose.runtime.Composer).E()) {
                    (composable as androidx.compose.runtime.Composer).R()
                } else {
                    val modifierCompanion4 = androidx.compose.ui.Modifier
                    val modifierK4 = (modifierCompanion4.fillMaxWidth(1.0f)).padding(24f.dp)
                    val arrangement = androidx.compose.foundation.layout.Arrangement.Top
                    val columnMeasurePolicy12 = D.A_2.a(arrangement, androidx.compose.ui.Alignment.Start, composable, 0)
                    val composerImpl8 = composable as androidx.compose.runtime.Composer
                    val compositeHash12 = composerImpl8.compoundKeyHash
                    val localCompositionContext10 = composerImpl8.currentCompositionLocalMap
                    val composed14 = composable.materialize(modifierK4)
                    val setComposable12 = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composerImpl8.startReusableNode()
                    if (composerImpl8.inserting) {
                        composerImpl8.createNode(setComposable12)
                    } else {
                        composerImpl8.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composable).set(columnMeasurePolicy12, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composable).set(localCompositionContext10, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val updateBlock8 = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl8.inserting || composerImpl8.rememberedValue() != compositeHash12) {
                        app.ui2.AppUiUtils.updateCompositeKeyHash(compositeHash12, composerImpl8, compositeHash12, updateBlock8)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composable).set(composed14, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    require(1.0f > 0.0) { "invalid weight 1.0; must be greater than zero" }
                    val modifierM5 = b1.a_2.M(LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), false), b1.a_2.L(composable))
                    val columnMeasurePolicy13 = D.A_2.a(arrangement, androidx.compose.ui.Alignment.CenterHorizontally, composable, 48)
                    val compositeHash13 = composerImpl8.compoundKeyHash
                    val localCompositionContext11 = composerImpl8.currentCompositionLocalMap
                    val composed15 = composable.materialize(modifierM5)
                    composerImpl8.startReusableNode()
                    if (composerImpl8.inserting) {
                        composerImpl8.createNode(setComposable12)
                    } else {
                        composerImpl8.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composable).set(columnMeasurePolicy13, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composable).set(localCompositionContext11, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    if (composerImpl8.inserting || composerImpl8.rememberedValue() != compositeHash13) {
                        app.ui2.AppUiUtils.updateCompositeKeyHash(compositeHash13, composerImpl8, compositeHash13, updateBlock8)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composable).set(composed15, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    l3_2.b(t3.a_2.l(modifierCompanion4, 16f, composable, R.string.label_intro_notification_permission, composable), modifierCompanion4.fillMaxWidth(1.0f), ColorPalette.textPrimary, 17.sp, null, T0.l.f, null, 0L, null, Z0.i_2(3), b1.v_2.x(27.2), 0, false, 0, 0, null, null, composable, 200112, 6, 129488)
                    // There is 43 between the title and the illustration, larger than on the other
                    // pages.
                    D.d_2.b(composable, modifierCompanion4.height(43f.dp))
                    b1.y_2.q(x0.c_2.M(R.drawable.img_intro_open_setting_notification_permission, composable, 0), null, null, null, null, 0.0f, null, composable, 48, 124)
                    // The text after the image gets an 80 offset through t3.a_2.l. No separate
                    // spacer is used here.
                    l3_2.b(t3.a_2.l(modifierCompanion4, 80f, composable, R.string.label_intro_open_setting_notification_permission, composable), modifierCompanion4.fillMaxWidth(1.0f), ColorPalette.textPrimary, 15.sp, null, T0.l.c, null, 0L, null, Z0.i_2(5), b1.v_2.x(22.5), 0, false, 0, 0, null, null, composable, 200112, 6, 129488)
                    composerImpl8.endNode()
                    ComposeSections.ClickableCard(null,
                        null,
                        t3.a_2.l(modifierCompanion4, 28f, composable, R.string.label_to_the_OS_settings_screen, composable),
                        ColorPalette.buttonLabel,
                        0L,
                        n0.t_2(ColorPalette.buttonFill),
                        b1.u_2(15.sp),
                        false,
                        null,
                        false,
                        onClick,
                        null,
                        composable,
                        1772544,
                        0,
                        2963)
                    composerImpl8.endNode()
                }
            }

            // This card wraps variant 8.
            9 -> {
                if ((changed and 3) == 2 && (composable as androidx.compose.runtime.Composer).E()) {
                    (composable as androidx.compose.runtime.Composer).R()
                } else {
                    val modifierK5 = (androidx.compose.ui.Modifier.fillMaxWidth(1.0f)).padding(24f.dp)
                    val cardContent = androidx.compose.runtime.internal.composableLambda(composable, 1443250179, true, IntroPermissionContent(onClick, 8))
                    K0_2.d(modifierK5, androidx.compose.foundation.shape.RoundedCornerShape(20.dp), 0L, 0L, null, 0, cardContent, composable, 1769478, 28)
                }
            }

            // This is the features page, wrapped by variant 11. It shows an illustration and a
            // single try-it-now button.
            10 -> {
                if ((changed and 3) == 2 && (composable as androidx.compose.runtime.Composer).E()) {
                    (composable as androidx.compose.runtime.Composer).R()
                } else {
                    val modifierCompanion5 = androidx.compose.ui.Modifier
                    val modifierOnlyWidth12 = modifierCompanion5.fillMaxWidth(1.0f)
                    val modifierL5 = modifierOnlyWidth12.padding(horizontal = 25f.dp, vertical = 24f.dp)
                    val arrangement = androidx.compose.foundation.layout.Arrangement.Top
                    val columnMeasurePolicy15 = D.A_2.a(arrangement, androidx.compose.ui.Alignment.Start, composable, 0)
                    val composerImpl10 = composable as androidx.compose.runtime.Composer
                    val compositeHash15 = composerImpl10.compoundKeyHash
                    val localCompositionContext13 = composerImpl10.currentCompositionLocalMap
                    val composed17 = composable.materialize(modifierL5)
                    val setComposable15 = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composerImpl10.startReusableNode()
                    if (composerImpl10.inserting) {
                        composerImpl10.createNode(setComposable15)
                    } else {
                        composerImpl10.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composable).set(columnMeasurePolicy15, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composable).set(localCompositionContext13, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val updateBlock9 = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl10.inserting || composerImpl10.rememberedValue() != compositeHash15) {
                        app.ui2.AppUiUtils.updateCompositeKeyHash(compositeHash15, composerImpl10, compositeHash15, updateBlock9)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composable).set(composed17, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    require(1.0f > 0.0) { "invalid weight 1.0; must be greater than zero" }
                    val modifierM6 = b1.a_2.M(LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), false), b1.a_2.L(composable))
                    val columnMeasurePolicy16 = D.A_2.a(arrangement, androidx.compose.ui.Alignment.CenterHorizontally, composable, 48)
                    val compositeHash16 = composerImpl10.compoundKeyHash
                    val localCompositionContext14 = composerImpl10.currentCompositionLocalMap
                    val composed18 = composable.materialize(modifierM6)
                    composerImpl10.startReusableNode()
                    if (composerImpl10.inserting) {
                        composerImpl10.createNode(setComposable15)
                    } else {
                        composerImpl10.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composable).set(columnMeasurePolicy16, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composable).set(localCompositionContext14, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    if (composerImpl10.inserting || composerImpl10.rememberedValue() != compositeHash16) {
                        app.ui2.AppUiUtils.updateCompositeKeyHash(compositeHash16, composerImpl10, compositeHash16, updateBlock9)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composable).set(composed18, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    l3_2.b(t3.a_2.l(modifierCompanion5, 30f, composable, R.string.label_intro_various_functions, composable), modifierCompanion5.fillMaxWidth(1.0f), ColorPalette.textPrimary, 17.sp, null, T0.l.f, null, 0L, null, Z0.i_2(3), b1.v_2.x(27.2), 0, false, 0, 0, null, null, composable, 200112, 6, 129488)
                    D.d_2.b(composable, modifierCompanion5.height(32f.dp))
                    b1.y_2.q(x0.c_2.M(R.drawable.img_various_functions, composable, 0), null, null, null, null, 0.0f, null, composable, 48, 124)
                    composerImpl10.endNode()
                    // Unlike the other buttons, this one passes null for the text-size argument
                    // and uses different flag values. The two must stay consistent with each
                    // other.
                    ComposeSections.ClickableCard(null, null, t3.a_2.l(modifierCompanion5, 60f, composable, R.string.label_try_it_now, composable), ColorPalette.buttonLabel, 0L, n0.t_2(ColorPalette.buttonFill), null, false, null, false, onClick, null, composable, 199680, 0, 3027)
                    composerImpl10.endNode()
                }
            }

            // This card wraps variant 10.
            11 -> {
                if ((changed and 3) == 2 && (composable as androidx.compose.runtime.Composer).E()) {
                    (composable as androidx.compose.runtime.Composer).R()
                } else {
                    val modifierK7 = (androidx.compose.ui.Modifier.fillMaxWidth(1.0f)).padding(24f.dp)
                    val cardContent = androidx.compose.runtime.internal.composableLambda(composable, 93454403, true, IntroPermissionContent(onClick, 10))
                    K0_2.d(modifierK7, androidx.compose.foundation.shape.RoundedCornerShape(20.dp), 0L, 0L, null, 0, cardContent, composable, 1769478, 28)
                }
            }

            // This close icon remembers its click wrapper instead of calling onClick directly.
            12 -> {
                if ((changed and 3) == 2 && (composable as androidx.compose.runtime.Composer).E()) {
                    (composable as androidx.compose.runtime.Composer).R()
                } else {
                    val iconResource2 = x0.c_2.M(R.drawable.ic_close_2, composable, 0)
                    val modifierCompanion6 = androidx.compose.ui.Modifier
                    val composerImpl12 = composable as androidx.compose.runtime.Composer
                    // The Y group key opened here is closed by the r(false) after the remembered
                    // value is read.
                    composerImpl12.startReplaceGroup(-486323038)
                    val changed6 = composerImpl12.changed(onClick)
                    var objC6 = composerImpl12.rememberedValue()
                    // A new ClickCallbackLambda is built and stored only when onClick changed or
                    // the slot still holds the empty marker androidx.compose.runtime.Composer.Empty. Otherwise the stored wrapper
                    // is reused across passes.
                    if (changed6 || objC6 === androidx.compose.runtime.Composer.Empty) {
                        // The 16 selects the wrapper's behaviour. Variants 13 and 14 pass 13 and
                        // 14 to ClickAction instead.
                        objC6 = ClickCallbackLambda(onClick, 16)
                        composerImpl12.updateRememberedValue(objC6)
                    }
                    // The cast relies on only Function0 values ever being stored in this slot.
                    @Suppress("UNCHECKED_CAST")
                    val function = objC6 as Function0<Unit>
                    composerImpl12.endReplaceGroup()
                    b1.y_2.q(iconResource2, null, ComposeUtils.debouncedClickable(3, modifierCompanion6, function, false), null, null, 0.0f, null, composerImpl12, 48, 120)
                }
            }

            // This is the same icon and caching pattern as variant 12, but the wrapper is a
            // ClickAction with 13 and the group key is different.
            13 -> {
                if ((changed and 3) == 2 && (composable as androidx.compose.runtime.Composer).E()) {
                    (composable as androidx.compose.runtime.Composer).R()
                } else {
                    val iconResource3 = x0.c_2.M(R.drawable.ic_close_2, composable, 0)
                    val modifierCompanion7 = androidx.compose.ui.Modifier
                    val composerImpl14 = composable as androidx.compose.runtime.Composer
                    composerImpl14.startReplaceGroup(-630586774)
                    val changed7 = composerImpl14.changed(onClick)
                    var objC7 = composerImpl14.rememberedValue()
                    if (changed7 || objC7 === androidx.compose.runtime.Composer.Empty) {
                        objC7 = ClickAction(onClick, 13)
                        composerImpl14.updateRememberedValue(objC7)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val function = objC7 as Function0<Unit>
                    composerImpl14.endReplaceGroup()
                    b1.y_2.q(iconResource3, null, ComposeUtils.debouncedClickable(3, modifierCompanion7, function, false), null, null, 0.0f, null, composerImpl14, 48, 120)
                }
            }

            // This is the same as variant 13, with ClickAction 14 and its own group key.
            14 -> {
                if ((changed and 3) == 2 && (composable as androidx.compose.runtime.Composer).E()) {
                    (composable as androidx.compose.runtime.Composer).R()
                } else {
                    val iconResource4 = x0.c_2.M(R.drawable.ic_close_2, composable, 0)
                    val modifierCompanion8 = androidx.compose.ui.Modifier
                    val composerImpl16 = composable as androidx.compose.runtime.Composer
                    composerImpl16.startReplaceGroup(1069317193)
                    val changed8 = composerImpl16.changed(onClick)
                    var objC8 = composerImpl16.rememberedValue()
                    if (changed8 || objC8 === androidx.compose.runtime.Composer.Empty) {
                        objC8 = ClickAction(onClick, 14)
                        composerImpl16.updateRememberedValue(objC8)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val function = objC8 as Function0<Unit>
                    composerImpl16.endReplaceGroup()
                    b1.y_2.q(iconResource4, null, ComposeUtils.debouncedClickable(3, modifierCompanion8, function, false), null, null, 0.0f, null, composerImpl16, 48, 120)
                }
            }

            else -> {
                // Every variant number not listed above ends up here, including negative values,
                // so an unknown variant shows the text-delete icon.
                if ((changed and 3) == 2 && (composable as androidx.compose.runtime.Composer).E()) {
                    (composable as androidx.compose.runtime.Composer).R()
                } else {
                    val painterResource = x0.c_2.M(R.drawable.main_icon_text_delete, composable, 0)
                    val modifierCompanion9 = androidx.compose.ui.Modifier
                    val composerImpl18 = composable as androidx.compose.runtime.Composer
                    composerImpl18.startReplaceGroup(1805011067)
                    val zChanged = composerImpl18.changed(onClick)
                    var value = composerImpl18.rememberedValue()
                    if (zChanged || value === androidx.compose.runtime.Composer.Empty) {
                        // ClickAction is built with 22 and cached by the same rule as in the close
                        // icons.
                        value = ClickAction(onClick, 22)
                        composerImpl18.updateRememberedValue(value)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val function = value as Function0<Unit>
                    composerImpl18.endReplaceGroup()
                    // This icon uses the plain clickable rather than debouncedClickable, so repeat
                    // taps are not filtered here.
                    b1.y_2.q(
                        painterResource, null, ComposeUtils.clickable(modifierCompanion9, function), null, null, 0.0f, null, composerImpl18, 48, 120)
                }
            }
        }
    }
}
