/*
 * Draws one variable row of a lazy list. It picks the variable by index and lays out a
 * fixed-height, horizontally padded row whose contents come from VariableRowContent. It then puts
 * a divider with the same horizontal padding under the row. The key and value weights and the
 * actions callback are passed through to the row content unchanged.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.command

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableCommandTask
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.TaskConfigurationViewHorizontalPadding

private class CommandVariableItem(
    private val items: List<ConfigurableCommandTask.Variable>,
    private val variableRowHeight: Float,
    private val horizontalViewPadding: TaskConfigurationViewHorizontalPadding,
    private val keyWeight: Float,
    private val valuesWeight: Float,
    private val onActions: (ConfigurableCommandTask.Variable) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, because an index past the end throws, so items must be
        // the same list the lazy list was sized from.
        val variable = items[index]
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(variableRowHeight.dp)
                    .padding(
                        horizontal = horizontalViewPadding.value,
                        vertical = 0.dp,
                    ),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // VariableRowContent is built and invoked at once with the surrounding RowScope,
                // so its content is laid out inside this row.
                VariableRowContent(
                    keyWeight = keyWeight,
                    valuesWeight = valuesWeight,
                    variable = variable,
                    onActions = onActions
                )(this)
            }
            // The divider uses the same horizontal padding as the row so its ends line up with the
            // row's content.
            TLTDivider(
                modifier = Modifier.padding(
                    horizontal = horizontalViewPadding.value,
                    vertical = 0.dp,
                ),
            )
        }
    }
}
