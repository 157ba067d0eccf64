package com.renvozo.rms.compose.components.select

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renvozo.rms.compose.components.textField.TLTTextField
import com.renvozo.rms.compose.components.textField.TextFieldState

/**
 * A read-only field labelled [label] that opens a menu of [items]; the field shows the text of
 * [selectedItem] or [hint], and [errorHint] below it when [isError].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> TLTSelect(
    modifier: Modifier = Modifier,
    items: List<T>,
    label: String,
    hint: String,
    errorHint: String?,
    getItemText: (T) -> String,
    selectedItem: T?,
    isExpanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    onSelect: (T) -> Unit,
    isError: Boolean,
) {
    ExposedDropdownMenuBox(
        modifier = modifier,
        expanded = isExpanded,
        onExpandedChange = onExpandedChange,
    ) {
        TLTTextField(
            modifier = Modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable),
            value = selectedItem?.let(getItemText).orEmpty(),
            onValueChange = {},
            label = label,
            placeHolderText = hint,
            readOnly = true,
            state = if (isError) TextFieldState.Error(errorHint.orEmpty()) else null,
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = isExpanded) },
        )
        ExposedDropdownMenu(
            expanded = isExpanded,
            onDismissRequest = { onExpandedChange(false) },
        ) {
            items.forEach { item ->
                DropdownMenuItem(
                    text = { Text(getItemText(item)) },
                    onClick = {
                        onSelect(item)
                        onExpandedChange(false)
                    },
                )
            }
        }
    }
}
