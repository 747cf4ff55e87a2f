/*
 * Builds the support-registration screen as a raw Composer lambda. It is a vertically scrollable
 * box holding two images and a column whose content depends on statusState. Status 2 shows the
 * membership status; any other value, null included, records a screen view and shows the payment
 * content with four remembered callbacks. After the box closes, a non-empty titleState adds an
 * alert dialog whose button label follows agreedState. The State fields are read inside invoke, so
 * a change to any of them recomposes this lambda.
 */
package app.membership

import actions.TabNavigationAction
import android.app.Activity
import android.content.Context
import callbacks.NavigatorCallback
import com.altezo.android.R
import com.altezo.android.model.response.PaymentImageResponse
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.SupportRegistrationViewModel
import app.compose.resources.UiComponents
import composition.NodeKeys
import formatting.StringFormatter
import handlers.ContextCallback
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.Arrangement
import layouts.BoxPolicies
import layouts.ColumnPolicies
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.navigation.NavHostController
import nodes.NodeOps
import painters.PainterResources
import runtime.ComposerEmpty
import androidx.compose.runtime.Composer
import runtime.Updaters
import androidx.compose.runtime.State
import runtime.changedInt
import runtime.currentLocals
import runtime.end
import runtime.isSkipping
import runtime.keyHash
import runtime.startGroup
import androidx.compose.foundation.layout.a
import androidx.compose.foundation.ScrollState
import app.ui.UiHelpers
import widgets.ImageComposables
import androidx.compose.foundation.verticalScroll

/**
 * targetScreen is handed to the dismiss action and tracked with changedInt. source is appended to
 * the tracked screen name on the payment branch.
 */
