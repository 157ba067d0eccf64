/*
 * Shows a command task for review: the command is read-only text above a scrollable key/value
 * table of its variables, with an optional Save button pinned below. Variable edits are not held
 * locally; SingleValue text changes and MultiValue option picks go straight to the task's
 * handlers, and the rows redraw from its variables flow. Each row reports its measured height, so
 * a requested variable can be scrolled to by summing the heights of the rows before it.
 * Per-variable error text becomes a TextFieldState through fieldState.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.review_task_group

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableCommandTask
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableVariable
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle
import com.renvozo.rms.composition.compose.text_field.LabeledTextField

/**
 * Shares of row width given to the key and value columns, once the 8.dp spacing from VariableRow
 * is taken out.
 */
private const val KEY_WEIGHT = 0.3f
private const val VALUE_WEIGHT = 0.7f

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ReviewCommandTaskView(
    task: ReviewableCommandTask,
    scrollToVariable: ReviewableVariable?,
    onScrollToVariableDone: () -> Unit,
    onSave: (() -> Unit)?,
    onExplainVariable: (ReviewableVariable) -> Unit,
) {
    val scrollState = rememberScrollState()
    val variables by task.variables.collectAsState()
    // Measured row heights, summed up to scroll to a requested variable
    val variablesHeightMapInPx = remember(variables) { mutableStateMapOf<String, Int>() }

    // Reruns only when the requested variable changes; if its uuid is not found,
    // onScrollToVariableDone is not called.
    LaunchedEffect(scrollToVariable) {
        if (scrollToVariable == null) return@LaunchedEffect
        val index = task.variables.value.indexOfFirst { it.uuid == scrollToVariable.uuid }

        if (index != -1) {
            // The offset is the sum of heights of the stored entries before the target. With
            // heights 120, 96 and 120 px and a target index of 2, it scrolls to 216 px.
            // animateScrollTo suspends until the animation ends, so the callback fires after the
            // scroll.
            scrollState.animateScrollTo(variablesHeightMapInPx.values.toList().subList(0, index).sum())
            onScrollToVariableDone()
        }
    }

    Column {
        Column(Modifier.weight(1f)) {
            Box(
                Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp, bottom = if (variables.isEmpty()) 16.dp else 0.dp)
            ) {
                // Display only: the no-op onValueChange and readOnly keep the command from being
                // edited here.
                LabeledTextField(
                    value = task.command,
                    onValueChange = {},
                    label = "Command",
                    enabled = false,
                    readOnly = true,
                    minLines = 1,
                    maxLines = 5,
                )
            }
            if (variables.isNotEmpty()) {
                // The header sits outside the scrolling column, so Key/Value stay visible while
                // the rows scroll.
                Column(Modifier.background(MaterialTheme.colorScheme.background)) {
                    VariableRow(12.dp) {
                        Text("Key", Modifier.weight(KEY_WEIGHT), style = cardSubtitleTextStyle())
                        Text("Value", Modifier.weight(VALUE_WEIGHT), style = cardSubtitleTextStyle())
                    }
                    TLTDivider(Modifier.padding(horizontal = 16.dp))
                }

                // Takes the space left under the header inside the weighted parent, and scrolls
                // with scrollState, which the effect above animates.
                Column(
                    Modifier
                        .weight(1f)
                        .verticalScroll(scrollState),
                ) {
                    variables.forEachIndexed { index, it ->
                        val description = it.description?.takeIf { !it.isBlank() }
                        // The measured height covers the row and its divider, because both sit in
                        // this column.
                        Column(
                            Modifier.onGloballyPositioned { layoutCoordinates ->
                                variablesHeightMapInPx[it.uuid] = layoutCoordinates.size.height
                            },
                        ) {
                            VariableRow(6.dp) {
                                Box(Modifier.weight(KEY_WEIGHT)) {
                                    Row(
                                        Modifier.then(
                                            if (description != null) {
                                                // Clicking the key area asks the caller to explain
                                                // the variable. The handler is only attached when
                                                // there is a description to show.
                                                Modifier.clickableWithoutIndication {
                                                    onExplainVariable(it)
                                                }
                                            } else {
                                                Modifier
                                            },
                                        ),
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                                    ) {
                                        if (description != null) {
                                            Icon(
                                                painter = painterResource(R.drawable.info_circle),
                                                contentDescription = null,
                                            )
                                        }
                                        // weight(1f, fill = false) lets a long name shrink beside
                                        // the icon without stretching a short one. The marquee
                                        // scrolls the single line repeatedly when it overflows.
                                        Text(
                                            text = it.name,
                                            modifier = Modifier
                                                .weight(1f, fill = false)
                                                .basicMarquee(iterations = Int.MAX_VALUE),
                                            maxLines = 1,
                                            style = cardSubtitleTextStyle(),
                                        )
                                    }
                                }
                                Box(Modifier.weight(VALUE_WEIGHT)) {
                                    // Each subtype gets its own field, and both pass the change
                                    // back to the task together with the variable.
                                    when (it) {
                                        is ReviewableVariable.SingleValue -> SingleValueVariableField(
                                            variable = it,
                                            onValueChanged = { newValue -> task.onSingleValueChanged(it, newValue) },
                                        )

                                        is ReviewableVariable.MultiValue -> MultiValueVariableDropDownField(
                                            variable = it,
                                            onOptionChanged = { option -> task.onMultiValueOptionChanged(it, option) },
                                        )
                                    }
                                }
                            }
                            // Dividers go only between rows, not after the last one.
                            if (index < variables.size - 1) {
                                TLTDivider(Modifier.padding(horizontal = 16.dp))
                            }
                        }
                    }

                    Spacer(Modifier.height(16.dp))
                }
            }
        }
        // A null onSave hides the button. It sits outside the weighted column, so it stays below
        // the list.
        if (onSave != null) {
            TLTButton(
                modifier = Modifier.padding(16.dp),
                text = "Save",
                onClick = onSave,
            )
        }
    }
}

