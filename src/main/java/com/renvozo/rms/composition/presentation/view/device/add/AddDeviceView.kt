/*
 * Builds the add-device form screen in Jetpack Compose from an AddDeviceViewModel. The model's
 * state flows (company value and error, selected type, auto-enable flag, device forms and basedOn)
 * are collected as Compose state, so any change in the model recomposes the screen. User actions
 * go back to the model through its methods or through small action objects. The form scrolls in a
 * LazyColumn, and the submit button sits fixed below it.
 */
package com.renvozo.rms.composition.presentation.view.device.add

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import com.renvozo.features.add_device.AddDeviceViewModel
import com.renvozo.features.add_device.DeviceModelType
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.select.TLTSelect
import com.renvozo.rms.compose.components.textField.TLTTextField
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.compose.components.toggle.TLTToggle
import com.renvozo.rms.composition.compose.button.RMSTextButton
import com.renvozo.rms.composition.compose.text_field.LabeledTextField
import com.renvozo.rms.composition.compose.text_field.TextFieldExplanationButton

/**
 * Gives each device model type its display label. The when has no else branch, so a new
 * DeviceModelType case must get a label here before this compiles.
 */
internal val DeviceModelType.visualName: String
    get() = when (this) {
        DeviceModelType.RUT -> "RUT"
        DeviceModelType.TRB -> "TRB"
        DeviceModelType.TCR -> "TCR"
        DeviceModelType.TAP -> "TAP"
        DeviceModelType.TSW -> "TSW"
        DeviceModelType.OTD -> "OTD"
    }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddDeviceView(model: AddDeviceViewModel) {
    // Captured here so the effect below can clear focus when the type picker closes.
    val focusManager = LocalFocusManager.current

    val companyTextFieldValue by model.companyTextField.collectAsState()
    val companyFieldError by model.companyFieldError.collectAsState()

    // The field's visual state is derived locally from the model's error. A non-null message
    // becomes TextFieldState.Error and null clears it, and the effect re-runs each time the error
    // changes.
    var companyTextFieldState by remember { mutableStateOf<TextFieldState?>(null) }
    LaunchedEffect(companyFieldError) {
        // Copied to a local val because a delegated property cannot be smart-cast after the null
        // check.
        val errorMsg = companyFieldError
        companyTextFieldState = if (errorMsg != null) TextFieldState.Error(errorMsg) else null
    }

    // Kept as State rather than delegated because it is handed to AddDeviceFormItem, which reads
    // the value itself.
    val selectedModelType = model.selectedModelType.collectAsState()

    // This shared MutableState is passed to the type picker so it can open and close itself.
    val isTypeExpanded = remember { mutableStateOf(false) }
    // Runs on first composition, when the flag starts false, and again on each change. Whenever
    // the picker ends up closed, focus is cleared with force.
    LaunchedEffect(isTypeExpanded.value) {
        if (!isTypeExpanded.value) focusManager.clearFocus(force = true)
    }

    val autoEnableDeviceService by model.autoEnableDeviceService.collectAsState()

    // The list is read once per composition for itemsIndexed, and the State itself is also passed
    // on to each item.
    val deviceFormsState = model.deviceForms.collectAsState()
    val deviceForms = deviceFormsState.value
    val basedOnState = model.basedOn.collectAsState()

    Column(modifier = Modifier.fillMaxSize()) {
        // A weight of 1f gives the list all the height the button leaves free, so the button stays
        // on screen.
        LazyColumn(modifier = Modifier.weight(1f)) {
            formItem(`ComposableSingletonsAddDeviceView`.description)
            // The field is read-only and its onValueChange does nothing, so its text changes only
            // when the model updates companyTextField after onSelectCompany.
            formItem {
                // MARK: - Company field, picked through the company selection
                LabeledTextField(
                    value = companyTextFieldValue,
                    onValueChange = {},
                    label = "Company",
                    required = true,
                    state = companyTextFieldState,
                    readOnly = true,
                    onClick = model::onSelectCompany,
                    onExplain = model::onExplainCompanyField,
                )
            }
            formItem {
                // MARK: - Device type picker
                AddDeviceFormItem(this, model, isTypeExpanded, selectedModelType)
            }
            formItem {
                // MARK: - Auto enable device service
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The lambda ignores the new checked value it receives and invokes the action,
                    // so the toggle shows whatever autoEnableDeviceService the model emits next.
                    TLTToggle(
                        modifier = Modifier.weight(1f),
                        value = autoEnableDeviceService,
                        onCheckedChange = { AutoEnableChangeAction(model)() },
                        enabled = true,
                        label = "Auto enable device service",
                    )
                    TextFieldExplanationButton(onClick = { ExplainAutoEnableAction(model)() })
                }
            }
            formItem(`ComposableSingletonsAddDeviceView`.divider)
            // The key ties each row's composition state to the form rather than its position, so
            // edits stay with the right form when forms are added or removed.
            itemsIndexed(deviceForms, key = { _, item -> item.hashCode() }) { index, _ ->
                AddDeviceViewItem(deviceForms, deviceFormsState, model, basedOnState)(this, index)
            }
            formItem {
                RMSTextButton(onClick = model::onAddDeviceForm) {
                    `ComposableSingletonsAddDeviceView`.addIcon()
                    Text(text = "Add another device")
                }
            }
            formItem {
                RMSTextButton(text = "Scan QR code", onClick = model::onScanDeviceQR)
            }
        }
        // This button lives outside the LazyColumn, so scrolling the form never moves it.
        TLTButton(
            text = "Submit",
            onClick = model::onSubmit,
            modifier = Modifier.padding(16.dp),
        )
    }
}

/**
 * Each call adds exactly one lazy item and wraps its content in a column with 16dp horizontal
 * padding, so every form row shares the same insets.
 */
private fun LazyListScope.formItem(content: @Composable LazyItemScope.() -> Unit) {
    item {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(horizontal = 16.dp),
        ) {
            content()
        }
    }
}
