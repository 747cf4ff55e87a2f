@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package common

import U.*

import android.adservices.topics.GetTopicsResponse as PlatformGetTopicsResponse
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.WindowManager

import androidx.activity.BackEventCompat
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.PredictiveBackHandlerCallback
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner as PlatformLocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.savedstate.getString
import androidx.exifinterface.media.ExifInterface
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.ParserException
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.ParsableBitArray
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.navOptions
import androidx.privacysandbox.ads.adservices.topics.EncryptedTopic
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import androidx.privacysandbox.ads.adservices.topics.Topic

import coil.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import coil.compose.LocalImageLoader
import coil.decode.DecodeUtils
import coil.size.Scale
import coil.size.Size
import coil.util.toPx

import com.altezo.android.R
import com.altezo.android.model.StationDTO
import com.altezo.android.model.TransitSettingDTO
import com.altezo.android.viewmodel.AccountRegisterViewModel
import com.altezo.android.viewmodel.MyDataStationViewModel
import com.altezo.android.viewmodel.PriceDetailViewModel
import com.altezo.android.viewmodel.SharedViewModel

import com.google.common.math.IntMath
import com.google.common.util.concurrent.ListenableFuture
import com.google.gson.Gson

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer

import screen.BaseScreen
import screen.routeName
import theme.AppColors
import app.compose.resources.UiComponents

import java.io.ByteArrayInputStream
import java.io.IOException
import java.nio.charset.Charset

import kotlin.math.max
import kotlin.math.roundToInt
import androidx.compose.ui.unit.Density

/**
 * Reads the JSON string stored under the transitSetting argument; a missing bundle, a missing key
 * or an empty string each give null, and anything else is parsed by a new Gson instance into a
 * TransitSettingDTO.
 */
fun navArgTransitSetting(navBackStackEntry: NavBackStackEntry): TransitSettingDTO? {
    val json = navBackStackEntry.arguments?.getString("transitSetting")
    return if (json != null && json.length != 0) Gson().fromJson(json, TransitSettingDTO::class.java) else null
}

/**
 * Thin pass-through to the navOptions builder, so callers write the NavOptionsBuilder block and
 * receive the built NavOptions.
 */
fun createNavOptions(optionsBuilder: NavOptionsBuilder.() -> Unit): NavOptions {
    return navOptions(optionsBuilder)
}

/**
 * Reads a value of [bits1] bits; when it holds its maximum, a further value of [bits2] bits is added,
 * and in the same way one of [bits3] bits. Returns -1 if the data runs out.
 */
fun readExtendedValue(data: ParsableBitArray, bits1: Int, bits2: Int, bits3: Int): Int {
    // Each width must be at most 31 so that 1 shl bits fits in an Int; a wider field fails the
    // argument check before any bits are read.
    Assertions.checkArgument(max(max(bits1, bits2), bits3) <= 31)
    val firstMax = (1 shl bits1) - 1
    val secondMax = (1 shl bits2) - 1
    // The sum is discarded: checkedAdd throws ArithmeticException if the largest possible result,
    // both escape maxima plus the third field's range, would overflow Int. With widths 5, 8 and 16
    // that bound is 31 + 255 + 65536 = 65822.
    IntMath.checkedAdd(IntMath.checkedAdd(firstMax, secondMax), 1 shl bits3)

    // Each read is preceded by a bitsLeft check, so a short buffer yields -1 and stops after the
    // last complete field instead of reading past the end.
    if (data.bitsLeft() < bits1) return -1
    var result = data.readBits(bits1)
    // Only an all-ones first field escapes into the second, and only an all-ones second field
    // escapes into the third. Example with widths 5, 8 and 16: reading 31, then 255, then 1000
    // gives 31 + 255 + 1000 = 1286, while reading 12 returns 12 and consumes just 5 bits.
    if (result == firstMax) {
        if (data.bitsLeft() < bits2) return -1
        val secondValue = data.readBits(bits2)
        result += secondValue
        if (secondValue == secondMax) {
            if (data.bitsLeft() < bits3) return -1
            result += data.readBits(bits3)
        }
    }
    return result
}

/**
 * Advances past a header without keeping any of its fields: 3 and 8 bits, then two presence flags,
 * then 5 bits if the first flag is set and 6 bits if the second is. Both flags are read before
 * either optional field. The header therefore spans 13 bits with neither flag set, 18 or 19 bits
 * with one, and 24 bits with both.
 */
fun skipBlockHeader(data: ParsableBitArray) {
    data.skipBits(3)
    data.skipBits(8)
    val hasAdditionalData1 = data.readBit()
    val hasAdditionalData2 = data.readBit()
    if (hasAdditionalData1) {
        data.skipBits(5)
    }
    if (hasAdditionalData2) {
        data.skipBits(6)
    }
}

