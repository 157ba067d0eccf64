package com.renvozo.rms.composition.presentation.view.device.add

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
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

/**
 * The exhaustive when means any new enum entry fails to compile until it gets a label here.
 */
private val DeviceModelType.visualName: String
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
    val focusManager = LocalFocusManager.current

    val companyTextFieldValue by model.companyTextField.collectAsState()
    val companyFieldError by model.companyFieldError.collectAsState()

    var companyTextFieldState by remember { mutableStateOf<TextFieldState?>(null) }
    // The effect is keyed on the error value, so the field state is rebuilt only when the error
    // changes. A null error means no special state.
    LaunchedEffect(companyFieldError) {
        // A local copy is needed because the delegated property cannot be smart-cast after the
        // null check.
        val errorMsg = companyFieldError
        companyTextFieldState = if (errorMsg != null) TextFieldState.Error(errorMsg) else null
    }

    val selectedModelType by model.selectedModelType.collectAsState()

    var isTypeExpanded by remember { mutableStateOf(false) }
    // This runs on first composition too, where the value is false, so focus is also cleared when
    // the screen opens. Closing the type dropdown by any route force-clears focus, so no field
    // keeps it afterwards.
    LaunchedEffect(isTypeExpanded) {
        if (!isTypeExpanded) focusManager.clearFocus(force = true)
    }

    val autoEnableDeviceService by model.autoEnableDeviceService.collectAsState()

    val deviceForms by model.deviceForms.collectAsState()
    val basedOn by model.basedOn.collectAsState()

    Column(modifier = Modifier.fillMaxSize()) {
        // The weight lets the list take only the height left over, so the Submit button below is
        // always on screen.
        LazyColumn(modifier = Modifier.weight(1f)) {
            formItem {
                Text(text = "Add device")
            }
            formItem {
                // MARK: - Company text field
                TLTTextField(
                    value = companyTextFieldValue,
                    onValueChange = model::updateCompanyTextField,
                    label = "Company",
                    hint = "Company",
                    errorHint = " ",
                    state = companyTextFieldState,
                    leadingIcon = {
                        Icon(Icons.Filled.Person, contentDescription = "Company")
                    },
                )
            }
            formItem {
                // MARK: - Device type picker
                TLTSelect(
                    modifier = Modifier.fillMaxWidth(),
                    items = DeviceModelType.values().toList(),
                    label = "Select Device Type",
                    hint = "Select type",
                    errorHint = null,
                    getItemText = { it.visualName },
                    selectedItem = selectedModelType,
                    isExpanded = isTypeExpanded,
                    onExpandedChange = { isTypeExpanded = it },
                    onSelect = { model.updateSelectedModelType(it) },
                    isError = false,
                )
            }
            formItem {
                // MARK: - Auto enable device service
                TLTToggle(
                    value = autoEnableDeviceService,
                    onCheckedChange = model::onAutoEnableDeviceServiceUpdate,
                    enabled = true,
                    label = "Auto enable device service",
                )
            }
            formItem {
                // MARK: - Device model picker
                val modelsOfTypeMap by model.modelsOfTypeMap.collectAsState()
                // This is remembered inside a lazy item, so the open/closed flag resets if the
                // item leaves composition, such as when it is scrolled off.
                var isModelExpanded by remember { mutableStateOf(false) }
                TLTSelect(
                    modifier = Modifier.fillMaxWidth(),
                    items = modelsOfTypeMap[model.selectedModelType.value].orEmpty(),
                    label = "Select Model Type",
                    hint = "Select model",
                    errorHint = null,
                    getItemText = { it.title },
                    selectedItem = model.selectedModel,
                    isExpanded = isModelExpanded,
                    onExpandedChange = { isModelExpanded = it },
                    onSelect = { model.updateSelectedModel(it) },
                    isError = false,
                )
            }
            // This uses a plain item rather than formItem, so the header gets no horizontal
            // padding.
            item {
                // MARK: - Device font overrides header
                Text(text = "Device font overrides")
            }
            // The key ties each row's composition state to the form's id rather than its position,
            // so edits stay with the right form when forms are added or removed. Ids must be
            // unique within the list, because a duplicate key throws in a lazy list.
            itemsIndexed(deviceForms, key = { _, item -> item.id }) { index, deviceForm ->
                BoxWithConstraints(modifier = Modifier.fillParentMaxWidth()) {
                    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp)) {
                        AddDeviceFormView(
                            index = index,
                            form = deviceForm,
                            forms = deviceForms,
                            basedOn = basedOn,
                            onIpAddressUpdate = { id, idx, newValue ->
                                model.onDeviceFormIpAddressDidChange(id, newValue)
                            },
                            onPortUpdate = { id, idx, newValue ->
                                model.onDeviceFormPortDidChange(id, newValue)
                            },
                            onUsernameUpdate = { id, idx, newValue ->
                                model.onDeviceFormUsernameDidChange(id, newValue)
                            },
                            onPasswordUpdate = { id, idx, newValue ->
                                model.onDeviceFormPasswordDidChange(id, newValue)
                            },
                            onBasedOnUpdate = { id, idx, newValue ->
                                model.onDeviceFormBasedOnDidChange(id, newValue)
                            },
                            onBackgroundColorUpdate = { id, idx, newValue ->
                                model.onDeviceFormBackgroundColorDidChange(id, newValue)
                            },
                            onForegroundColorUpdate = { id, idx, newValue ->
                                model.onDeviceFormForegroundUpdate(id, newValue)
                            }
                        )
                    }
                }
            }
        }
        TLTButton(
            text = "Submit",
            onClick = model::onSubmit,
            modifier = Modifier.padding(16.dp),
        )
    }
}

/**
 * Every form item is wrapped in a top-aligned column with 16dp of horizontal padding, so rows line
 * up consistently.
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
