/*
 * Builds the editing screen for a command task: a variables table, the command text, a timeout
 * field and a chip list of acceptable codes. ConfigureCommandTaskView collects the task's state
 * flows and passes plain values and callbacks down. Only the timeout field is given the task
 * itself. Command edits and code removal call task methods directly. Adding variables or codes and
 * opening a variable's actions are handed back to the caller. Scrolling follows the caller's
 * flags: the table scrolls to its end or to one variable, then calls back so the caller can clear
 * the request.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.command

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.unit.dp

import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableCommandTask
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.components.textField.Label
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.compose.components.textField.TextFieldStatePaddingValues
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.button.RMSTextButton
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle
import com.renvozo.rms.composition.compose.text.style.cardTitleTextStyle
import com.renvozo.rms.composition.compose.text_field.ChipFieldItem
import com.renvozo.rms.composition.compose.text_field.LabeledChipListTextField
import com.renvozo.rms.composition.compose.text_field.LabeledTextField
import com.renvozo.rms.composition.compose.text_field.TextFieldLabel
import com.renvozo.rms.composition.compose.text_field.textFieldErrorState
import com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.ApplyPadding
import com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.ConfigurationView
import com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.TaskConfigurationViewHorizontalPadding

/**
 * Each flow is collected here, so a change to any of them recomposes this function and pushes new
 * values into the children. onAddAcceptableCode is nullable and is passed on unchanged as the chip
 * field's add action.
 */
@Composable
fun ConfigureCommandTaskView(
    task: ConfigurableCommandTask,
    onVariableActions: (ConfigurableCommandTask.Variable) -> Unit,
    onExplainCommandVariables: () -> Unit,
    onAddVariable: () -> Unit,
    scrollToVariablesEnd: Boolean,
    onScrolledToVariablesEnd: () -> Unit,
    scrollToVariable: ConfigurableCommandTask.Variable?,
    onScrolledToVariable: () -> Unit,
    onAddAcceptableCode: (() -> Unit)?,
    submitTitle: String,
    onSubmit: () -> Unit
) {
    // Each collected value is a wrapper whose value and error are read separately below. The value
    // feeds the field and the error becomes the field's state.
    val command = task.command.collectAsState()
    val variables = task.variables.collectAsState()
    val timeout = task.timeout.collectAsState()
    // Remembered once from the initial timeout, so later changes to task.timeout do not rewrite
    // the field. It keeps only text that parses as a number, so input such as "12a" is dropped.
    val timeoutTextField = remember { mutableStateOf(TextFieldValue(timeout.value.value?.toString() ?: "")) }
    val acceptableCodes = task.acceptableCodes.collectAsState()

    // Unlike the command and variable states, this error state is computed at this level rather
    // than inside a lambda handed to the child.
    val acceptableCodesFieldState = acceptableCodes.value.error.textFieldErrorState()

    // ConfigurationView is called as an extension on the task with the submit title and action. It
    // hands this block a horizontal padding, which each section applies itself. The dividers
    // around the command section therefore run full width.
    task.ConfigurationView(submitTitle, onSubmit) { horizontalViewPadding ->
        Column {
            TLTDivider()
            Spacer(modifier = Modifier.height(12.dp))

            // The two state arguments are composable lambdas, so variables.value and command.value
            // are read when CommandAndVariables calls them, inside its own composition.
            CommandAndVariables(
                padding = horizontalViewPadding,
                command = command.value.value,
                onCommandChanged = { task.setCommand(it) },
                commandVariablesState = { variables.value.error.textFieldErrorState() },
                commandFieldState = { command.value.error.textFieldErrorState() },
                variables = variables.value.value,
                scrollToVariablesEnd = scrollToVariablesEnd,
                onScrolledToVariablesEnd = onScrolledToVariablesEnd,
                scrollToVariable = scrollToVariable,
                onScrolledToVariable = onScrolledToVariable,
                onActions = onVariableActions,
                onExplainCommandVariables = onExplainCommandVariables,
                onAddVariable = onAddVariable
            )

            Spacer(modifier = Modifier.height(16.dp))
            TLTDivider()
        }

        horizontalViewPadding.ApplyPadding {
            // TimeoutTextField returns a composable lambda, which the trailing () invokes at once.
            // It gets the remembered field value, the collected timeout and the task.
            TimeoutTextField(timeoutTextField, timeout, task)()
        }

        horizontalViewPadding.ApplyPadding {
            AcceptableCodesField(
                codes = acceptableCodes.value.value,
                state = acceptableCodesFieldState,
                onAdd = onAddAcceptableCode,
                onRemove = { code -> task.removeAcceptableCode(code) }
            )
        }
    }
}