fun skipDataBlock(data: ParsableBitArray) {
    // A 2-bit type selects the layout. Type 0 is a fixed 6-bit block, types 1 and 2 carry a
    // counted list of entries, and type 3 reads only the count and skips nothing further.
    val blockType = data.readBits(2)
    if (blockType == 0) {
        data.skipBits(6)
        return
    }
    // The count is stored minus one in the 5/8/16 escape code, so a stored 0 means one entry. If
    // the data runs out, readExtendedValue returns -1 and the count becomes 0, so neither the type
    // 1 skip nor the type 2 loop covers any entries.
    val count = readExtendedValue(data, 5, 8, 16) + 1
    if (blockType == 1) {
        // Type 1 entries are a fixed 7 bits each; for example, a count of 4 skips 28 bits.
        data.skipBits(count * 7)
    } else if (blockType == 2) {
        // One flag sets the resolution for every entry of a type 2 block. When set, elevation and
        // azimuth use 7 and 8 bits with a step of 1; when clear, they use 5 and 6 bits with a step
        // of 5.
        val fineResolution = data.readBit()
        val angleStep = if (fineResolution) 1 else 5
        val elevationBits = if (fineResolution) 7 else 5
        val azimuthBits = if (fineResolution) 8 else 6
        var index = 0
        while (index < count) {
            val azimuth: Int
            // A set leading bit marks a 7-bit entry whose azimuth is taken as 0, so the pairing
            // check after this branch never applies to it.
            if (data.readBit()) {
                data.skipBits(7)
                azimuth = 0
            } else {
                // Because && short-circuits, the elevation bits are read only when the 2-bit field
                // equals 3. The extra bit follows only when the scaled elevation is also non-zero.
                if (data.readBits(2) == 3 && data.readBits(elevationBits) * angleStep != 0) {
                    data.skipBit()
                }
                // Azimuth is scaled by the step, so in coarse mode a raw 36 becomes 180. Values 0
                // and 180 carry no extra bit; any other value carries one.
                azimuth = data.readBits(azimuthBits) * angleStep
                if (azimuth != 0 && azimuth != 180) {
                    data.skipBit()
                }
                data.skipBit()
            }
            // A set flag here means the next entry is covered by this one.
            if (azimuth != 0 && azimuth != 180 && data.readBit()) {
                // The extra increment lets the loop finish with fewer encoded entries than the
                // count. With a count of 2 and the flag set on the first entry, only that one
                // entry is read.
                index++
            }
            index++
        }
    }
}

/**
 * Registration screen: it collects the view model's error, success and enable flows as Compose
 * state, changes the window's soft-input mode while shown, and hands layout to ScreenContent
 * inside BaseScreen.
 */
@Composable
fun AccountRegisterScreen(
    navController: NavController,
    viewModel: AccountRegisterViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    val errorEmail = viewModel.errorEmail.collectAsState()
    val errorPassword = viewModel.errorPassword.collectAsState()
    val errorConfirmPassword = viewModel.errorConfirmPassword.collectAsState()
    val isSuccess = viewModel.isRegisterSuccess.collectAsState()
    val isEnable = viewModel.isEnableBtnRegister.collectAsState()

    // Switches the Activity window to SOFT_INPUT_ADJUST_RESIZE while this screen is composed, so
    // the layout resizes above the keyboard, and restores the previously captured mode on dispose.
    // When the context is not an Activity there is no window, so the mode is neither changed nor
    // restored.
    DisposableEffect(Unit) {
        val window = (context as? Activity)?.window
        val previousMode = window?.attributes?.softInputMode
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        onDispose {
            if (previousMode != null) window.setSoftInputMode(previousMode)
        }
    }
    // System back and the toolbar back both go through navigateBackWithReload, so either route
    // hides the keyboard and flags the previous screen for reload.
    BackHandler {
        navigateBackWithReload(keyboardController, navController)
    }

    UiComponents.screenTrack("mypage_account-registration", "AccountRegisterScreen")

    BaseScreen(
        title = stringResource(R.string.label_altezo_account_settings),
        viewModel = viewModel,
        isLoading = viewModel.isLoading,
        backgroundColor = AppColors.Gray,
        onBack = { navigateBackWithReload(keyboardController, navController) },
        content = {
            ScreenContent(
                model = viewModel,
                errorEmail = errorEmail,
                errorPassword = errorPassword,
                errorConfirmPassword = errorConfirmPassword,
                isEnable = isEnable,
                keyboardController = keyboardController,
                focusManager = focusManager,
                context = context,
                navController = navController,
                isSuccess = isSuccess
            )
        }
    )
}

/**
 * Hides the soft keyboard, then writes reloadData = true into the previous entry's
 * SavedStateHandle before popping, so the screen underneath can read the flag once it is back on
 * top. The write has to come before the pop; with no previous entry nothing is written, but the
 * pop is still attempted.
 */
fun navigateBackWithReload(keyboardController: SoftwareKeyboardController?, navController: NavController) {
    keyboardController?.hide()
    navController.previousBackStackEntry?.savedStateHandle?.set("reloadData", true)
    navController.popIfNotRoot()
}

