package com.renvozo.rms.composition.presentation.view.task_manager.review_task_group

import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class DropdownTrailingIcon(
    private val isExpanded: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reads the state during composition, so the arrow recomposes whenever the expanded flag
        // changes.
        ExposedDropdownMenuDefaults.TrailingIcon(expanded = isExpanded.value)
    }
}
