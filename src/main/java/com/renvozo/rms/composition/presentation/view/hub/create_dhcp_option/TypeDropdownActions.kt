package com.renvozo.rms.composition.presentation.view.hub.create_dhcp_option

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.renvozo.features.newdhcpoption.CreateNewDHCPOptionViewModel
import com.renvozo.features.newdhcpoption.DHCPType

/** Sets the type menu's expanded flag to the value the dropdown box asks for. */
internal class OnExpandedChange(private val isTypeExpanded: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
        isTypeExpanded.value = expanded
    }
}

/** The type field is read-only, so typed text is dropped. */
internal object OnTypeChange : (String) -> Unit {
    override fun invoke(value: String) = Unit
}

/** A tap on the type field opens the menu. */
internal class OnFieldClick(private val isTypeExpanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isTypeExpanded.value = true
    }
}

internal class OnMenuDismiss(private val isTypeExpanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isTypeExpanded.value = false
    }
}

@OptIn(ExperimentalMaterial3Api::class)
internal class TypeFieldTrailingIcon(private val isTypeExpanded: MutableState<Boolean>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ExposedDropdownMenuDefaults.TrailingIcon(expanded = isTypeExpanded.value)
    }
}

/** One item per DHCP type; the selected one is drawn in the primary colour. Picking closes the menu. */
internal class TypeMenuContent(
    private val viewModel: CreateNewDHCPOptionViewModel,
    private val selectedType: State<DHCPType>,
    private val isTypeExpanded: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        for (type in DHCPType.entries) {
            DropdownMenuItem(
                text = {
                    Text(
                        text = type.visualName,
                        color = if (selectedType.value == type) MaterialTheme.colorScheme.primary else Color.Unspecified,
                    )
                },
                onClick = {
                    viewModel.onTypeChanged(type)
                    isTypeExpanded.value = false
                },
            )
        }
    }
}
