/*
 * Renders the configuration form for a ConfigurableTask: a scrollable column with a name field,
 * caller-supplied content and a stop-on-failure checkbox row, with a submit button below it. Name
 * and the stop flag are read from the task through collectAsState, and edits go back through
 * setName and toggleStopTaskGroupOnFailure. The same horizontal padding value is handed to the
 * caller's inner content so it can wrap its rows with ApplyPadding and line up with the built-in
 * fields.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableTask
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.checkbox.TLTCheckBox
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.composition.compose.text_field.LabeledTextField
import com.renvozo.rms.composition.compose.text_field.textFieldErrorState

@Composable
fun ConfigurableTask.ConfigurationView(
    submitTitle: String,
    onSubmit: () -> Unit,
    inner: @Composable ColumnScope.(paddingBlock: TaskConfigurationViewHorizontalPadding) -> Unit,
) {
    val horizontalPadding = TaskConfigurationViewHorizontalPadding(16.dp)
    // Each collected name carries both the text and an error, and the error drives the field's
    // error state.
    val name by this.name.collectAsState()
    val stopTaskGroupOnFailure by this.stopTaskGroupOnFailure.collectAsState()

    Column {
        // weight(1f) lets this column take only the height left over, so only the fields scroll
        // and the submit button stays below them on screen.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier
                .weight(1f)
                .verticalScroll(state = rememberScrollState())
                .padding(top = 8.dp, bottom = 16.dp),
        ) {
            horizontalPadding.ApplyPadding {
                LabeledTextField(
                    value = name.value,
                    onValueChange = this@ConfigurationView::setName,
                    label = "Task name",
                    state = name.error.textFieldErrorState(),
                )
            }
            // The caller gets the padding value, not padded space, so its content touches the side
            // edges unless it applies the padding itself.
            inner(horizontalPadding)
            horizontalPadding.ApplyPadding {
                // The click handler sits on the whole row, so tapping the label also toggles the
                // flag.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.clickableWithoutIndication { toggleStopTaskGroupOnFailure() },
                ) {
                    TLTCheckBox(stopTaskGroupOnFailure, null)
                    // weight(1f, false) lets the label shrink beside the checkbox without filling
                    // the row, and long text is cut after two lines.
                    Text(
                        text = "Stop task group on failure",
                        fontWeight = if (stopTaskGroupOnFailure) FontWeight.SemiBold else FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        modifier = Modifier.weight(1f, false),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
        TLTButton(
            text = submitTitle,
            modifier = Modifier.padding(16.dp),
            onClick = onSubmit,
        )
    }
}

/**
 * Adds horizontal padding only; vertical gaps come from the enclosing column's spacedBy.
 */
@Composable
fun TaskConfigurationViewHorizontalPadding.ApplyPadding(
    content: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier.padding(horizontal = value),
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}
