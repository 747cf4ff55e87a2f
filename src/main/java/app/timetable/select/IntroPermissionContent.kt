/*
 * Draws one of several Compose pieces chosen by the integer variant, each wired to the single
 * onClick callback. Variants 0, 1, 12, 13, 14 and the else branch draw one image whose modifier
 * leads to onClick. Even variants 2 to 10 lay out a page of title, image, optional body text and a
 * ClickableCard that receives onClick. Odd variants 3 to 11 build a new IntroPermissionContent
 * with the same onClick and the even variant one below, and pass it as content to K0_2.d with a
 * RoundedCornerShape of 20.dp. Every branch first tests the changed bits and composable.E(), and
 * each page branch calls c0 and r(true) equally often, with its children emitted between them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.timetable.select

import U.*

import Q.K0_2
import Q.l3_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import app.compose.color.ColorPalette
import app.compose.resources.UiComponents
import app.route.compose.ClickAction
import app.text.ComposeUtils
import app.ui.dialog.ClickCallbackLambda
import app.ui2.ComposeSections
import com.altezo.android.R
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.internal.composableLambda

/**
 * Composable content of the intro pages (location, notification, settings, features)
 * and of the close / clear icons; [variant] selects which one is drawn.
 */
class IntroPermissionContent(
    @JvmField val onClick: Function0<Unit>,
    @JvmField val variant: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Returns nothing and only emits content through composable. The when lists 0 through 14
     * explicitly, so any other variant, such as 15 or -1, reaches the else branch and draws the
     * main_icon_text_delete image.
     */
    override fun invoke(composable: Composer, changed: Int) {
        when (variant) {
            0, 1 -> {
                // composable.E() is consulted only when the low two bits of changed equal 2. For
                // changed = 6, 6 and 3 gives 2, so E() decides whether R() is called instead of
                // drawing. For changed = 3 the result is 3 and the icon is always drawn. Every
                // branch below opens with this same test.
                if ((changed and 3) == 2 && composable.E()) {
                    composable.R()
                } else {
                    // Variants 0 and 1 share this branch. The close_nuri drawable is passed with
                    // ContentScale.None, so it is drawn at its own size and is not scaled to the
                    // modifier bounds.
                    val iconResource = x0.c_2.M(R.drawable.close_nuri, composable, 0)
                    val contentScale = ContentScale.None
                    // onClick goes straight into ComposeUtils.debouncedClickable here. Variants 12
                    // to 14 instead first keep a wrapper of onClick in the composer slot and pass
                    // that wrapper.
                    b1.y_2.q(iconResource,
                        null,
                        ComposeUtils.debouncedClickable(3, Modifier, onClick, false),
                        null,
                        contentScale,
                        0.0f,
                        null,
                        composable,
                        24624,
                        104)
                }
            }

            2 -> {
                if ((changed and 3) == 2 && composable.E()) {
                    composable.R()
                } else {
                    val modifierCompanion = Modifier
                    // The 1.0f, 25f and 24f values shape only the outer column. Pages 4 and 10
                    // open with the same chain and numbers, while pages 6 and 8 pass a single
                    // value to a_2.k instead.
                    val modifierOnlyWidth3 = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f)
                    val modifierL = androidx.compose.foundation.layout.a_2.l(modifierOnlyWidth3, 25f, 24f)
                    val arrangement = Arrangement.Top
                    // arrangement is declared once and used for both the outer and the inner
                    // column policy. Changing it therefore moves the children of both columns
                    // together.
                    val columnMeasurePolicy3 = D.A_2.a(arrangement, Alignment.Start, composable, 0)
                    val composerImpl2 = composable
                    // The value of P is captured before c0 and before materialize. That one
                    // captured value is used in the later comparison with N() and as both Int
                    // arguments of t3.a_2.q.
                    val compositeHash4 = composerImpl2.P
                    val localCompositionContext2 = composerImpl2.n()
                    // Composer.materialize resolves any composed elements of modifierL against
                    // this composer. Its result is handed to J only after the measure policy and
                    // the composition context have been passed.
                    val composed4 = composable.materialize(modifierL)
                    val setComposable4 = F0.k_2.b
                    composerImpl2.c0()
                    // The choice between m(setComposable4) and l0() depends only on O.
                    // setComposable4 is read once from F0.k_2.b and reused when the inner column
                    // opens, so both columns go through the same value.
                    if (composerImpl2.O) {
                        composerImpl2.m(setComposable4)
                    } else {
                        composerImpl2.l0()
                    }
                    // The policy, the composition context and the materialized modifier are each
                    // passed to J paired with F0.k_2.g, f and d, in that order. The hash step sits
                    // between f and d. The same order repeats for every column and box in this
                    // file.
                    U.e_2.J(composable, columnMeasurePolicy3, F0.k_2.g)
                    U.e_2.J(composable, localCompositionContext2, F0.k_2.f)
                    val updateBlock4 = F0.k_2.j
                    // t3.a_2.q runs when O is true or when N() differs from the captured hash. On
                    // a pass where neither holds, the hash step is skipped and only the modifier
                    // is passed afterwards.
                    if (composerImpl2.O || composerImpl2.N() != compositeHash4) {
                        t3.a_2.q(compositeHash4, composerImpl2, compositeHash4, updateBlock4)
                    }
                    U.e_2.J(composable, composed4, F0.k_2.d)
                    // The weight is the literal 1.0f, so the require always passes.
                    // coerceAtMost(Float.MAX_VALUE) also leaves it at 1.0f, and
                    // LayoutWeightElement gets weight 1.0 with fill false.
                    require(1.0f > 0.0) { "invalid weight 1.0; must be greater than zero" }
                    // The weight comes before verticalScroll, whose ScrollState is taken from
                    // b1.a_2.L. The weighted column is sized from the outer column's remaining
                    // height, and its own children scroll inside that height.
                    val modifierM = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), false).verticalScroll(b1.a_2.L(composable))
                    // The inner column uses a different alignment (Alignment.CenterHorizontally rather than m) and
                    // flag 48 from the outer one, so its children are aligned differently.
                    val columnMeasurePolicy4 = D.A_2.a(arrangement, Alignment.CenterHorizontally, composable, 48)
                    val compositeHash5 = composerImpl2.P
                    val localCompositionContext3 = composerImpl2.n()
                    val composed5 = composable.materialize(modifierM)
                    composerImpl2.c0()
                    if (composerImpl2.O) {
                        composerImpl2.m(setComposable4)
                    } else {
                        composerImpl2.l0()
                    }
                    U.e_2.J(composable, columnMeasurePolicy4, F0.k_2.g)
                    U.e_2.J(composable, localCompositionContext3, F0.k_2.f)
                    if (composerImpl2.O || composerImpl2.N() != compositeHash5) {
                        t3.a_2.q(compositeHash5, composerImpl2, compositeHash5, updateBlock4)
                    }
                    U.e_2.J(composable, composed5, F0.k_2.d)
                    // The title is 17.sp, Bold and centered. The sp value after the alignment is
                    // 27.2, which is 17 × 1.6. Body texts below use 1.5 times their size (15 →
                    // 22.5). The modifier c_2.c(modifierCompanion, 1.0f) is the same call that
                    // starts the outer modifier chain.
                    l3_2.b(
                        UiComponents.stringResource(composable, R.string.label_intro_location_permission), androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f), ColorPalette.textPrimary, 17.sp, null, FontWeight.Bold, null, 0L, null, TextAlign.Center, 27.2.sp, 0, false, 0, 0, null, null, composable, 200112, 6, 129488)
                    // This 33f sits between the title and the image. The other pages pass 32f
                    // (page 4), 26f through spacing (page 6), 43f (page 8) and 32f (page 10).
                    D.d_2.b(composable, androidx.compose.foundation.layout.c_2.e(modifierCompanion, 33f))
                    b1.y_2.q(x0.c_2.M(R.drawable.img_intro_location_permission, composable, 0), null, null, null, null, 0.0f, null, composable, 48, 124)
                    // Unlike the title, which uses UiComponents.stringResource, this body string
                    // comes from t3.a_2.l with 33.5f and the string id. Pages 6, 8 and 10 fetch
                    // their texts the same way, with their own floats.
                    l3_2.b(
                        t3.a_2.l(modifierCompanion, 33.5f, composable, R.string.label_intro_location_permission_2, composable), androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f), ColorPalette.textPrimary, 15.sp, null, FontWeight.Normal, null, 0L, null, TextAlign.Center, 22.5.sp, 0, false, 0, 0, null, null, composable, 200112, 6, 129488)
                    // This is the first of two r(true) calls in this branch, placed after the
                    // inner column's last text. ClickableCard is therefore emitted after the inner
                    // column's children and before the second r(true).
                    composerImpl2.r(true)
                    // The label is built from label_next_action with 20f. onClick is handed
                    // unchanged to ClickableCard, so in variant 3 the same callback reaches this
                    // button through the nested instance.
                    ComposeSections.ClickableCard(null,
                        null,
                        t3.a_2.l(modifierCompanion, 20f, composable, R.string.label_next_action, composable),
                        ColorPalette.buttonLabel,
                        0L,
                        n0.t_2(ColorPalette.buttonFill),
                        15.sp,
                        false,
                        null,
                        false,
                        onClick,
                        null,
                        composable,
                        1772544,
                        0,
                        2963)
                    // This second r(true) brings the count to two, matching the two c0 calls made
                    // for the outer and inner columns.
                    composerImpl2.r(true)
                }
            }

            3 -> {
                if ((changed and 3) == 2 && composable.E()) {
                    composable.R()
                } else {
                    // The content is a new IntroPermissionContent(onClick, 2) wrapped by c0.n_2.c
                    // with a fixed integer key; variants 5, 7, 9 and 11 use composableLambda
                    // instead. In every odd variant the modifier is a_2.k(c_2.c(Modifier, 1.0f),
                    // 24f), the shape is RoundedCornerShape(20.dp), and 1769478 and 28 are passed
                    // last.
                    K0_2.d(androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f), 24f),
                        RoundedCornerShape(20.dp),
                        0L,
                        0L,
                        null,
                        0,
                        c0.n_2.c(-862155697,
                            IntroPermissionContent(onClick, 2),
                            composable),
                        composable,
                        1769478,
                        28)
                }
            }

            4 -> {
                if ((changed and 3) == 2 && composable.E()) {
                    composable.R()
                } else {
                    val modifierCompanion2 = Modifier
                    val modifierOnlyWidth5 = androidx.compose.foundation.layout.c_2.c(modifierCompanion2, 1.0f)
                    // The outer chain matches page 2, with 1.0f, then 25f and 24f.
                    val modifierL3 = androidx.compose.foundation.layout.a_2.l(modifierOnlyWidth5, 25f, 24f)
                    val arrangement = Arrangement.Top
                    val columnMeasurePolicy6 = D.A_2.a(arrangement, Alignment.Start, composable, 0)
                    val composerImpl4 = composable
                    // As on page 2, the hash is captured before c0 and materialize. setComposable6
                    // and updateBlock6 below are reused for the inner column and the box, so all
                    // three nodes in this page share them.
                    val compositeHash6 = composerImpl4.P
                    val localCompositionContext4 = composerImpl4.n()
                    val composed6 = composable.materialize(modifierL3)
                    val setComposable6 = F0.k_2.b
                    composerImpl4.c0()
                    if (composerImpl4.O) {
                        composerImpl4.m(setComposable6)
                    } else {
                        composerImpl4.l0()
                    }
                    U.e_2.J(composable, columnMeasurePolicy6, F0.k_2.g)
                    U.e_2.J(composable, localCompositionContext4, F0.k_2.f)
                    val updateBlock6 = F0.k_2.j
                    if (composerImpl4.O || composerImpl4.N() != compositeHash6) {
                        t3.a_2.q(compositeHash6, composerImpl4, compositeHash6, updateBlock6)
                    }
                    U.e_2.J(composable, composed6, F0.k_2.d)
                    require(1.0f > 0.0) { "invalid weight 1.0; must be greater than zero" }
                    // Same weight 1.0 and verticalScroll as page 2. The weighted inner column
                    // scrolls, and the ClickableCard comes after it in the outer column.
                    val modifierM3 = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), false).verticalScroll(b1.a_2.L(composable))
                    val columnMeasurePolicy7 = D.A_2.a(arrangement, Alignment.CenterHorizontally, composable, 48)
                    val compositeHash7 = composerImpl4.P
                    val localCompositionContext5 = composerImpl4.n()
                    val composed7 = composable.materialize(modifierM3)
                    composerImpl4.c0()
                    if (composerImpl4.O) {
                        composerImpl4.m(setComposable6)
                    } else {
                        composerImpl4.l0()
                    }
                    U.e_2.J(composable, columnMeasurePolicy7, F0.k_2.g)
                    U.e_2.J(composable, localCompositionContext5, F0.k_2.f)
                    if (composerImpl4.O || composerImpl4.N() != compositeHash7) {
                        t3.a_2.q(compositeHash7, composerImpl4, compositeHash7, updateBlock6)
                    }
                    U.e_2.J(composable, composed7, F0.k_2.d)
                    // The title uses UiComponents.stringResource as on page 2. Page 8 shows the
                    // same label_intro_notification_permission title but fetches it through
                    // t3.a_2.l with 16f.
                    l3_2.b(UiComponents.stringResource(composable, R.string.label_intro_notification_permission), androidx.compose.foundation.layout.c_2.c(modifierCompanion2, 1.0f), ColorPalette.textPrimary, 17.sp, null, FontWeight.Bold, null, 0L, null, TextAlign.Center, 27.2.sp, 0, false, 0, 0, null, null, composable, 200112, 6, 129488)
                    // Y with a fixed key is followed directly by r(false), with nothing emitted
                    // between them. This pair therefore brackets no content.
                    composerImpl4.Y(1861611913)
                    composerImpl4.r(false)
                    // spacing = 32f is passed to both D.d_2.b calls, one before and one after the
                    // image. Changing it alters both gaps at once.
                    val spacing = 32f
                    D.d_2.b(composable, androidx.compose.foundation.layout.c_2.e(modifierCompanion2, spacing))
                    b1.y_2.q(x0.c_2.M(R.drawable.img_intro_notification_permission, composable, 0), null, null, null, null, 0.0f, null, composable, 48, 124)
                    D.d_2.b(composable, androidx.compose.foundation.layout.c_2.e(modifierCompanion2, spacing))
                    val modifierOnlyWidth6 = androidx.compose.foundation.layout.c_2.c(modifierCompanion2, 1.0f)
                    // This box holds only the second notification text, full width with alignment
                    // Alignment.Center.
                    val boxMeasurePolicy4 = D.t_2.e(Alignment.Center, false)
                    // The box opens with the same sequence of c0, then m or l0, then J calls as
                    // the columns. It uses boxMeasurePolicy4, setComposable6 and updateBlock6, and
                    // is the third c0 in this branch.
                    val compositeHash8 = composerImpl4.P
                    val localCompositionContext6 = composerImpl4.n()
                    val composed8 = composable.materialize(modifierOnlyWidth6)
                    composerImpl4.c0()
                    if (composerImpl4.O) {
                        composerImpl4.m(setComposable6)
                    } else {
                        composerImpl4.l0()
                    }
                    U.e_2.J(composable, boxMeasurePolicy4, F0.k_2.g)
                    U.e_2.J(composable, localCompositionContext6, F0.k_2.f)
                    if (composerImpl4.O || composerImpl4.N() != compositeHash8) {
                        t3.a_2.q(compositeHash8, composerImpl4, compositeHash8, updateBlock6)
                    }
                    U.e_2.J(composable, composed8, F0.k_2.d)
                    // This text is 13.sp with 19.5.sp after the alignment (13 × 1.5) and
                    // TextAlign.Start. Its full-width modifier is passed further through c_2.r
                    // with null and 3.
                    l3_2.b(UiComponents.stringResource(composable, R.string.label_intro_notification_permission_2), androidx.compose.foundation.layout.c_2.r(androidx.compose.foundation.layout.c_2.c(modifierCompanion2, 1.0f), null, 3), ColorPalette.textPrimary, 13.sp, null, FontWeight.Normal, null, 0L, null, TextAlign.Start, 19.5.sp, 0, false, 0, 0, null, null, composable, 200112, 6, 129488)
                    // The three r(true) calls match the three c0 calls. This one follows the box's
                    // single text, the next follows the inner column's last child, and the one
                    // after ClickableCard completes the outer column.
                    composerImpl4.r(true)
                    composerImpl4.r(true)
                    // Same button as page 2, but the label is built with 10f instead of 20f.
                    ComposeSections.ClickableCard(null,
                        null,
                        t3.a_2.l(modifierCompanion2, 10f, composable, R.string.label_next_action, composable),
                        ColorPalette.buttonLabel,
                        0L,
                        n0.t_2(ColorPalette.buttonFill),
                        15.sp,
                        false,
                        null,
                        false,
                        onClick,
                        null,
                        composable,
                        1772544,
                        0,
                        2963)
                    composerImpl4.r(true)
                }
            }

            5 -> {
                if ((changed and 3) == 2 && composable.E()) {
                    composable.R()
                } else {
                    val modifierK = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f), 24f)
                    // composableLambda from the Compose runtime keys the wrapper by the fixed
                    // integer, with tracking set to true. Each odd variant passes its own key and
                    // a new instance holding the even variant one below it, here 4.
                    val cardContent = composableLambda(composable, -169009959, true, IntroPermissionContent(onClick, 4))
                    K0_2.d(modifierK, RoundedCornerShape(20.dp), 0L, 0L, null, 0, cardContent, composable, 1769478, 28)
                }
            }

            6 -> {
                if ((changed and 3) == 2 && composable.E()) {
                    composable.R()
                } else {
                    val modifierCompanion3 = Modifier
                    val modifierOnlyWidth8 = androidx.compose.foundation.layout.c_2.c(modifierCompanion3, 1.0f)
                    // spacing = 26f is used three times: for the single value of the outer padding
                    // via a_2.k, for the D.d_2.b gap, and with the second body string. One edit
                    // moves all three.
                    val spacing = 26f
                    // Unlike pages 2, 4 and 10, the outer chain calls a_2.k with one value rather
                    // than a_2.l with 25f and 24f.
                    val modifierK2 = androidx.compose.foundation.layout.a_2.k(modifierOnlyWidth8, spacing)
                    val arrangement = Arrangement.Top
                    val columnMeasurePolicy10 = D.A_2.a(arrangement, Alignment.Start, composable, 0)
                    val composerImpl6 = composable
                    val compositeHash10 = composerImpl6.P
                    val localCompositionContext8 = composerImpl6.n()
                    val composed11 = composable.materialize(modifierK2)
                    val setComposable10 = F0.k_2.b
                    composerImpl6.c0()
                    if (composerImpl6.O) {
                        composerImpl6.m(setComposable10)
                    } else {
                        composerImpl6.l0()
                    }
                    U.e_2.J(composable, columnMeasurePolicy10, F0.k_2.g)
                    U.e_2.J(composable, localCompositionContext8, F0.k_2.f)
                    val updateBlock7 = F0.k_2.j
                    if (composerImpl6.O || composerImpl6.N() != compositeHash10) {
                        t3.a_2.q(compositeHash10, composerImpl6, compositeHash10, updateBlock7)
                    }
                    U.e_2.J(composable, composed11, F0.k_2.d)
                    require(1.0f > 0.0) { "invalid weight 1.0; must be greater than zero" }
                    // Same weighted, scrolling inner column as the other pages, opened with
                    // setComposable10 and updateBlock7.
                    val modifierM4 = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), false).verticalScroll(b1.a_2.L(composable))
                    val columnMeasurePolicy11 = D.A_2.a(arrangement, Alignment.CenterHorizontally, composable, 48)
                    val compositeHash11 = composerImpl6.P
                    val localCompositionContext9 = composerImpl6.n()
                    val composed12 = composable.materialize(modifierM4)
                    composerImpl6.c0()
                    if (composerImpl6.O) {
                        composerImpl6.m(setComposable10)
                    } else {
                        composerImpl6.l0()
                    }
                    U.e_2.J(composable, columnMeasurePolicy11, F0.k_2.g)
                    U.e_2.J(composable, localCompositionContext9, F0.k_2.f)
                    if (composerImpl6.O || composerImpl6.N() != compositeHash11) {
                        t3.a_2.q(compositeHash11, composerImpl6, compositeHash11, updateBlock7)
                    }
                    U.e_2.J(composable, composed12, F0.k_2.d)
                    // The title is fetched through t3.a_2.l with 16f and centered. The second text
                    // at the next text call is aligned Start instead of Center.
                    l3_2.b(t3.a_2.l(modifierCompanion3, 16f, composable, R.string.label_intro_open_setting_location_permission, composable), androidx.compose.foundation.layout.c_2.c(modifierCompanion3, 1.0f), ColorPalette.textPrimary, 17.sp, null, FontWeight.Bold, null, 0L, null, TextAlign.Center, 27.2.sp, 0, false, 0, 0, null, null, composable, 200112, 6, 129488)
                    D.d_2.b(composable, androidx.compose.foundation.layout.c_2.e(modifierCompanion3, spacing))
                    // The image call follows the D.d_2.b gap with no separate gap before the
                    // second text. That text carries spacing through t3.a_2.l instead.
                    b1.y_2.q(x0.c_2.M(R.drawable.img_intro_open_setting_location_permission, composable, 0), null, null, null, null, 0.0f, null, composable, 48, 124)
                    l3_2.b(t3.a_2.l(modifierCompanion3, spacing, composable, R.string.label_intro_open_setting_location_permission_2, composable), androidx.compose.foundation.layout.c_2.c(modifierCompanion3, 1.0f), ColorPalette.textPrimary, 15.sp, null, FontWeight.Normal, null, 0L, null, TextAlign.Start, 22.5.sp, 0, false, 0, 0, null, null, composable, 200112, 6, 129488)
                    // This r(true) follows the body text. Its counterpart at the end of the branch
                    // follows the ClickableCard, again two of each with the c0 calls.
                    composerImpl6.r(true)
                    // Pages 6 and 8 both label the button with label_to_the_OS_settings_screen
                    // built with 28f. The callback is still the onClick this instance was built
                    // with.
                    ComposeSections.ClickableCard(null,
                        null,
                        t3.a_2.l(modifierCompanion3, 28f, composable, R.string.label_to_the_OS_settings_screen, composable),
                        ColorPalette.buttonLabel,
                        0L,
                        n0.t_2(ColorPalette.buttonFill),
                        15.sp,
                        false,
                        null,
                        false,
                        onClick,
                        null,
                        composable,
                        1772544,
                        0,
                        2963)
                    composerImpl6.r(true)
                }
            }

            7 -> {
                if ((changed and 3) == 2 && composable.E()) {
                    composable.R()
                } else {
                    val modifierK3 = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f), 24f)
                    // Variant 7 wraps page 6 the same way variant 5 wraps page 4, with its own
                    // composableLambda key.
                    val cardContent = composableLambda(composable, -766913415, true, IntroPermissionContent(onClick, 6))
                    K0_2.d(modifierK3, RoundedCornerShape(20.dp), 0L, 0L, null, 0, cardContent, composable, 1769478, 28)
                }
            }

            8 -> {
                if ((changed and 3) == 2 && composable.E()) {
                    composable.R()
                } else {
                    val modifierCompanion4 = Modifier
                    // The outer chain is written inline: a_2.k with 24f over c_2.c(Modifier,
                    // 1.0f), with no 25f / 24f pair as on pages 2, 4 and 10.
                    val modifierK4 = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.c(modifierCompanion4, 1.0f), 24f)
                    val arrangement = Arrangement.Top
                    val columnMeasurePolicy12 = D.A_2.a(arrangement, Alignment.Start, composable, 0)
                    val composerImpl8 = composable
                    val compositeHash12 = composerImpl8.P
                    val localCompositionContext10 = composerImpl8.n()
                    val composed14 = composable.materialize(modifierK4)
                    val setComposable12 = F0.k_2.b
                    composerImpl8.c0()
                    if (composerImpl8.O) {
                        composerImpl8.m(setComposable12)
                    } else {
                        composerImpl8.l0()
                    }
                    U.e_2.J(composable, columnMeasurePolicy12, F0.k_2.g)
                    U.e_2.J(composable, localCompositionContext10, F0.k_2.f)
                    val updateBlock8 = F0.k_2.j
                    if (composerImpl8.O || composerImpl8.N() != compositeHash12) {
                        t3.a_2.q(compositeHash12, composerImpl8, compositeHash12, updateBlock8)
                    }
                    U.e_2.J(composable, composed14, F0.k_2.d)
                    require(1.0f > 0.0) { "invalid weight 1.0; must be greater than zero" }
                    val modifierM5 = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), false).verticalScroll(b1.a_2.L(composable))
                    val columnMeasurePolicy13 = D.A_2.a(arrangement, Alignment.CenterHorizontally, composable, 48)
                    val compositeHash13 = composerImpl8.P
                    val localCompositionContext11 = composerImpl8.n()
                    val composed15 = composable.materialize(modifierM5)
                    composerImpl8.c0()
                    if (composerImpl8.O) {
                        composerImpl8.m(setComposable12)
                    } else {
                        composerImpl8.l0()
                    }
                    U.e_2.J(composable, columnMeasurePolicy13, F0.k_2.g)
                    U.e_2.J(composable, localCompositionContext11, F0.k_2.f)
                    if (composerImpl8.O || composerImpl8.N() != compositeHash13) {
                        t3.a_2.q(compositeHash13, composerImpl8, compositeHash13, updateBlock8)
                    }
                    U.e_2.J(composable, composed15, F0.k_2.d)
                    l3_2.b(t3.a_2.l(modifierCompanion4, 16f, composable, R.string.label_intro_notification_permission, composable), androidx.compose.foundation.layout.c_2.c(modifierCompanion4, 1.0f), ColorPalette.textPrimary, 17.sp, null, FontWeight.Bold, null, 0L, null, TextAlign.Center, 27.2.sp, 0, false, 0, 0, null, null, composable, 200112, 6, 129488)
                    // The gap between title and image is 43f here, the largest of the pages.
                    D.d_2.b(composable, androidx.compose.foundation.layout.c_2.e(modifierCompanion4, 43f))
                    b1.y_2.q(x0.c_2.M(R.drawable.img_intro_open_setting_notification_permission, composable, 0), null, null, null, null, 0.0f, null, composable, 48, 124)
                    // The body uses label_intro_open_setting_notification_permission with 80f,
                    // aligned Start at 15.sp with 22.5.sp after the alignment.
                    l3_2.b(t3.a_2.l(modifierCompanion4, 80f, composable, R.string.label_intro_open_setting_notification_permission, composable), androidx.compose.foundation.layout.c_2.c(modifierCompanion4, 1.0f), ColorPalette.textPrimary, 15.sp, null, FontWeight.Normal, null, 0L, null, TextAlign.Start, 22.5.sp, 0, false, 0, 0, null, null, composable, 200112, 6, 129488)
                    composerImpl8.r(true)
                    ComposeSections.ClickableCard(null,
                        null,
                        t3.a_2.l(modifierCompanion4, 28f, composable, R.string.label_to_the_OS_settings_screen, composable),
                        ColorPalette.buttonLabel,
                        0L,
                        n0.t_2(ColorPalette.buttonFill),
                        15.sp,
                        false,
                        null,
                        false,
                        onClick,
                        null,
                        composable,
                        1772544,
                        0,
                        2963)
                    composerImpl8.r(true)
                }
            }

            9 -> {
                if ((changed and 3) == 2 && composable.E()) {
                    composable.R()
                } else {
                    val modifierK5 = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f), 24f)
                    // Variant 9 wraps page 8 with its own key, in the same K0_2.d call shape as
                    // the other odd variants.
                    val cardContent = composableLambda(composable, 1443250179, true, IntroPermissionContent(onClick, 8))
                    K0_2.d(modifierK5, RoundedCornerShape(20.dp), 0L, 0L, null, 0, cardContent, composable, 1769478, 28)
                }
            }

            10 -> {
                if ((changed and 3) == 2 && composable.E()) {
                    composable.R()
                } else {
                    val modifierCompanion5 = Modifier
                    val modifierOnlyWidth12 = androidx.compose.foundation.layout.c_2.c(modifierCompanion5, 1.0f)
                    val modifierL5 = androidx.compose.foundation.layout.a_2.l(modifierOnlyWidth12, 25f, 24f)
                    val arrangement = Arrangement.Top
                    val columnMeasurePolicy15 = D.A_2.a(arrangement, Alignment.Start, composable, 0)
                    val composerImpl10 = composable
                    val compositeHash15 = composerImpl10.P
                    val localCompositionContext13 = composerImpl10.n()
                    val composed17 = composable.materialize(modifierL5)
                    val setComposable15 = F0.k_2.b
                    composerImpl10.c0()
                    if (composerImpl10.O) {
                        composerImpl10.m(setComposable15)
                    } else {
                        composerImpl10.l0()
                    }
                    U.e_2.J(composable, columnMeasurePolicy15, F0.k_2.g)
                    U.e_2.J(composable, localCompositionContext13, F0.k_2.f)
                    val updateBlock9 = F0.k_2.j
                    if (composerImpl10.O || composerImpl10.N() != compositeHash15) {
                        t3.a_2.q(compositeHash15, composerImpl10, compositeHash15, updateBlock9)
                    }
                    U.e_2.J(composable, composed17, F0.k_2.d)
                    require(1.0f > 0.0) { "invalid weight 1.0; must be greater than zero" }
                    val modifierM6 = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), false).verticalScroll(b1.a_2.L(composable))
                    val columnMeasurePolicy16 = D.A_2.a(arrangement, Alignment.CenterHorizontally, composable, 48)
                    val compositeHash16 = composerImpl10.P
                    val localCompositionContext14 = composerImpl10.n()
                    val composed18 = composable.materialize(modifierM6)
                    composerImpl10.c0()
                    if (composerImpl10.O) {
                        composerImpl10.m(setComposable15)
                    } else {
                        composerImpl10.l0()
                    }
                    U.e_2.J(composable, columnMeasurePolicy16, F0.k_2.g)
                    U.e_2.J(composable, localCompositionContext14, F0.k_2.f)
                    if (composerImpl10.O || composerImpl10.N() != compositeHash16) {
                        t3.a_2.q(compositeHash16, composerImpl10, compositeHash16, updateBlock9)
                    }
                    U.e_2.J(composable, composed18, F0.k_2.d)
                    // This page has only a title, a 32f gap and an image inside the scrolling
                    // column, with no body text. Its title is fetched through t3.a_2.l with 30f.
                    l3_2.b(t3.a_2.l(modifierCompanion5, 30f, composable, R.string.label_intro_various_functions, composable), androidx.compose.foundation.layout.c_2.c(modifierCompanion5, 1.0f), ColorPalette.textPrimary, 17.sp, null, FontWeight.Bold, null, 0L, null, TextAlign.Center, 27.2.sp, 0, false, 0, 0, null, null, composable, 200112, 6, 129488)
                    D.d_2.b(composable, androidx.compose.foundation.layout.c_2.e(modifierCompanion5, 32f))
                    b1.y_2.q(x0.c_2.M(R.drawable.img_various_functions, composable, 0), null, null, null, null, 0.0f, null, composable, 48, 124)
                    // The first r(true) comes directly after the image, ending the inner column's
                    // children before the button.
                    composerImpl10.r(true)
                    // The label is label_try_it_now built with 60f. This call passes null where
                    // the other pages pass 15.sp, and its trailing Int arguments differ from
                    // theirs.
                    ComposeSections.ClickableCard(null, null, t3.a_2.l(modifierCompanion5, 60f, composable, R.string.label_try_it_now, composable), ColorPalette.buttonLabel, 0L, n0.t_2(ColorPalette.buttonFill), null, false, null, false, onClick, null, composable, 199680, 0, 3027)
                    composerImpl10.r(true)
                }
            }

            11 -> {
                if ((changed and 3) == 2 && composable.E()) {
                    composable.R()
                } else {
                    val modifierK7 = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f), 24f)
                    // Variant 11 wraps page 10, completing the odd-to-even pairs 3→2, 5→4, 7→6,
                    // 9→8 and 11→10.
                    val cardContent = composableLambda(composable, 93454403, true, IntroPermissionContent(onClick, 10))
                    K0_2.d(modifierK7, RoundedCornerShape(20.dp), 0L, 0L, null, 0, cardContent, composable, 1769478, 28)
                }
            }

            12 -> {
                if ((changed and 3) == 2 && composable.E()) {
                    composable.R()
                } else {
                    val iconResource2 = x0.c_2.M(R.drawable.ic_close_2, composable, 0)
                    val modifierCompanion6 = Modifier
                    val composerImpl12 = composable
                    // Each icon branch from 12 on uses its own fixed key here. The g, N and i0
                    // calls for onClick then happen inside the bracket that Y opens and r(false)
                    // ends.
                    composerImpl12.Y(-486323038)
                    val changed6 = composerImpl12.g(onClick)
                    var value = composerImpl12.N()
                    // A new ClickCallbackLambda is built and stored only when onClick changed or
                    // the slot still holds the empty marker Composer.Empty. Otherwise the stored wrapper
                    // is reused across passes.
                    if (changed6 || value === Composer.Empty) {
                        // Only this branch wraps onClick in ClickCallbackLambda with 16. Branches
                        // 13, 14 and else use ClickAction with 13, 14 and 22.
                        value = ClickCallbackLambda(onClick, 16)
                        composerImpl12.i0(value)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val function = value as Function0<Unit>
                    composerImpl12.r(false)
                    // The stored wrapper, not onClick itself, goes into debouncedClickable. No
                    // ContentScale is passed, unlike the close_nuri branch.
                    b1.y_2.q(iconResource2, null, ComposeUtils.debouncedClickable(3, modifierCompanion6, function, false), null, null, 0.0f, null, composerImpl12, 48, 120)
                }
            }

            13 -> {
                if ((changed and 3) == 2 && composable.E()) {
                    composable.R()
                } else {
                    val iconResource3 = x0.c_2.M(R.drawable.ic_close_2, composable, 0)
                    val modifierCompanion7 = Modifier
                    val composerImpl14 = composable
                    // Same close icon and logic as variant 12, under a different key. A wrapper is
                    // rebuilt only when g(onClick) reports a change or the slot holds
                    // Composer.Empty.
                    composerImpl14.Y(-630586774)
                    val changed7 = composerImpl14.g(onClick)
                    var value = composerImpl14.N()
                    if (changed7 || value === Composer.Empty) {
                        // ClickAction receives onClick and 13. After this the wrapper is passed to
                        // i0 so later passes can reuse it.
                        value = ClickAction(onClick, 13)
                        composerImpl14.i0(value)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val function = value as Function0<Unit>
                    composerImpl14.r(false)
                    b1.y_2.q(iconResource3, null, ComposeUtils.debouncedClickable(3, modifierCompanion7, function, false), null, null, 0.0f, null, composerImpl14, 48, 120)
                }
            }

            14 -> {
                if ((changed and 3) == 2 && composable.E()) {
                    composable.R()
                } else {
                    val iconResource4 = x0.c_2.M(R.drawable.ic_close_2, composable, 0)
                    val modifierCompanion8 = Modifier
                    val composerImpl16 = composable
                    // Variant 14 repeats the same pattern with its own key and
                    // ClickAction(onClick, 14).
                    composerImpl16.Y(1069317193)
                    val changed8 = composerImpl16.g(onClick)
                    var value = composerImpl16.N()
                    if (changed8 || value === Composer.Empty) {
                        value = ClickAction(onClick, 14)
                        composerImpl16.i0(value)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val function = value as Function0<Unit>
                    composerImpl16.r(false)
                    b1.y_2.q(iconResource4, null, ComposeUtils.debouncedClickable(3, modifierCompanion8, function, false), null, null, 0.0f, null, composerImpl16, 48, 120)
                }
            }

            else -> {
                if ((changed and 3) == 2 && composable.E()) {
                    composable.R()
                } else {
                    // The fallback for every variant not listed above draws main_icon_text_delete
                    // instead of a close icon.
                    val painterResource = x0.c_2.M(R.drawable.main_icon_text_delete, composable, 0)
                    val modifierCompanion9 = Modifier
                    val composerImpl18 = composable
                    composerImpl18.Y(1805011067)
                    val changed9 = composerImpl18.g(onClick)
                    var value = composerImpl18.N()
                    if (changed9 || value === Composer.Empty) {
                        // The wrapper here is ClickAction(onClick, 22), built and stored under the
                        // same rule as in branches 12 to 14.
                        value = ClickAction(onClick, 22)
                        composerImpl18.i0(value)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val function = value as Function0<Unit>
                    composerImpl18.r(false)
                    // Only this branch uses ComposeUtils.clickable with the modifier and the
                    // wrapper. The other icon branches call debouncedClickable with 3 and false.
                    b1.y_2.q(
                        painterResource, null, ComposeUtils.clickable(modifierCompanion9, function), null, null, 0.0f, null, composerImpl18, 48, 120)
                }
            }
        }
    }
}