@Composable
fun AccountRegisterForm(
    emailFieldValue: TextFieldValue,
    passwordFieldValue: TextFieldValue,
    confirmPasswordFieldValue: TextFieldValue,
    errorEmail: String?,
    errorPassword: String?,
    errorConfirmPassword: String?,
    isEnable: Boolean,
    onEmailChange: (TextFieldValue) -> Unit,
    onPasswordChange: (TextFieldValue) -> Unit,
    onConfirmPasswordChange: (TextFieldValue) -> Unit,
    onRegisterClick: () -> Unit,
    onTabClicked: (Int) -> Unit,
    showPassword: Boolean
) {
    // The outer column fills the width, while the inner one takes the remaining height through
    // weight(1f) and scrolls, so every field of the long form stays reachable.
    Column(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp)
                .verticalScroll(rememberScrollState())
        ) {
            Spacer(Modifier.height(20.dp))
            renderLabelText(stringResource(R.string.label_email_address))
            // The email and password fields receive no onDone, so their IME action is Next. Only
            // the confirmation field passes onRegisterClick and shows Done, which lets the
            // keyboard trigger registration.
            InputTextField(false, emailFieldValue, errorEmail, onEmailChange)
            Spacer(Modifier.height(16.dp))
            renderLabelText(stringResource(R.string.label_password))
            InputTextField(true, passwordFieldValue, errorPassword, onPasswordChange)
            Spacer(Modifier.height(16.dp))
            renderLabelText(stringResource(R.string.label_confirm_password))
            InputTextField(true, confirmPasswordFieldValue, errorConfirmPassword, onConfirmPasswordChange, onRegisterClick)
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.msg_password_error),
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.TextSecondary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal
            )
            Spacer(Modifier.height(20.dp))
            Divider(color = AppColors.Border)
            Spacer(Modifier.height(20.dp))
            Text(
                text = stringResource(R.string.warning_policy_register_account),
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.TextPrimary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal
            )
            Spacer(Modifier.height(12.dp))
            Column(modifier = Modifier.fillMaxWidth()) {
                // The index passed to onTabClicked tells the caller which document was chosen: 0
                // for terms of service and 1 for the privacy policy.
                LinkRow(stringResource(R.string.label_terms_of_service)) { onTabClicked(0) }
                Spacer(Modifier.height(12.dp))
                LinkRow(stringResource(R.string.label_privacy_policy)) { onTabClicked(1) }
            }
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.warning_get_an_account),
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.TextPrimary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal
            )
            Spacer(Modifier.height(20.dp))
            // The enabled state comes straight from the view model's isEnableBtnRegister flow
            // through isEnable.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.Primary,
                enabled = isEnable,
                onClick = onRegisterClick,
                content = { RegisterButtonLabel() }
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.label_note_content_register),
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.TextPrimary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal
            )
            Spacer(Modifier.height(30.dp))
        }
    }
}

/**
 * Forwards every argument to Coil's AsyncImage, with no content description and the loader taken
 * from LocalImageLoader; a null transform is replaced by AsyncImagePainter.DefaultTransform.
 */
@Composable
fun RemoteImage(
    model: Any?,
    modifier: Modifier,
    transform: ((AsyncImagePainter.State) -> AsyncImagePainter.State)?,
    onState: ((AsyncImagePainter.State) -> Unit)?,
    alignment: Alignment,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float,
    colorFilter: ColorFilter?,
    filterQuality: FilterQuality
) {
    AsyncImage(
        model = model,
        contentDescription = null,
        imageLoader = LocalImageLoader.current,
        modifier = modifier,
        transform = transform ?: AsyncImagePainter.DefaultTransform,
        onState = onState,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
        filterQuality = filterQuality
    )
}

@Composable
fun InputTextField(
    isPassword: Boolean,
    value: TextFieldValue,
    errorMessage: String?,
    onValueChange: (TextFieldValue) -> Unit,
    onDone: (() -> Unit)? = null
) {
    // Password visibility is remembered per field instance, so toggling one password field does
    // not unmask the other.
    val passwordVisible = remember { mutableStateOf(false) }
    // Null and empty messages both count as no error. Only a non-empty message tints the
    // background and text and shows the message below the field.
    val hasError = errorMessage != null && errorMessage.length != 0

    // The IME action follows onDone: Done when a callback is supplied and Next otherwise. The
    // keyboard actions handle only Done, so Next keeps the text field's default behaviour;
    // non-password fields get the email keyboard and password fields the password keyboard.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .background(
                if (hasError) AppColors.ErrorBackground else AppColors.Background,
                MaterialTheme.shapes.small
            )
            .border(1.dp, AppColors.Border, MaterialTheme.shapes.small)
            .clearAndSetSemantics { },
        textStyle = TextStyle(
            color = if (hasError) AppColors.ErrorInputText else AppColors.TextPrimary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal
        ),
        placeholder = { InputPlaceholder(isPassword) },
        trailingIcon = { PasswordVisibilityToggle(isPassword, passwordVisible) },
        visualTransformation = if (isPassword && !passwordVisible.value) {
            // Masking applies only to password fields while the toggle is off; non-password fields
            // get VisualTransformation.None.
            PasswordVisualTransformation()
        } else {
            VisualTransformation.None
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = if (!isPassword) KeyboardType.Email else KeyboardType.Password,
            imeAction = if (onDone != null) ImeAction.Done else ImeAction.Next
        ),
        keyboardActions = KeyboardActions(onDone = { onDone?.invoke() }),
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            cursorColor = AppColors.Primary,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
    )
    // The message sits under the field with a 4dp gap and is composed only while hasError holds,
    // so the block's height changes as an error appears or clears.
    if (hasError) {
        Spacer(Modifier.height(4.dp))
        Text(
            text = errorMessage ?: "",
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.ErrorText,
            fontSize = 11.sp,
            fontWeight = FontWeight.Normal
        )
    }
}

