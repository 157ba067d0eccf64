/*
 * Renders one device form as a lazy list row. invoke takes the row index, looks up that form and
 * collects its state flow, so each recomposition sees the latest field values and errors. Name,
 * serial and IMEI text live in local TextFieldValue state that is seeded once from the form. Each
 * field error is copied from the form state by an effect keyed on that error. Edits go back
 * through the form's change callbacks, and deletion goes to the view model by index. The size of
 * the live forms list decides whether a delete button and a trailing divider appear.
 */
package com.renvozo.rms.composition.presentation.view.device.add

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.renvozo.features.add_device.AddDeviceViewModel
import com.renvozo.features.add_device.DeviceForm
import com.renvozo.features.add_device.BasedOn
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.compose.button.RMSTextButton
import com.renvozo.rms.composition.compose.text_field.LabeledPasswordTextField
import com.renvozo.rms.composition.compose.text_field.LabeledTextField

/**
 * Holds the forms being rendered together with the live forms list. items is indexed by invoke,
 * while deviceFormsState is read only for its count.
 */
class AddDeviceViewItem(
    private val items: List<DeviceForm>,
    private val deviceFormsState: State<List<DeviceForm>>,
    private val model: AddDeviceViewModel,
    private val basedOnState: State<BasedOn>,
) {
    /**
     * Called from a lazy list item block with that item's scope. index must be a valid position in
     * items, since the lookup below throws for an out-of-range index.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]

        // The State object is kept as well as its value so it can be handed to
        // AddDeviceFieldContent, which reads the form state itself.
        val stateDelegate = item.state.collectAsState()
        val state by stateDelegate

        // remember has no key, so the field is seeded from the form only on first composition, and
        // later changes to the form's name do not replace the shown text. Keeping a TextFieldValue
        // locally preserves cursor and selection between edits.
        val nameState = remember {
            mutableStateOf(
                TextFieldValue(state.name.value)
            )
        }
        val nameErrorState = remember { mutableStateOf<TextFieldState?>(null) }
        // Copies each new model error into local state.
        LaunchedEffect(state.name.error) {
            nameErrorState.value = state.name.error?.let { TextFieldState.Error(it) }
        }

        val serialNumberState = remember {
            mutableStateOf(
                TextFieldValue(state.serial.value)
            )
        }
        val serialNumberErrorState = remember { mutableStateOf<TextFieldState?>(null) }
        // Same mirroring as for the name: a null error clears the field's error state.
        LaunchedEffect(state.serial.error) {
            serialNumberErrorState.value = state.serial.error?.let { TextFieldState.Error(it) }
        }

        val imeiState = remember {
            mutableStateOf(
                TextFieldValue(state.imei.value)
            )
        }
        val imeiErrorState = remember { mutableStateOf<TextFieldState?>(null) }
        LaunchedEffect(state.imei.error) {
            imeiErrorState.value = state.imei.error?.let { TextFieldState.Error(it) }
        }

        // MAC keeps only an error mirror here, because its text field is built inside
        // AddDeviceFieldContent.
        val macErrorState = remember { mutableStateOf<TextFieldState?>(null) }
        LaunchedEffect(state.mac.error) {
            macErrorState.value = state.mac.error?.let { TextFieldState.Error(it) }
        }

        val passwordError = remember { mutableStateOf<TextFieldState?>(null) }
        LaunchedEffect(state.password.error) {
            passwordError.value = state.password.error?.let { TextFieldState.Error(it) }
        }

        // animateItemPlacement is an extension on LazyItemScope, so it is reached through
        // with(scope) to animate this row when forms move in the list.
        Column(modifier = with(scope) { Modifier.animateItemPlacement() }) {
            // Only offer deletion when more than one form is present
            if (deviceFormsState.value.count() > 1) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RMSTextButton(
                        text = "Delete",
                        contentColor = MaterialTheme.colorScheme.error
                    ) {
                        // Removal is by position, so the model receives the index this row was
                        // composed with.
                        model.onDeleteDeviceForm(index)
                    }
                }
            }
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // The local value is set before notifying the form, so the field shows the
                // keystroke at once whatever the form does with the text.
                LabeledTextField(
                    value = nameState.value,
                    onValueChange = {
                        nameState.value = it
                        item.onChangeName(it.text)
                    },
                    label = "Name",
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    state = nameErrorState.value
                )

                LabeledTextField(
                    value = serialNumberState.value,
                    onValueChange = serialChangeHandler(item, serialNumberState),
                    label = "Serial number",
                    required = true,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next
                    ),
                    state = serialNumberErrorState.value
                )

                // The lambda's basedOn is the animated target value and is passed on rather than
                // re-read from basedOnState, so outgoing content keeps its own value during the
                // transition.
                AnimatedContent(
                    targetState = basedOnState.value,
                    label = "animation_mac_or_imei"
                ) { basedOn ->
                    AddDeviceFieldContent(item, stateDelegate, macErrorState, imeiState, imeiErrorState)(this, basedOn)
                }

                // Unlike the other fields, the password is bound straight to the collected form
                // state, so the shown text is whatever that state holds after onChangePassword.
                LabeledPasswordTextField(
                    value = state.password.value,
                    onValueChange = {
                        item.onChangePassword(it)
                    },
                    label = "Password",
                    required = true,
                    state = passwordError.value
                )
            }
            // The divider separates this form from the next one, so the last form gets none. For
            // example, with three forms, indices 0 and 1 get a divider and index 2 does not.
            if (index < deviceFormsState.value.count() - 1) {
                Spacer(modifier = Modifier.height(20.dp))
                TLTDivider()
            }
            // This bottom spacer is added after every form, including the last.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
