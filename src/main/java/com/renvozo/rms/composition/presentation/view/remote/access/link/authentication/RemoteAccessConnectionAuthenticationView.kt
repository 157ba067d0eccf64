/*
 * Renders a stateless sign-in form with username and password fields and a Connect button. Every
 * value and field state comes in as a parameter, and every edit or click goes back out through a
 * callback. The previews show the form empty under two locales.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.link.authentication

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.compose.text_field.LabeledPasswordTextField
import com.renvozo.rms.composition.compose.text_field.LabeledTextField
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

/**
 * The caller owns all state and must pass each reported change back in, or typed text will not
 * show up. Null field states are accepted, as the preview does.
 */
@Composable
fun RemoteAccessConnectionAuthenticationView(
    contentPadding: PaddingValues = PaddingValues(16.dp),
    requireUsername: Boolean,
    usernameTextField: String,
    usernameFieldState: TextFieldState?,
    onUsernameChanged: (String) -> Unit,
    passwordTextField: String,
    passwordFieldState: TextFieldState?,
    onPasswordChanged: (String) -> Unit,
    onConnect: () -> Unit,
) {
    // Padding is applied after verticalScroll, so it sits inside the scrolling content and moves
    // with it. spacedBy puts 16 dp only between the three children.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(contentPadding),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {

        // When requireUsername is false, the field is disabled but still shows usernameTextField.
        LabeledTextField(
            value = usernameTextField,
            onValueChange = onUsernameChanged,
            label = "Username",
            enabled = requireUsername,
            state = usernameFieldState
        )

        // The password field is always enabled
        LabeledPasswordTextField(
            value = passwordTextField,
            onValueChange = onPasswordChanged,
            label = "Password",
            state = passwordFieldState
        )

        // Empty fields do not disable the button, so any check belongs in onConnect.
        TLTButton(
            text = "Connect",
            onClick = onConnect
        )

    }
}

/**
 * Both previews render the same empty form, with requireUsername set to true.
 */
@Preview(showSystemUi = true, name = "English", locale = "en")
@Preview(showSystemUi = true, name = "Lithuanian", locale = "lt")
@Composable
private fun RemoteAccessConnectionAuthenticationPreview() {
    RenvozoThemeWrapper {
        TLTScaffold {
            RemoteAccessConnectionAuthenticationView(
                contentPadding = PaddingValues(16.dp),
                requireUsername = true,
                usernameTextField = "",
                usernameFieldState = null,
                onUsernameChanged = {},
                passwordTextField = "",
                passwordFieldState = null,
                onPasswordChanged = {},
                onConnect = {}
            )
        }
    }
}