fun unitScale(): Density {
    return b1.e_2(1.0f, 1.0f)
}

/**
 * Shows each dialog destination of a DialogNavigator as a Compose Dialog, using only entries that
 * have reached STARTED, and reports finished transitions back to the navigator.
 */
@Composable
fun DialogHost(dialogNavigator: DialogNavigator) {
    val saveableStateHolder = rememberSaveableStateHolder()
    val dialogBackStack by dialogNavigator.backStack.collectAsState()
    val inPreview = LocalInspectionMode.current
    // The list is rebuilt whenever the back stack changes. It is seeded with entries at least
    // STARTED, or with every entry in inspection mode, and PopulateVisibleList then adds and
    // removes entries as their lifecycles start and stop.
    val visibleBackStack = remember(dialogBackStack) {
        mutableStateListOf<NavBackStackEntry>().also { list ->
            list.addAll(dialogBackStack.filter { entry ->
                if (inPreview) true else entry.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            })
        }
    }
    PopulateVisibleList(visibleBackStack, dialogBackStack)

    val transitionInProgress by dialogNavigator.transitionInProgress.collectAsState()
    val dialogsToDispose = remember { mutableStateListOf<NavBackStackEntry>() }

    visibleBackStack.forEach { backStackEntry ->
        val destination = backStackEntry.destination as DialogNavigator.Destination
        // Dismiss requests are sent to dialogNavigator.dismiss with the specific entry that owns
        // this window.
        Dialog(
            onDismissRequest = { dialogNavigator.dismiss(backStackEntry) },
            properties = destination.dialogProperties
        ) {
            DialogContent(backStackEntry, dialogNavigator, saveableStateHolder, dialogsToDispose, destination)
        }
    }

    // Re-runs whenever the transitioning set or the dispose list changes. It completes the
    // transition of each transitioning entry that is not in dialogsToDispose; entries in that list
    // are skipped here.
    LaunchedEffect(transitionInProgress, dialogsToDispose) {
        transitionInProgress.forEach { entry ->
            if (!dialogsToDispose.contains(entry)) {
                dialogNavigator.onTransitionComplete(entry)
            }
        }
    }
}

/**
 * A full-width tappable row in which the label takes all the space to the left of a blue arrow
 * icon.
 */
@Composable
fun LinkRow(text: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.Background, MaterialTheme.shapes.medium)
            .padding(12.dp)
            .clickable { onClick() }
    ) {
        Text(
            text = text,
            modifier = Modifier.weight(1f, true),
            color = AppColors.TextPrimary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal
        )
        Image(painterResource(R.drawable.ic_arrow_blue), null)
    }
}

/**
 * Bold 13sp field label with 8dp of space below, aligned to the start edge.
 */
@Composable
fun renderLabelText(label: String) {
    Text(
        text = label,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        color = AppColors.TextPrimary,
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start
    )
}

/**
 * Draws one station row. In edit mode a close icon calls onRemove, row taps are ignored, and a
 * checkbox appears only if onCheckedChange is given; otherwise a type icon, the name and an arrow
 * are shown, and tapping the row calls onClicked.
 */