/**
 * Shows the codes as removable chips and scrolls the chip list to its last chip when a code
 * appears to have been added.
 */
@Composable
internal fun AcceptableCodesField(
    codes: List<ConfigurableCommandTask.AcceptableCode>,
    state: TextFieldState?,
    onAdd: (() -> Unit)?,
    onRemove: (ConfigurableCommandTask.AcceptableCode) -> Unit,
) {
    val listState = rememberLazyListState()
    // Holds the list seen on the previous run of the effect below, so a new list can be compared
    // against it. It starts equal to codes, so the first run never scrolls.
    val data = remember {
        mutableStateOf(codes)
    }
    // Sizes are compared first, then keys in order. From [a, b] to [a, b, c] the list scrolls to
    // index 2. From [a, b, c] to [a, c] it does not scroll. From [a, b] to [a, x] the sizes match
    // but the keys differ, so it scrolls to index 1.
    LaunchedEffect(codes) {
        val scrollToEnd = when {
            codes.size > data.value.size -> true
            codes.size == data.value.size -> {
                val keys = codes.map { it.key }
                val dataKeys = data.value.map { it.key }
                keys != dataKeys
            }

            else -> false
        }
        // Stored before scrolling, so the size used for the last index is the new list's size.
        data.value = codes
        if (scrollToEnd) {
            listState.scrollToItem(data.value.size - 1)
        }
    }
    // Chips carry only the code's key and its text, so a removed chip is mapped back to its code
    // by key.
    val chipItems = codes.map { code ->
        ChipFieldItem(
            key = code.key,
            value = code.code.toString()
        )
    }
    LabeledChipListTextField(
        label = "Acceptable codes",
        items = chipItems,
        onRemove = { item ->
            val removedItem = codes.first { it.key == item.key }
            onRemove(removedItem)
        },
        textFieldState = state,
        listState = listState,
        required = true,
        onAddItem = onAdd
    )
}

/**
 * Lays out the header row, the optional error label, the variables table and the command field, in
 * that order. The header and the command field are padded here. The table pads its own rows.
 */
@Composable
private fun CommandAndVariables(
    padding: TaskConfigurationViewHorizontalPadding,
    command: String,
    onCommandChanged: (String) -> Unit,
    commandVariablesState: @Composable () -> TextFieldState?,
    commandFieldState: @Composable () -> TextFieldState?,
    variables: List<ConfigurableCommandTask.Variable>,
    scrollToVariablesEnd: Boolean,
    onScrolledToVariablesEnd: () -> Unit,
    scrollToVariable: ConfigurableCommandTask.Variable?,
    onScrolledToVariable: () -> Unit,
    onActions: (ConfigurableCommandTask.Variable) -> Unit,
    onExplainCommandVariables: () -> Unit,
    onAddVariable: () -> Unit
) {
    Column {
        padding.ApplyPadding {
            Column {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The inner row takes the remaining width. The label's weight is not filled,
                    // so a short label keeps the icon right beside it, and a long one shrinks
                    // before the icon is pushed out.
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        TextFieldLabel(
                            modifier = Modifier.weight(1f, false),
                            label = "Command variables",
                            isFieldRequired = false,
                            style = cardTitleTextStyle()
                        )
                        Icon(
                            painter = painterResource(R.drawable.info_circle),
                            contentDescription = "Explain command variables",
                            modifier = Modifier.clickableWithoutIndication(onClick = { onExplainCommandVariables() })
                        )
                    }
                    // The Add button appears only while this feature flag is set. Without it, no
                    // button calls onAddVariable.
                    if (FeatureFlags.CREATE_NEW_OR_UPDATE_COMMAND_VARIABLE) {
                        RMSTextButton(text = "Add", onClick = onAddVariable)
                    }
                }
                // Shows the variables' error state under the header. Its top padding is set to
                // zero so it sits directly below the row.
                commandVariablesState().Label(
                    padding = TextFieldStatePaddingValues().copy(top = 0.dp)
                )
            }
        }

        // The table is not wrapped in ApplyPadding. Its header, rows and dividers each apply
        // padding.value, so the scrolling list spans the full width.
        CommandVariablesTable(padding, variables, scrollToVariablesEnd, onScrolledToVariablesEnd, scrollToVariable, onScrolledToVariable, onActions)

        Spacer(modifier = Modifier.height(8.dp))

        padding.ApplyPadding {
            LabeledTextField(
                value = command,
                onValueChange = { onCommandChanged(it) },
                label = "Command",
                required = true,
                state = commandFieldState(),
                placeholder = "E.g. cat /etc/config/system or cat /etc/config/{variable_key}",
                minLines = 5,
                maxLines = 5,
            )
        }
    }
}

