/*
 * Renders the remote-access connection authentication modal. It reads the view model's username
 * and password flows as Compose state and passes them, with the view model's change and connect
 * callbacks, to RemoteAccessConnectionAuthenticationView inside a modal scaffold. Each field's
 * error flow is mapped to its own field state: a non-null message becomes TextFieldState.Error,
 * and null clears the error. A system back press calls onClose.
 */
package com.renvozo.rms.composition.navigation.factory.modal.remote.access.link.authentication

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp

import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.navigation.modals.remote.access.link.authentication.RemoteAccessConnectionAuthenticationModalFactory
import com.renvozo.rms.composition.presentation.RemoteAccessConnectionAuthenticationViewModel
import com.renvozo.rms.composition.presentation.view.remote.access.link.authentication.RemoteAccessConnectionAuthenticationView

class DefaultRemoteAccessConnectionAuthenticationModalFactory :
    RemoteAccessConnectionAuthenticationModalFactory {
    @Composable
    override fun Compose(
        viewModel: RemoteAccessConnectionAuthenticationViewModel,
        onClose: () -> Unit
    ) {
        val usernameTextField = viewModel.usernameTextField.collectAsState()
        val usernameTextFieldError = viewModel.usernameTextFieldError.collectAsState()

        // Starts as null, so no error shows on first composition; only the effect below changes
        // it.
        var usernameTextFieldState by remember { mutableStateOf<TextFieldState?>(null) }

        // Map the current error message to an error field state
        LaunchedEffect(usernameTextFieldError.value) {
            usernameTextFieldState = usernameTextFieldError.value?.let {
                TextFieldState.Error(it)
            }
        }

        val passwordTextField = viewModel.passwordTextField.collectAsState()
        val passwordTextFieldError = viewModel.passwordTextFieldError.collectAsState()

        var passwordTextFieldState by remember { mutableStateOf<TextFieldState?>(null) }

        // Keyed on the error value, this effect reruns only when the message changes. A null
        // message yields a null state, which clears a shown error once the view model drops it.
        LaunchedEffect(passwordTextFieldError.value) {
            passwordTextFieldState = passwordTextFieldError.value?.let {
                TextFieldState.Error(it)
            }
        }

        // Sends system back presses through onClose instead of the default back navigation.
        BackHandler { onClose() }

        TLTModalScaffold(topBar = `ComposableSingletons$DefaultRemoteAccessConnectionAuthenticationModalFactoryKt`.topBar) {
            // The text values are read through .value here, so any emission from the view model's
            // flows recomposes this view with the new text.
            RemoteAccessConnectionAuthenticationView(
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
                requireUsername = viewModel.requireUsername,
                usernameTextField = usernameTextField.value,
                usernameFieldState = usernameTextFieldState,
                onUsernameChanged = viewModel::onUsernameChanged,
                passwordTextField = passwordTextField.value,
                passwordFieldState = passwordTextFieldState,
                onPasswordChanged = viewModel::onPasswordChanged,
                onConnect = viewModel::onConnect
            )
        }
    }
}