@Composable
fun renderStationCard(
    stationDTO: StationDTO,
    isEditMode: Boolean,
    isLast: Boolean,
    isChecked: Boolean = false,
    onRemove: () -> Unit,
    onCheckedChange: (() -> Unit)? = null,
    onClicked: () -> Unit
) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(12.dp))
                .padding(horizontal = 12.dp, vertical = 16.dp)
                .clickable { if (!isEditMode) onClicked() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (isEditMode) {
                Image(
                    painterResource(R.drawable.ic_close),
                    null,
                    Modifier.clickable { onRemove() }
                )
            } else {
                // isSpot is tested before isBus, so a station for which both are true gets the
                // spot icon; a station matching neither gets the train icon.
                val iconRes = when {
                    stationDTO.isSpot() -> R.drawable.ic_spot_v2
                    stationDTO.isBus() -> R.drawable.ic_bus_stop_black
                    else -> R.drawable.ic_spot_train
                }
                Image(painterResource(iconRes), null)
            }
            // Long names wrap to two lines and are then ellipsized; the weight keeps the trailing
            // icon or checkbox in view.
            Text(
                text = stationDTO.nameFinal,
                modifier = Modifier
                    .weight(1f, true)
                    .padding(horizontal = 8.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(color = AppColors.TextPrimary, fontSize = 15.sp, fontWeight = FontWeight(700))
            )
            if (isEditMode) {
                if (onCheckedChange != null) {
                    SelectionCheckbox(isChecked) { onCheckedChange() }
                }
            } else {
                Image(painterResource(R.drawable.ic_arrow_right), null)
            }
        }
        // The divider is left out after the last card, so the list ends without a trailing line.
        if (!isLast) {
            Divider(color = AppColors.Gray)
        }
    }
}

/**
 * Generic list row around caller-supplied content with an optional sub-line. It follows the same
 * edit-mode rules as renderStationCard, except that the close icon also needs a non-null onRemove
 * and the divider is controlled by showDivider.
 */
@Composable
fun MyDataListItem(
    modifier: Modifier,
    content: @Composable () -> Unit,
    subText: String,
    showDivider: Boolean,
    isEditMode: Boolean,
    isChecked: Boolean = false,
    onClickItem: () -> Unit,
    onRemove: (() -> Unit)?,
    onCheckedChange: (() -> Unit)? = null
) {
    Column(
        modifier = modifier
            .background(Color.Transparent, RectangleShape)
            .clickable { if (!isEditMode) onClickItem() },
        verticalArrangement = Arrangement.Center
    ) {
        // Rows are at least 75dp tall and grow with the content and the two-line sub-text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 75.dp)
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (isEditMode && onRemove != null) {
                Image(
                    painterResource(R.drawable.ic_close),
                    null,
                    Modifier.clickable { onRemove() }
                )
                Spacer(Modifier.width(8.dp))
            }
            Column(
                modifier = Modifier.weight(1f, true),
                verticalArrangement = Arrangement.Center
            ) {
                content()
                // An empty subText adds no Text at all, so the content alone is centred vertically
                // in the row.
                if (subText.length > 0) {
                    Text(
                        text = subText,
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.DarkGray,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }
            Spacer(Modifier.width(8.dp))
            if (isEditMode) {
                if (onCheckedChange != null) {
                    SelectionCheckbox(isChecked) { onCheckedChange() }
                }
            } else {
                Image(painterResource(R.drawable.ic_arrow_blue), null)
            }
        }
        if (showDivider) {
            AppDivider.Horizontal(thickness = 1, color = AppColors.Gray)
        }
    }
}

/**
 * Saved-station screen for one list type, where the type also picks the title through isSpotMode.
 * It loads data on entry and again on each resume outside edit mode; in edit mode, back leaves
 * edit mode instead of leaving the screen.
 */
@Composable
fun MyDataStationScreen(
    mNavController: NavController,
    type: Int,
    sharedViewModel: SharedViewModel,
    model: MyDataStationViewModel = hiltViewModel(),
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
) {
    val historySearchData = model.historySearchData.collectAsState()
    val bookMarkData = model.bookMarkData.collectAsState()
    val isExpandBookmark = model.isExpandBookmark.collectAsState()
    val isExpandHistory = model.isExpandHistory.collectAsState()
    val modeEdit = model.modeEdit.collectAsState()

    // Visibility flags for the three dialogs are held in composition and passed to
    // MyDataStationContent along with the collected states.
    val bookmarkDialogVisible = remember { mutableStateOf(false) }
    val historyDialogVisible = remember { mutableStateOf(false) }
    val messageDialogVisible = remember { mutableStateOf(false) }

    // Drag-and-drop moves are forwarded to swipeDataBookmark with the a value of each end reduced
    // by one.
    val dragState = rememberDragDropState { from, to -> model.swipeDataBookmark(from.a - 1, to.a - 1) }

    // Keyed on the NavController, so the load and the LogScreenViewEffect run once per controller
    // rather than on every recomposition.
    LaunchedEffect(mNavController) {
        model.loadData(type)
        // the effect: a spot renamed over the list (Edit_MyData_SpotName_Screen) is handed back here
        app.mydata.LogScreenViewEffect(mNavController, model, type)()
    }

    // The lifecycle is captured once. The observer reads modeEdit when each event arrives, reloads
    // on ON_RESUME unless edit mode is on, and is removed when the effect leaves composition.
    val lifecycle = remember { lifecycleOwner.lifecycle }
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && !modeEdit.value) {
                model.loadData(type)
            }
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }

    // Type 1 shows the spot-station title; any other type shows the favourite title.
    BaseScreen(
        title = stringResource(
            if (isSpotMode(type)) R.string.ua4219_screen_title_mydata_spot_station
            else R.string.ua4215_screen_title_mydata_spot_favorite
        ),
        viewModel = model,
        isLoading = model.isLoading,
        topBarColor = 0L,
        backgroundColor = 0L,
        elevation = 0L,
        isCustomNavigation = false,
        onBack = {
            if (modeEdit.value) model.switchModeEdit() else mNavController.popBackStack()
        },
        toastMessage = model.toastMsg,
        actions = { MyDataStationActions(historySearchData, bookMarkData, modeEdit, model, type) },
        content = {
            MyDataStationContent(
                model, type, mNavController, sharedViewModel, dragState, modeEdit, bookMarkData,
                isExpandBookmark, historySearchData, isExpandHistory, historyDialogVisible,
                bookmarkDialogVisible, messageDialogVisible
            )
        }
    )
}

