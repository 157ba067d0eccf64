/*
 * Renders a read-only type field anchored to an exposed dropdown menu that lists the types. One
 * shared isTypeExpanded state controls whether both the box and the menu are open. The same state
 * object is handed to every open/close callback and to the trailing icon, so they all read and
 * change one flag. The field text comes from selectedType, and typeFieldState supplies the field's
 * state. The menu body is built by TypeMenuContent from the view model, the selection and that
 * flag.
 */
package com.renvozo.rms.composition.presentation.view.hub.create_dhcp_option

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.renvozo.features.newdhcpoption.CreateNewDHCPOptionViewModel
import com.renvozo.features.newdhcpoption.DHCPType
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.compose.text_field.LabeledTextField

// List item holding the DHCP option type field and its dropdown of types.
@ExperimentalMaterial3Api
internal class TypeDropdownColumnContent(
    private val isTypeExpanded: MutableState<Boolean>,
    private val selectedType: State<DHCPType>,
    private val typeFieldState: MutableState<TextFieldState?>,
    private val viewModel: CreateNewDHCPOptionViewModel,
) {

    /**
     * The LazyItemScope receiver means this can only be called inside a lazy list item block.
     */
    @Composable
    fun LazyItemScope.Content() {
        Column {
            ExposedDropdownMenuBox(
                expanded = isTypeExpanded.value,
                onExpandedChange = remember(isTypeExpanded) { OnExpandedChange(isTypeExpanded) },
            ) {
                // menuAnchor is what lets the menu attach to this field. Because readOnly is set,
                // the shown visualName changes only through the dropdown.
                LabeledTextField(
                    modifier = Modifier.menuAnchor(),
                    value = selectedType.value.visualName,
                    onValueChange = OnTypeChange,
                    label = "Type",
                    state = typeFieldState.value,
                    onClick = remember(isTypeExpanded) { OnFieldClick(isTypeExpanded) },
                    readOnly = true,
                    trailingIcon = { TypeFieldTrailingIcon(isTypeExpanded = isTypeExpanded)() },
                )
                // exposedDropdownSize matches the menu's size to the anchored field. The
                // TypeMenuContent instance is invoked with the menu's own content receiver as
                // `this`.
                DropdownMenu(
                    expanded = isTypeExpanded.value,
                    onDismissRequest = remember(isTypeExpanded) { OnMenuDismiss(isTypeExpanded) },
                    modifier = Modifier.exposedDropdownSize(),
                    content = {
                        TypeMenuContent(
                            viewModel = viewModel,
                            selectedType = selectedType,
                            isTypeExpanded = isTypeExpanded
                        )(this)
                    },
                )
            }
        }
    }
}
