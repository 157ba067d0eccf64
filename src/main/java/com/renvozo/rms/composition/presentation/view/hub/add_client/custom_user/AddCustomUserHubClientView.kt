/*
 * Renders a vertically scrolling form with one username text field and an Add button, all driven
 * by the view model's flows. Loading, field text and validation error are collected as Compose
 * state. Edits and clicks go back to the view model through onUsernameChanged and onAdd. A keyed
 * effect turns each validation error into an error state for the field.
 */
package com.renvozo.rms.composition.presentation.view.hub.add_client.custom_user

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.addhubclient.customuser.AddCustomUserHubClientViewModel
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.compose.text_field.LabeledTextField

@Composable
fun AddCustomUserHubClientView(viewModel: AddCustomUserHubClientViewModel) {
    val isLoading = viewModel.isLoading.collectAsState()
    val usernameField = viewModel.usernameField.collectAsState()
    val usernameFieldValidationError = viewModel.usernameFieldError.collectAsState()
    // Holds the field's display state. Null means no error is shown, and it starts as null before
    // the effect first runs.
    val usernameFieldState = remember { mutableStateOf<TextFieldState?>(null) }

    // Update usernameFieldState whenever usernameFieldError changes
    LaunchedEffect(usernameFieldValidationError.value) {
        // A null error resets the state to null, which clears the field's error display. Any
        // non-null message becomes TextFieldState.Error.
        usernameFieldState.value =
            usernameFieldValidationError.value?.let { TextFieldState.Error(it) }
    }

    // The padding calls add up to 8 dp top, 16 dp bottom and 16 dp on each side. They come after
    // verticalScroll, so the padding scrolls with the content.
    Column(
        modifier = Modifier
            .verticalScroll(
                state = rememberScrollState(),
            )
            .padding(
                start = 0.dp,
                top = 8.dp,
                end = 0.dp,
                bottom = 16.dp,
            )
            .padding(horizontal = 16.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        LabeledTextField(
            value = usernameField.value,
            label = "Username",
            onValueChange = viewModel::onUsernameChanged,
            state = usernameFieldState.value,
        )

        // The spinner follows the view model's isLoading. onAdd is passed as a reference, so the
        // button itself reads no field value.
        TLTButton(
            text = "Add",
            isLoading = isLoading.value,
            onClick = viewModel::onAdd,
        )
    }
}
