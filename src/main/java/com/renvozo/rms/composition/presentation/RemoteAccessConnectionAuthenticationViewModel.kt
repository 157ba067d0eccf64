/*
 * Backs a connection login form with username and password fields, each paired with an error
 * message flow. Editing a field clears its error. onConnect clears both errors, checks the
 * username only when requireUsername is set, then checks the password, and stops at the first
 * failure. On success the callback receives the password and the username, or null when the
 * username is blank.
 */
package com.renvozo.rms.composition.presentation

import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class RemoteAccessConnectionAuthenticationViewModel(
    val requireUsername: Boolean,
    private val onConnect: (username: String?, password: String) -> Unit
) : ViewModel() {

    private val _usernameTextField = MutableStateFlow("")
    val usernameTextField = _usernameTextField.asStateFlow()

    private val _usernameTextFieldError = MutableStateFlow<String?>(null)
    val usernameTextFieldError = _usernameTextFieldError.asStateFlow()

    private val _passwordTextField = MutableStateFlow("")
    val passwordTextField = _passwordTextField.asStateFlow()

    private val _passwordTextFieldError = MutableStateFlow<String?>(null)
    val passwordTextFieldError = _passwordTextFieldError.asStateFlow()

    fun onUsernameChanged(value: String) {
        _usernameTextFieldError.value = null
        _usernameTextField.value = value
    }

    fun onPasswordChanged(value: String) {
        _passwordTextFieldError.value = null
        _passwordTextField.value = value
    }

    fun onConnect() {
        val username = _usernameTextField.value
        val password = _passwordTextField.value

        _usernameTextFieldError.value = null
        _passwordTextFieldError.value = null

        if (username.isBlank() && requireUsername) {
            _usernameTextFieldError.value = "Username is required."
            return
        }
        if (password.isBlank()) {
            _passwordTextFieldError.value = "Password is required."
            return
        }

        // With requireUsername false, a username of only spaces reaches here and is passed as
        // null. A non-blank username is passed untrimmed.
        this.onConnect.invoke(if (username.isBlank()) null else username, password)
    }
}
