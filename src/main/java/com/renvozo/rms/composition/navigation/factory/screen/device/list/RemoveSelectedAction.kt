/*
 * Adds a Remove button to an app bar row. It shows only while isLoading is false, and clicking it
 * calls the view model's onRemoveSelected.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.renvozo.features.devices.DevicesViewModel
import com.renvozo.rms.compose.components.buttons.FilledActionButton
import com.renvozo.rms.compose.components.buttons.FilledActionButtonType

// The remove button is hidden while the list is loading
@Composable
internal fun RowScope.RemoveSelectedAction(
    viewModel: DevicesViewModel,
    isLoading: State<Boolean>,
) {
    if (!isLoading.value)
        // The button's label is plain text supplied through the icon slot rather than an icon.
        FilledActionButton(
            onClick = viewModel::onRemoveSelected,
            type = FilledActionButtonType.LAST,
            icon = { BasicText(text = "Remove") }
        )
}
