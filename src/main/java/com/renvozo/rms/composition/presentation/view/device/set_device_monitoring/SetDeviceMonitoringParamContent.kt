/*
 * Renders one monitoring parameter as a set of period choices above a numeric text field. The
 * parameter's value and error flows are collected into state. The field's text is kept in
 * remembered local state, and each edit is reported through onChangeParamValue. Which period is
 * shown as selected comes only from the caller's selectedPeriod, and taps are forwarded through
 * onSelectPeriod. A LaunchedEffect copies the latest validation error into the field's state.
 */
package com.renvozo.rms.composition.presentation.view.device.set_device_monitoring

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.renvozo.features.setdevicemonitoring.MonitoringParam
import com.renvozo.rms.compose.components.checkbox.TLTRadioButton
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.compose.text_field.LabeledTextField
import com.renvozo.rms.composition.compose.text_field.TextFieldLabel

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun SetDeviceMonitoringParamContent(
    param: MonitoringParam,
    selectedPeriod: MonitoringParam.Period?,
    onSelectPeriod: (MonitoringParam, MonitoringParam.Period) -> Unit,
    onChangeParamValue: (MonitoringParam, String) -> Unit,
    onExplainParam: (MonitoringParam) -> Unit,
) {
    // Collecting both flows makes this function recompose whenever the parameter emits a new value
    // or error.
    val value by param.value.collectAsState()
    val error by param.valueError.collectAsState()
    // Remember has no key here, so the field takes its starting text from the value once, on first
    // composition. Later values emitted by param.value do not replace what is shown, while the
    // cursor and selection survive recomposition.
    val fieldValue = remember { mutableStateOf(TextFieldValue(text = value)) }
    // Null means the field shows no error. Only the effect below sets it.
    val fieldState = remember { mutableStateOf<TextFieldState?>(null) }

    // Show the validation error on the field whenever it changes
    LaunchedEffect(error) {
        // Both null and empty errors clear the state, so the non-null assertion in the else branch
        // is reached only with a non-empty message.
        fieldState.value = when {
            error.isNullOrEmpty() -> null
            else -> TextFieldState.Error(error!!)
        }
    }

    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        TextFieldLabel(
            modifier = Modifier.padding(start = 4.dp),
            label = "Update period",
            isFieldRequired = false
        )

        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Each period gets its own clickable row. Passing null as the indication turns off the
            // press feedback, and a tap anywhere on the row, radio button or label, goes to
            // onSelectPeriod.
            param.periods.forEach { period ->
                Row(
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onSelectPeriod(param, period) }
                    ),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Selection follows the selectedPeriod argument. When it is null, no button is
                    // selected.
                    TLTRadioButton(
                        selected = selectedPeriod == period,
                    )

                    Text(
                        text = period.getTitle(),
                        fontWeight = when (selectedPeriod == period) {
                            // The selected period's label is drawn in bold, and every other label
                            // uses the normal weight.
                            true -> FontWeight.W600
                            false -> FontWeight.Normal
                        },
                        style = MaterialTheme.typography.bodyMedium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }

        // Local state is updated before the callback, so the keystroke appears even if the caller
        // ignores the text. The Number keyboard type only chooses the soft keyboard, and the text
        // is not filtered here.
        LabeledTextField(
            value = fieldValue.value,
            onValueChange = { newValue ->
                fieldValue.value = newValue
                onChangeParamValue(param, newValue.text)
            },
            state = fieldState.value,
            placeholder = null,
            label = param.title,
            onExplain = { onExplainParam(param) },
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number)
        )

        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * The when has no else branch, so a new Period constant will not compile until it is given a title
 * here.
 */
private fun MonitoringParam.Period.getTitle(): String = when (this) {
    MonitoringParam.Period.MINUTES -> "Minutes"
    MonitoringParam.Period.HOURS -> "Hours"
    MonitoringParam.Period.DAYS -> "Days"
    MonitoringParam.Period.MONTHS -> "Months"
}
