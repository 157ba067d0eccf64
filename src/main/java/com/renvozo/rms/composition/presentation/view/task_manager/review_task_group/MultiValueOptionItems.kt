package com.renvozo.rms.composition.presentation.view.task_manager.review_task_group

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableVariable

/**
 * Fills the dropdown menu with one item per option of a multi-value variable.
 */
internal class MultiValueOptionItems(
    private val variable: ReviewableVariable.MultiValue,
    private val onOptionChanged: (ReviewableVariable.Option) -> Unit,
    private val isExpanded: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Items follow list order; an empty options list yields an open menu with no items. Every
        // item shares isExpanded, so any pick closes the menu.
        variable.options.forEach { option ->
            DropdownMenuItem(
                text = OptionItemText(option),
                onClick = SelectOption(
                    onOptionChanged = onOptionChanged,
                    option = option,
                    isExpanded = isExpanded,
                ),
            )
        }
    }
}