/**
 * Only type 1 counts as spot mode.
 */
fun isSpotMode(type: Int): Boolean {
    return type == 1
}

/**
 * Keeps visibleList in step with each back-stack entry's lifecycle: an entry is added on ON_START
 * and removed on ON_STOP, and contains checks prevent duplicates. Because a LifecycleRegistry
 * replays events up to the current state when an observer is added, an entry that has already
 * started is added at once.
 */
@Composable
fun PopulateVisibleList(visibleList: SnapshotStateList<NavBackStackEntry>, backStack: Collection<NavBackStackEntry>) {
    val isInspecting = LocalInspectionMode.current
    for (entry in backStack) {
        DisposableEffect(entry.lifecycle) {
            val observer = LifecycleEventObserver { _, event ->
                if (isInspecting && !visibleList.contains(entry)) {
                    // In inspection mode any event, not only ON_START, adds the entry, so previews
                    // list every dialog entry.
                    visibleList.add(entry)
                }
                if (event == Lifecycle.Event.ON_START && !visibleList.contains(entry)) {
                    visibleList.add(entry)
                }
                if (event == Lifecycle.Event.ON_STOP) {
                    visibleList.remove(entry)
                }
            }
            entry.lifecycle.addObserver(observer)
            onDispose { entry.lifecycle.removeObserver(observer) }
        }
    }
}

/**
 * Registers a predictive back callback with the composition's OnBackPressedDispatcher, tied to the
 * current lifecycle owner, and keeps it pointed at the latest onBack and coroutine scope.
 */
@Composable
fun PredictiveBackHandler(enabled: Boolean, onBack: suspend (Flow<BackEventCompat>) -> Unit) {
    val currentOnBack by rememberUpdatedState(onBack)
    val onBackScope = rememberCoroutineScope()
    // The callback is created once with the initial enabled value. Later changes to enabled,
    // onBack and the scope are pushed into this same instance instead of replacing it.
    val backCallBack = remember {
        PredictiveBackHandlerCallback(enabled).apply {
            this.onBackScope = onBackScope
            this.currentOnBack = currentOnBack
        }
    }
    // remember is used here for its side effect: the block runs again only when the lambda or the
    // scope changes, updating the callback during composition.
    remember(currentOnBack, onBackScope) {
        backCallBack.currentOnBack = currentOnBack
        backCallBack.onBackScope = onBackScope
    }
    // isEnabled is set inside an effect, so a change to enabled applies after the composition that
    // produced it.
    LaunchedEffect(enabled) {
        backCallBack.isEnabled = enabled
    }
    // Composing this without an OnBackPressedDispatcherOwner fails with an IllegalStateException
    // carrying the message below.
    val backDispatcher = checkNotNull(LocalOnBackPressedDispatcherOwner.current) {
        "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner"
    }.onBackPressedDispatcher
    val lifecycleOwner = PlatformLocalLifecycleOwner.current
    // Registering with the lifecycle owner makes the dispatcher treat the callback as active only
    // while that owner is at least STARTED. The callback is removed on dispose or when either key
    // changes, then added again for the new owner or dispatcher.
    DisposableEffect(lifecycleOwner, backDispatcher) {
        backDispatcher.addCallback(lifecycleOwner, backCallBack)
        onDispose { backCallBack.remove() }
    }
}

/**
 * Fare detail screen: it loads fares from the shared view model's eKNorikaeModel value and shows
 * them through PriceDetailContent.
 */