class SupportRegistrationContent(
    @JvmField val scrollState: ScrollState,
    @JvmField val titleState: State<Any?>,
    @JvmField val agreedState: State<Any?>,
    @JvmField val viewModel: SupportRegistrationViewModel,
    @JvmField val sharedViewModel: SharedViewModel,
    @JvmField val navigator: NavHostController,
    @JvmField val targetScreen: Int,
    @JvmField val statusState: State<Any?>,
    @JvmField val source: String,
    @JvmField val smallImageState: State<Any?>,
    @JvmField val largeImageState: State<Any?>,
    @JvmField val activity: Activity?,
    @JvmField val context: Context,
    @JvmField val scope: CoroutineScope,
) : (Any?, Any?) -> Any? {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // Same skip rule as the other lambdas: low bits 2 plus a skipping composer leave the
        // previous tree untouched.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val fillElement = androidx.compose.foundation.layout.c_2.c
            val scrollState = this.scrollState
            // The scroll modifier sits on the outer box, so the images and the column scroll
            // together as one.
            val scrolled = fillElement.verticalScroll(scrollState)
            val boxPolicy = BoxPolicies.boxPolicy(Alignment.TopStart, false)
            val composerImpl = composer
            val boxKeyHash = composerImpl.keyHash
            val boxLocals = composerImpl.currentLocals()
            val boxModifier = composer.materialize(scrolled)
            val factory = NodeOps.factory
            // First startNode opens the box. It stays open until the second end(true) after the
            // column.
            composerImpl.startNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            // The setter references are read once here and reused for the column node below.
            val setMeasurePolicy = NodeOps.setMeasurePolicy
            Updaters.set(composer, boxPolicy, setMeasurePolicy)
            val setLocals = NodeOps.setLocals
            Updaters.set(composer, boxLocals, setLocals)
            val setKeyHash = NodeOps.setKeyHash
            // the key hash is written again for a new node or when it changed
            if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                NodeKeys.updateKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            val setModifier = NodeOps.setModifier
            Updaters.set(composer, boxModifier, setModifier)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            // Children of a box are drawn in emission order, so both images lie beneath the column
            // emitted after them.
            val background = PainterResources.painter(R.drawable.img_support_registration, composer, 0)
            val backgroundScale = ContentScale.FillWidth
            ImageComposables.image(
                background, null, androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), null, backgroundScale,
                0.0f, null, composer, 25008, 104,
            )
            ImageComposables.image(
                PainterResources.painter(R.drawable.img_support_registration_2, composer, 0), null,
                boxScope.a(androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 10f, 0.0f, 0.0f, 13), Alignment.TopCenter),
                null, null, 0.0f, null, composer, 48, 120,
            )
            val columnModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
            val columnPolicy = ColumnPolicies.columnPolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val columnKeyHash = composerImpl.keyHash
            val columnLocals = composerImpl.currentLocals()
            val materializedColumn = composer.materialize(columnModifier)
            // A second node is started before the first is ended, which makes the column a child
            // of the box.
            composerImpl.startNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            Updaters.set(composer, columnPolicy, setMeasurePolicy)
            Updaters.set(composer, columnLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                NodeKeys.updateKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            Updaters.set(composer, materializedColumn, setModifier)
            // statusValue is read through State, so a status change recomposes this lambda and can
            // switch branches.
            val statusValue = statusState.value as Int?
            val empty = ComposerEmpty.marker
            val viewModel = this.viewModel
            // status 2 shows the membership status instead of the payment content
            if (statusValue == null || statusValue != 2) {
                // Each branch opens a group with its own key, so switching status replaces that
                // branch's slots instead of reusing the other branch's remembered values.
                composerImpl.startGroup(1535837197)
                // The tracked name joins a fixed prefix with source; for example, source "banner"
                // gives "membership_lp-banner". The second argument is built from the route
                // pattern and the three placeholder names.
                UiComponents.TrackScreen(
                    "membership_lp-" + source,
                    StringFormatter.format(
                        arrayOf<Any?>("{svid}", "{source}", "{targetScreen}"),
                        3,
                        "SupportRegistrationScreen?svid=%s&source=%s&targetScreen=%s",
                        "format(...)",
                    ),
                    null, null, composer, 0, 12,
                )
                val smallImage = smallImageState.value as PaymentImageResponse.ImageSize?
                val largeImage = largeImageState.value as PaymentImageResponse.ImageSize?
                composerImpl.startGroup(1850679355)
                val navigator = this.navigator
                val navigatorChanged = composerImpl.changedInstance(navigator)
                var navigatorAction = composerImpl.rememberedValue()
                if (navigatorChanged || navigatorAction === empty) {
                    navigatorAction = NavigatorCallback(navigator, 13)
                    composerImpl.updateRememberedValue(navigatorAction)
                }
                val onNavigate = navigatorAction as () -> Unit
                composerImpl.end(false)
                composerImpl.startGroup(1850685323)
                val activity = this.activity
                // or, unlike ||, evaluates both changedInstance calls, so the composer compares
                // and records both values each time. Short-circuiting would skip the second
                // comparison.
                val activityChanged = composerImpl.changedInstance(activity) or composerImpl.changedInstance(viewModel)
                var activityAction = composerImpl.rememberedValue()
                if (activityChanged || activityAction === empty) {
                    activityAction = kotlinx.serialization.json.internal.TwoValueCallback(7, activity, viewModel)
                    composerImpl.updateRememberedValue(activityAction)
                }
                val onActivityAction = activityAction as () -> Unit
                composerImpl.end(false)
                composerImpl.startGroup(1850692501)
                // navigator is checked again because this group keeps its own slots, separate from
                // the group above.
                val navigatorChangedAgain = composerImpl.changedInstance(navigator)
                val context = this.context
                val contextChanged = navigatorChangedAgain or composerImpl.changedInstance(context)
                var contextAction = composerImpl.rememberedValue()
                if (contextChanged || contextAction === empty) {
                    contextAction = ContextCallback(navigator, context, 11)
                    composerImpl.updateRememberedValue(contextAction)
                }
                val onContextAction = contextAction as () -> Unit
                composerImpl.end(false)
                composerImpl.startGroup(1850706315)
                val scope = this.scope
                // scrollState goes through changed, which compares by equality, while scope uses
                // changedInstance, which compares by identity.
                val scopeChanged = composerImpl.changedInstance(scope) or composerImpl.changed(scrollState)
                var scrollAction = composerImpl.rememberedValue()
                if (scopeChanged || scrollAction === empty) {
                    scrollAction = kotlinx.serialization.json.internal.TwoValueCallback(8, scope, scrollState)
                    composerImpl.updateRememberedValue(scrollAction)
                }
                val onScrollAction = scrollAction as () -> Unit
                composerImpl.end(false)
                // PaymentContent receives the four remembered callbacks and also the navigator
                // itself.
                SupportRegistrationComponents.PaymentContent(
                    smallImage,
                    largeImage,
                    onNavigate,
                    onActivityAction,
                    onContextAction,
                    onScrollAction,
                    navigator,
                    composer,
                    0,
                )
                // Closes the payment branch's group, keyed 1535837197.
                composerImpl.end(false)
            } else {
                composerImpl.startGroup(1535488943)
                UiComponents.TrackScreen(
                    "mypage_memberstatus",
                    StringFormatter.format(
                        arrayOf<Any?>("{svid}", "{source}", "{targetScreen}"),
                        3,
                        "SupportRegistrationScreen?svid=%s&source=%s&targetScreen=%s",
                        "format(...)",
                    ),
                    null, null, composer, 6, 12,
                )
                // This branch has no remembered callbacks; it only tracks the screen and shows the
                // membership status.
                SupportRegistrationComponents.MembershipStatus(composer, 0)
                composerImpl.end(false)
            }
            // The first end(true) closes the column node and the second closes the box. They must
            // run in reverse order of the startNode calls.
            composerImpl.end(true)
            composerImpl.end(true)

            // The dialog is emitted after the box has closed, so it is a sibling of the box and
            // does not scroll with it.
            val titleState = this.titleState
            val titleValue = titleState.value as CharSequence?
            if (titleValue != null && titleValue.length != 0) {
                val titleText = (titleState.value as String?).orEmpty()
                val agreedState = this.agreedState
                val ctaLabel: String
                // Only a value of exactly true picks the OK label; false or null picks the close
                // label.
                if (agreedState.value == true) {
                    // Separate group keys keep each label's stringResource call in its own slot
                    // when agreedState flips.
                    composerImpl.startGroup(-1328777793)
                    ctaLabel = UiComponents.stringResource(composer, R.string.label_action_ok_en)
                } else {
                    composerImpl.startGroup(-1328776078)
                    ctaLabel = UiComponents.stringResource(composer, R.string.close)
                }
                composerImpl.end(false)
                composerImpl.startGroup(-1328772763)
                val viewModelChanged = composerImpl.changedInstance(viewModel)
                // The action is rebuilt when any of its five captures changes.
                // changed(agreedState) compares the State object itself, not its current value.
                val dismissChanged = composerImpl.changed(agreedState) or viewModelChanged or
                    composerImpl.changedInstance(sharedViewModel) or composerImpl.changedInstance(this.navigator) or
                    composerImpl.changedInt(targetScreen)
                var dismissAction = composerImpl.rememberedValue()
                if (dismissChanged || dismissAction === empty) {
                    // The State object is passed to the action, not its current value.
                    val action = TabNavigationAction(viewModel, this.agreedState, sharedViewModel, this.navigator, targetScreen, 4)
                    composerImpl.updateRememberedValue(action)
                    dismissAction = action
                }
                val onCtaClicked = dismissAction as () -> Unit
                composerImpl.end(false)
                // The dialog shows the title text with a single button whose label and click
                // handler are chosen above.
                UiHelpers.renderAlertDialog(titleText, ctaLabel, onCtaClicked, composer, 0)
            }
        }
        // Unit satisfies the (Any?, Any?) -> Any? signature this class implements.
        return Unit
    }
}
