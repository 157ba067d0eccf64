/*
 * Renders the device model type picker as one lazy-list item: a spacer, then an exposed dropdown
 * whose anchor field shows the selected type's visualName. Whether the menu is open lives in the
 * caller's isTypeExpanded state. The box sets that state when the anchor is tapped, and the menu
 * clears it on dismiss or after a choice. A chosen entry goes to the view model through
 * onChangeModelType. The field's text changes only when the caller's selectedModelType reflects
 * that choice.
 */
package com.renvozo.rms.composition.presentation.view.device.add

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.add_device.AddDeviceViewModel
import com.renvozo.features.add_device.DeviceModelType
import com.renvozo.rms.composition.compose.text_field.LabeledTextField

/**
 * Both states come in as parameters rather than being created here, so this composable keeps no
 * state of its own and only reads or writes what the caller hands it.
 */
@Composable
@ExperimentalMaterial3Api
fun AddDeviceFormItem(
    formItem: LazyItemScope,
    model: AddDeviceViewModel,
    isTypeExpanded: MutableState<Boolean>,
    selectedModelType: State<DeviceModelType>
) {
    // apply only makes the LazyItemScope the receiver; no scope member is called, so the content
    // is emitted as if written directly inside the item.
    formItem.apply {
        Spacer(modifier = Modifier.height(14.dp))
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // onExpandedChange passes the box's requested value straight into the shared flag, so
            // tapping the anchor opens or closes the menu.
            ExposedDropdownMenuBox(
                expanded = isTypeExpanded.value,
                onExpandedChange = { isTypeExpanded.value = it }
            ) {
                // Read-only with an ignored onValueChange, so the text changes only through
                // selectedModelType. menuAnchor lets the box place the menu under this field.
                LabeledTextField(
                    modifier = Modifier.menuAnchor(),
                    value = selectedModelType.value.visualName,
                    placeholder = "Device model type",
                    onValueChange = {},
                    readOnly = true,
                    trailingIcon = {
                        val _icon = if (isTypeExpanded.value)
                            androidx.compose.material.icons.Icons.Filled.KeyboardArrowDown
                        else
                            Icons.Filled.KeyboardArrowUp
                        Icon(
                            imageVector = _icon,
                            contentDescription = "Device model type",
                        )
                    }
                )
                // exposedDropdownSize makes the menu as wide as the anchor field.
                DropdownMenu(
                    expanded = isTypeExpanded.value,
                    onDismissRequest = { isTypeExpanded.value = false },
                    modifier = Modifier.exposedDropdownSize()
                ) {
                    // One item per enum constant, in declaration order; a click notifies the model
                    // first and then closes the menu, even when that type is already selected.
                    DeviceModelType.entries.forEach { itemType ->
                        DropdownMenuItem(
                            text = { Text(itemType.visualName) },
                            onClick = {
                                model.onChangeModelType(itemType)
                                isTypeExpanded.value = false
                            },
                            contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding
                        )
                    }
                }
            }
        }
    }
}
