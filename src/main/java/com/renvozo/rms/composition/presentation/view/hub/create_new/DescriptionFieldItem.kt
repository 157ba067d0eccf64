/*
 * Draws a description input: a 16 dp gap followed by a labeled text field. The text and the
 * field's display state are read from state objects the caller owns. Edits and explain taps go to
 * handlers built from the view model.
 */
package com.renvozo.rms.composition.presentation.view.hub.create_new

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import com.renvozo.features.newvpnhub.NewVPNHubViewModel
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.compose.text_field.LabeledTextField

@Composable
fun DescriptionFieldItem(
    model: NewVPNHubViewModel,
    descriptionField: State<String>,
    descriptionFieldState: MutableState<TextFieldState?>
) {
    Spacer(modifier = Modifier.height(16.dp))
    // Reading both .value properties here makes this composable recompose when either state
    // changes. The Next IME action is set on the keyboard.
    LabeledTextField(
        label = "Description",
        value = descriptionField.value,
        onValueChange = DescriptionChangedAction(model),
        onExplain = ExplainDescriptionFieldAction(model),
        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
        state = descriptionFieldState.value,
    )
}