/**
 * Shows a header row, then either a scrolling list of variables or a single placeholder row when
 * there are none. It also carries out the two scroll requests.
 */
@Composable
private fun CommandVariablesTable(
    padding: TaskConfigurationViewHorizontalPadding,
    variables: List<ConfigurableCommandTask.Variable>,
    scrollToVariablesEnd: Boolean,
    onScrolledToVariablesEnd: () -> Unit,
    scrollToVariable: ConfigurableCommandTask.Variable?,
    onScrolledToVariable: () -> Unit,
    onActions: (ConfigurableCommandTask.Variable) -> Unit
) {
    val listState = rememberLazyListState()
    val rowHeight = 50.dp
    val scrollRowsVisible = 3f
    // Three full rows plus half a row: 3 × 50dp + 25dp = 175dp. With more than three variables, a
    // partly cut row shows there is more to scroll.
    val listMaxHeight = (scrollRowsVisible * rowHeight) + (rowHeight * 0.5f)

    // Keyed only on the flag, so this runs again only when the flag changes value, using the
    // variables list from that composition.
    LaunchedEffect(scrollToVariablesEnd) {
        // While a specific variable is pending, the end scroll is skipped and
        // onScrolledToVariablesEnd is not called, so the end request stays set.
        if (scrollToVariable != null) return@LaunchedEffect

        if (scrollToVariablesEnd) {
            listState.scrollToItem(variables.size - 1)
            onScrolledToVariablesEnd() // Notify parent that we've scrolled
        }
    }

    LaunchedEffect(scrollToVariable) {
        if (scrollToVariable == null) return@LaunchedEffect

        // Matched by uuid, so a variable whose fields changed is still found. When no uuid
        // matches, nothing scrolls and onScrolledToVariable is not called.
        val index = variables.indexOfFirst { it.uuid == scrollToVariable.uuid }
        if (index != -1) {
            listState.scrollToItem(index)
            onScrolledToVariable()
        }
    }

    // The key column takes 0.4 of the width left after spacing and the values column the remaining
    // 0.6. Header and item rows use the same pair, so the columns line up.
    val keyWeight = 0.4f
    val valuesWeight = 1 - keyWeight

    // Local helper for the header and placeholder rows. The caller's modifier is chained after
    // fillMaxWidth, so padding and height apply on top of full width.
    @Composable
    fun VariableRow(
        modifier: Modifier = Modifier,
        content: @Composable RowScope.() -> Unit
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(modifier),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            content()
        }
    }

    Column {
        VariableRow(modifier = Modifier.padding(horizontal = padding.value, vertical = 12.dp)) {
            Text(
                text = "Key",
                style = cardSubtitleTextStyle().copy(color = MaterialTheme.colorScheme.onBackground.copy(0.6f)),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                modifier = Modifier
                    .weight(keyWeight)
            )
            Text(
                text = "Value(s)",
                style = cardSubtitleTextStyle().copy(color = MaterialTheme.colorScheme.onBackground.copy(0.6f)),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                modifier = Modifier
                    .weight(valuesWeight),
            )
        }
        TLTDivider(modifier = Modifier.padding(horizontal = padding.value))
        if (variables.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier.heightIn(max = listMaxHeight),
                state = listState
            ) {
                // Items are keyed by uuid, so each row keeps its identity when the list is
                // reordered or edited.
                items(
                    items = variables,
                    key = { it.uuid }
                ) { variable ->
                    VariableItem(variable, rowHeight, padding, keyWeight, valuesWeight, onActions)
                }
            }
        } else {
            // With no variables, a placeholder row of the same height and inset plus a divider
            // stands in for a list row.
            VariableRow(
                modifier = Modifier
                    .height(rowHeight)
                    .padding(horizontal = padding.value)
            ) {
                noVariablesAddedText()
            }
            TLTDivider(modifier = Modifier.padding(horizontal = padding.value))
        }
    }
}

/**
 * One variable row of the fixed row height with a divider under it, both inset by the same
 * horizontal padding.
 */
@Composable
private fun VariableItem(
    variable: ConfigurableCommandTask.Variable,
    rowHeight: Dp,
    padding: TaskConfigurationViewHorizontalPadding,
    keyWeight: Float,
    valuesWeight: Float,
    onActions: (ConfigurableCommandTask.Variable) -> Unit
) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(rowHeight)
                .padding(horizontal = padding.value),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // VariableRowContent returns a RowScope extension lambda. Invoking it with this gives
            // its content access to the row's weight modifiers.
            VariableRowContent(keyWeight, variable, valuesWeight, onActions)(this)
        }
        TLTDivider(modifier = Modifier.padding(horizontal = padding.value))
    }
}