@Composable
private fun VariableRow(verticalPadding: Dp, content: @Composable RowScope.() -> Unit) {
    // Shared layout for the header and each variable row. It only changes the vertical padding.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = verticalPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        content = content,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MultiValueVariableDropDownField(
    variable: ReviewableVariable.MultiValue,
    onOptionChanged: (ReviewableVariable.Option) -> Unit,
) {
    val state = variable.fieldState()
    val focusManager = LocalFocusManager.current
    // Keyed by the variable name and saved across recreation, so each dropdown keeps its own open
    // state.
    var isExpanded by rememberSaveable(key = variable.name) { mutableStateOf(false) }
    // Runs on every change of isExpanded, including the first composition. Closing the menu forces
    // focus off the anchored field.
    LaunchedEffect(isExpanded) {
        if (!isExpanded) {
            focusManager.clearFocus(true)
        }
    }

    Column {
        ExposedDropdownMenuBox(expanded = isExpanded, onExpandedChange = { isExpanded = it }) {
            // Requires at least one option marked selected; first throws when none is.
            val option = variable.options.first { it.selected }
            LabeledTextField(
                modifier = Modifier.menuAnchor(),
                value = option.value,
                onValueChange = {},
                label = null,
                state = state,
                readOnly = true,
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = isExpanded) },
            )

            DropdownMenu(
                expanded = isExpanded,
                onDismissRequest = { isExpanded = false },
                modifier = Modifier.exposedDropdownSize(),
                content = {
                    variable.options.forEach { item ->
                        DropdownMenuItem(
                            text = { OptionItemText(item)() },
                            onClick = {
                                onOptionChanged(item)
                                isExpanded = false
                            },
                        )
                    }
                },
            )
        }
    }
}

@Composable
private fun SingleValueVariableField(variable: ReviewableVariable.SingleValue, onValueChanged: (String) -> Unit) {
    val state = variable.fieldState()

    // The shown text always comes from variable.currentValue. Typing only reaches the screen after
    // the task updates the variable.
    LabeledTextField(
        value = variable.currentValue,
        onValueChange = onValueChanged,
        label = null,
        state = state,
    )
}

@Composable
private fun ReviewableVariable.fieldState(): TextFieldState? {
    // Plain remember: after recreation this starts as null until the effect below sets it again
    // from error.
    var state: TextFieldState? by remember { mutableStateOf(null) }
    var fieldHasError: Boolean by rememberSaveable { mutableStateOf(false) }

    // Rebuilt whenever error changes. A null error gives a null state, which means no error
    // styling.
    LaunchedEffect(error) {
        state = error?.let(TextFieldState::Error)
    }

    LaunchedEffect(state) {
        val errorState = state != null

        if (fieldHasError != errorState) {
            fieldHasError = errorState
        }
    }

    // Effects run after composition, so the first pass returns null and an existing error shows on
    // the next recomposition.
    return state
}