@Composable
fun PriceDetailScreen(
    navController: NavController,
    sharedViewModel: SharedViewModel?,
    model: PriceDetailViewModel = hiltViewModel()
) {
    val ekNorikaeModelFlow = sharedViewModel?.eKNorikaeModel
    // Without a shared view model there is nothing to collect, so the state stays null and
    // loadFare receives null.
    val ekNorikaeModelState = if (ekNorikaeModelFlow == null) null else ekNorikaeModelFlow.collectAsState()
    val fareState = model.fareState.collectAsState()
    val fareChildState = model.fareChildState.collectAsState()
    val isFareIcExist = model.isFareIcExist.collectAsState()
    val isPlaneExist = model.isPlaneExist.collectAsState()
    val isChildFareIcExist = model.isChildFareIcExist.collectAsState()
    val lineList = model.lineList.collectAsState()

    UiComponents.screenTrack("transit_function-fare", routeName("PriceDetailRoute"))

    val pair = ekNorikaeModelState?.value
    // Keyed on the shared value, so each new value from the shared flow triggers another loadFare
    // call; a null key still runs once on entry.
    LaunchedEffect(pair) {
        model.loadFare(ekNorikaeModelState?.value, sharedViewModel)
    }

    BaseScreen(
        title = stringResource(R.string.ua1505_screen_title_transit_function_fare),
        viewModel = model,
        isLoading = model.isLoading,
        topBarColor = AppColors.Background,
        backgroundColor = AppColors.Background,
        isCustomNavigation = true,
        toastMessage = model.toastMsg,
        navigationIcon = { PriceDetailNavigationIcon(navController) },
        content = {
            PriceDetailContent(lineList, isFareIcExist, isChildFareIcExist, fareState, fareChildState, isPlaneExist, model)
        }
    )
}

/**
 * A null value raises IllegalArgumentException with the given message, the same exception type
 * that requireNotEmpty raises.
 */
fun requireNonNull(value: Any?, message: String) {
    if (value == null) throw IllegalArgumentException(message)
}

/**
 * TextUtils.isEmpty treats null and a zero-length string alike, so both throw, while a string of
 * spaces passes.
 */
fun requireNotEmpty(value: String?, message: String) {
    if (TextUtils.isEmpty(value)) throw IllegalArgumentException(message)
}

/**
 * Bridges a coroutine Deferred to a ListenableFuture through CallbackToFutureAdapter. The
 * completion handler maps normal completion to set, cancellation to setCancelled and any other
 * failure to setException.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> deferredToListenableFuture(deferred: Deferred<T>): ListenableFuture<T> =
    CallbackToFutureAdapter.getFuture { completer ->
        deferred.invokeOnCompletion { throwable ->
            when (throwable) {
                // getCompleted is valid only once the Deferred has finished, which a null
                // throwable in invokeOnCompletion guarantees. The string returned from the block
                // is the tag the adapter shows in the future's toString.
                null -> completer.set(deferred.getCompleted())
                is CancellationException -> completer.setCancelled()
                else -> completer.setException(throwable)
            }
        }
        "Deferred.asListenableFuture"
    }

/**
 * Throws IllegalStateException with the message below when the session's g flag is set.
 */
fun checkNotFinished(adSession: t8.m_2) {
    if (adSession.g) throw IllegalStateException("AdSession is finished")
}

/**
 * Checks the f flag first and then the g flag through checkNotFinished, so the not-started message
 * wins when both checks would fail.
 */
fun checkStarted(adSession: t8.m_2) {
    if (!adSession.f) throw IllegalStateException("AdSession is not started")
    checkNotFinished(adSession)
}

/**
 * Copies a platform GetTopicsResponse into the androidx privacy sandbox type field by field,
 * keeping the order of both the plain and the encrypted topic lists.
 */
fun PlatformGetTopicsResponse.toTopicsResult() = GetTopicsResponse(
    topics = topics.map {
        Topic(
            taxonomyVersion = it.taxonomyVersion,
            modelVersion = it.modelVersion,
            topicId = it.topicId
        )
    },
    encryptedTopics = encryptedTopics.map {
        EncryptedTopic(
            encryptedTopic = it.encryptedTopic,
            keyIdentifier = it.keyIdentifier,
            encapsulatedKey = it.encapsulatedKey
        )
    }
)

/**
 * Turns a Drawable into a software Bitmap scaled toward size. A BitmapDrawable is returned
 * unchanged when its config matches the requested one and either inexact sizes are allowed or no
 * scaling is needed; in every other case the drawable is drawn into a new bitmap.
 */
