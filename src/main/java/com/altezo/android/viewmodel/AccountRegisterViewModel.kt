/*
 * Holds the email, password and confirmation text of a registration form as Compose state, checks
 * each field as it changes, and publishes per-field error messages and a register-button flag as
 * StateFlows. Each change handler stores the new value, sets or clears error messages, and then
 * calls checkStatusBtnRegister. That method works out the button state again from the current
 * texts alone. register sends the current email and password in a parameter bundle through
 * addResponseBodySubscription, and the response's status code either raises isRegisterSuccess or
 * sets an error message. resetIsRegisterSuccess lowers that flag again.
 */
package com.altezo.android.viewmodel

import android.text.TextUtils
import android.util.Patterns
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import api.ServiceResponseCallback
import app.api.CreateApiRequester
import app.data.UserSessionStore
import app.history.CommonUtils as AltezoUtils
import app.history.ResourceStrings
import app.transit.ui.BaseViewModel
import app.ui2.AppUiUtils
import app.validation.InputValidator
import com.altezo.android.R
import com.altezo.android.model.response.RegisterResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AccountRegisterViewModel(
    private val useCase: CreateApiRequester,
    private val localDataCtrl: UserSessionStore,
    private val resProvider: ResourceStrings
) : BaseViewModel(localDataCtrl = localDataCtrl, resProvider = resProvider) {
    /**
     * Each field is held as a TextFieldValue, so cursor and selection are stored with the text;
     * only the read-only State views are exposed.
     */
    private val _txtEmailFieldValue = mutableStateOf(TextFieldValue(""))
    val txtEmailFieldValue: State<TextFieldValue> = _txtEmailFieldValue
    private val _txtPasswordFieldValue = mutableStateOf(TextFieldValue(""))
    val txtPasswordFieldValue: State<TextFieldValue> = _txtPasswordFieldValue
    private val _txtConfirmPasswordFieldValue = mutableStateOf(TextFieldValue(""))
    val txtConfirmPasswordFieldValue: State<TextFieldValue> = _txtConfirmPasswordFieldValue

    /**
     * An error flow holds a message from resProvider, or null for no error; all start null, so an
     * untouched form shows no messages even though its button is disabled.
     */
    private val _errorEmail = MutableStateFlow<String?>(null)
    val errorEmail: StateFlow<String?> = _errorEmail
    private val _errorPassword = MutableStateFlow<String?>(null)
    val errorPassword: StateFlow<String?> = _errorPassword
    private val _errorConfirmPassword = MutableStateFlow<String?>(null)
    val errorConfirmPassword: StateFlow<String?> = _errorConfirmPassword
    private val _isRegisterSuccess = MutableStateFlow(false)
    val isRegisterSuccess: StateFlow<Boolean> = _isRegisterSuccess
    /**
     * Starts false because all three fields start empty, and empty text fails the email check.
     */
    private val _isEnableBtnRegister = MutableStateFlow(false)
    val isEnableBtnRegister: StateFlow<Boolean> = _isEnableBtnRegister

    fun onTxtEmailFieldValueChange(value: TextFieldValue) {
        _txtEmailFieldValue.value = value
        val txtEmail = _txtEmailFieldValue.value.text
        if (TextUtils.isEmpty(txtEmail) || !Patterns.EMAIL_ADDRESS.matcher(txtEmail).matches()) {
            _errorEmail.value = resProvider.getString(R.string.msg_email_error)
        } else {
            _errorEmail.value = null
        }
        checkStatusBtnRegister()
    }

    /**
     * If the password is invalid, only the password error is set. A mismatch with a non-empty
     * confirmation sets the confirmation error and clears any earlier password error. Both
     * errors are cleared only when the password is valid and matches or the
     * confirmation is empty.
     */
    fun onTxtPasswordFieldValueChange(value: TextFieldValue) {
        _txtPasswordFieldValue.value = value
        // Only the password arrives as an argument, so the confirmation is read from its stored
        // state for the comparison.
        val txtConfirmPassword = _txtConfirmPasswordFieldValue.value.text
        if (!InputValidator.isValidAlphanumericId(value.text)) {
            _errorPassword.value = resProvider.getString(R.string.msg_password_error)
        } else if (txtConfirmPassword.isNotEmpty()
            && txtConfirmPassword != value.text
        )
        {
            // Example: password "abc123" with confirmation "abc12" lands here and shows
            // msg_password_diff on the confirmation field.
            _errorPassword.value = null
            _errorConfirmPassword.value = resProvider.getString(R.string.msg_password_diff)
        }
        else {
            // Reached when the confirmation is empty or equal to the new password.
            _errorPassword.value = null
            _errorConfirmPassword.value = null
        }
        checkStatusBtnRegister()
    }

    fun onTxtConfirmPasswordFieldValueChange(value: TextFieldValue) {
        _txtConfirmPasswordFieldValue.value = value
        // Mirrors the password handler, but it only ever writes the confirmation error and leaves
        // _errorPassword as it was.
        val txtPassword = _txtPasswordFieldValue.value.text
        if (!InputValidator.isValidAlphanumericId(value.text)) {
            _errorConfirmPassword.value = resProvider.getString(R.string.msg_password_error)
        } else if (txtPassword.isNotEmpty()
            && txtPassword != value.text
        )
        {
            _errorConfirmPassword.value = resProvider.getString(R.string.msg_password_diff)
        }else {
            _errorConfirmPassword.value = null
        }
        checkStatusBtnRegister()
    }

    /**
     * The button state depends on each field being valid on its own and on password and
     * confirmation matching. The error flows are not consulted.
     */
    private fun checkStatusBtnRegister() {
        // Reads the texts rather than the error flows, so the result is the same whichever handler
        // ran last.
        val txtEmail = _txtEmailFieldValue.value.text
        val txtPassword = _txtPasswordFieldValue.value.text
        val txtConfirmPassword = _txtConfirmPasswordFieldValue.value.text
        // The same email rule as in onTxtEmailFieldValueChange, written as a non-empty check plus
        // a pattern match.
        val isValidEmail =
            (txtEmail.isNotEmpty() && with(Patterns.EMAIL_ADDRESS) { matcher(txtEmail).matches() })
        val isValidPassword = InputValidator.isValidAlphanumericId(txtPassword)
        val isValidConfirmPassword = InputValidator.isValidAlphanumericId(txtConfirmPassword)
        _isEnableBtnRegister.value =
            (isValidEmail
                    && isValidPassword
                    && isValidConfirmPassword
                    && txtPassword == txtConfirmPassword)
    }

    /**
     * Uses the field texts as they stand; nothing here checks validity again, which is left to the
     * button state.
     */
    fun register() {
        val email = _txtEmailFieldValue.value.text
        val password = _txtPasswordFieldValue.value.text

        val altezoId = localDataCtrl.getAltezoId()
        // Starts from the bundle built by buildAnalyticsBundle and then adds or overrides the keys
        // below; the LKEY value is computed from the email.
        val params = AltezoUtils.buildAnalyticsBundle(localDataCtrl = localDataCtrl).apply {
            putString("FC", "20")
            putString("email", email)
            putString("passwd", password)
            putString("LKEY", AltezoUtils.computeLKey(setKey = email))
            putString(
                "svid",
                "ACC_IN_REG_SETTING"
            )
            putString("kiseki", "SP_APP_andnori")
            putString("device_type", "20")
            // Bundle keys are case-sensitive, so any upper-case "EID" from the base bundle is
            // dropped and the altezoId is stored under "eid" instead.
            remove("EID")
            putString("eid", altezoId)
        }

        // The response body is parsed into RegisterResponse, and loading, failure and result are
        // passed to the callback below.
        addResponseBodySubscription(
            request = useCase.createApi(params),
            clazz = RegisterResponse::class.java,
            response = object : ServiceResponseCallback<RegisterResponse> {
                override fun onSuccess(response: RegisterResponse) {
                    AppUiUtils.logD("LoginResponse: $response")
                    val statusCode = response.statusCode
                    // Status "1" marks success, "-2" shows the duplicate-email message, and any
                    // other value shows the generic registration error; none of these touch the
                    // field errors.
                    if (statusCode == "1"){
                        _isRegisterSuccess.value = true
                    }
                    else if (statusCode == "-2"){
                        setErrorValue(R.string.duplicate_email_error)
                    }
                    else{
                        setErrorValue(R.string.register_altezo_account_error)
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    // A transport or parse failure goes to BaseViewModel's error handling instead
                    // of to a status-code message.
                    setError(mThrowable = throwable)
                }

                override fun onLoading(isLoading: Boolean) {
                    setLoading(isLoading = isLoading)
                }
            }
        )
    }

    /**
     * StateFlow drops a value equal to its current one, so the flag must go back to false before a
     * later success can emit true again.
     */
    fun resetIsRegisterSuccess() {
        _isRegisterSuccess.value = false
    }
}