fun Drawable.drawableToBitmap(
    config: Bitmap.Config?,
    size: Size,
    scale: Scale,
    allowInexactSize: Boolean
): Bitmap {
    // Fast path: this drawable wraps a Bitmap that is already usable as-is.
    if (this is BitmapDrawable) {
        val existingBitmap = bitmap
        // A null or HARDWARE config is replaced by ARGB_8888, matching the config used for the new
        // bitmap below, since a Canvas needs a mutable bitmap and hardware bitmaps are immutable.
        val safeConfig = if (config != null && config != Bitmap.Config.HARDWARE) config else Bitmap.Config.ARGB_8888
        if (existingBitmap.config == safeConfig) {
            if (allowInexactSize) {
                return existingBitmap
            }
            // Size.ORIGINAL makes the target equal the bitmap's own size, which gives a multiplier
            // of 1.0. When inexact sizes are not allowed, a multiplier of exactly 1.0 is the only
            // case that returns the existing bitmap.
            val multiplier = DecodeUtils.computeSizeMultiplier(
                existingBitmap.width,
                existingBitmap.height,
                if (size == Size.ORIGINAL) existingBitmap.width else size.width.toPx(scale),
                if (size == Size.ORIGINAL) existingBitmap.height else size.height.toPx(scale),
                scale
            )
            if (multiplier == 1.0) {
                return existingBitmap
            }
        }
    }

    // Compute image dimensions.
    val drawableCopy = mutate()
    // mutate gives this drawable its own state, so the bounds changed below do not leak into other
    // drawables sharing that state. Sizes of 0 or less, as reported by drawables without an
    // intrinsic size, fall back to 512.
    val w = ((drawableCopy as? BitmapDrawable)?.bitmap?.width ?: drawableCopy.intrinsicWidth)
        .let { if (it > 0) it else 512 }
    val h = ((drawableCopy as? BitmapDrawable)?.bitmap?.height ?: drawableCopy.intrinsicHeight)
        .let { if (it > 0) it else 512 }

    // Compute the scaling multiplier.
    val multiplier = DecodeUtils.computeSizeMultiplier(
        w,
        h,
        if (size == Size.ORIGINAL) w else size.width.toPx(scale),
        if (size == Size.ORIGINAL) h else size.height.toPx(scale),
        scale
    )
    // Worked example: a 1000x500 source with a 200x200 target gives a multiplier of 0.2 under
    // Scale.FIT and 0.4 under Scale.FILL, so the output is 200x100 or 400x200.
    val width = (w * multiplier).roundToInt()
    val height = (multiplier * h).roundToInt()

    // Create a new target-sized bitmap.
    val output = Bitmap.createBitmap(
        width,
        height,
        if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config
    )

    // The original bounds are saved and restored after drawing, so the drawable is drawn at the
    // output size without keeping those bounds.
    val oldBounds = drawableCopy.bounds
    val left = oldBounds.left
    val top = oldBounds.top
    val right = oldBounds.right
    val bottom = oldBounds.bottom
    drawableCopy.setBounds(0, 0, width, height)
    drawableCopy.draw(Canvas(output))
    drawableCopy.setBounds(left, top, right, bottom)

    return output
}

/**
 * Builds an OkHttp body from this string in the content type's charset. With no content type, the
 * text is encoded as UTF-8 and the body has no media type; a type without a charset, such as
 * text/plain, is rewritten to text/plain; charset=utf-8.
 */
fun String.encodeToResponseBody(contentType: MediaType?): ResponseBody {
    var charset: Charset = Charsets.UTF_8
    var type = contentType
    if (type != null) {
        val resolvedCharset = type.charset(null)
        if (resolvedCharset == null) {
            // toMediaTypeOrNull returns null if the rewritten string cannot be parsed, and the
            // body is then built with no media type.
            type = "$type; charset=utf-8".toMediaTypeOrNull()
        } else {
            charset = resolvedCharset
        }
    }
    val buffer = Buffer()
    // UTF-8 is written by Okio directly. Any other declared charset goes through toByteArray,
    // which replaces characters the charset cannot represent with its replacement bytes.
    if (charset == Charsets.UTF_8) {
        buffer.writeUtf8(this, 0, length)
    } else {
        val bytes = substring(0, length).toByteArray(charset)
        buffer.write(bytes, 0, bytes.size)
    }
    // The length passed is the buffer's byte count, not the string's character count; in UTF-8,
    // for example, é counts as 2 bytes.
    return buffer.asResponseBody(type, buffer.size)
}

/**
 * Decodes an image from its bytes and turns it upright according to its EXIF orientation tag.
 */
@Throws(IOException::class)
fun decodeBitmapWithOrientation(length: Int, data: ByteArray): Bitmap {
    // Only the first length bytes are decoded. A null result from BitmapFactory becomes a
    // ParserException for a malformed container, which is an IOException.
    var bitmap = BitmapFactory.decodeByteArray(data, 0, length, null)
        ?: throw ParserException.createForMalformedContainer("Could not decode image data", IllegalStateException())

    // Select the rotation angle based on the image's EXIF orientation.
    val exifInterface = ByteArrayInputStream(data).use { ExifInterface(it) }
    // A missing tag reads as ORIENTATION_NORMAL and gets 0 degrees. Orientation 6 maps to 90, so a
    // decoded 400x300 bitmap comes back as 300x400; 3 and 4 map to 180, 5 and 8 to 270, and 7 to
    // 90.
    val degrees = when (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
        3, 4 -> 180
        5, 8 -> 270
        6, 7 -> 90
        else -> 0
    }
    if (degrees != 0) {
        // Rotate the bitmap.
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        // createBitmap with a matrix returns a new bitmap sized to the rotated bounds; filtering
        // is off, so pixels are copied without interpolation.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
    }
    return bitmap
}

/**
 * Infix form of Int equality, so a intsEqual b gives the same result as a == b.
 */
inline infix fun Int.intsEqual(other: Int) = this == other
