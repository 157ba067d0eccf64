/*
 * Renders the report's required name field as a lazy-list item. The text and the field state come
 * from the two State holders, so the item recomposes when either changes. Edits and explain
 * requests go back to the view model through NameChangedHandler and ExplainNameFieldAction.
 */
package com.renvozo.rms.composition.presentation.view.report.create_or_update

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.ImeAction

import com.renvozo.features.create_or_update_report.CreateOrUpdateReportViewModel
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.compose.text_field.LabeledTextField

private class NameFieldItem(
    private val model: CreateOrUpdateReportViewModel,
    private val nameField: State<String>,
    private val nameFieldState: MutableState<TextFieldState>,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // Next asks the keyboard to offer a move to the following field instead of a done key.
        val imeAction = ImeAction.Next
        val keyboardOptions = KeyboardOptions.Default.copy(
            imeAction = imeAction,
        )

        // Reading nameField.value and nameFieldState.value here subscribes this composable to both
        // holders, and the text shown comes from nameField rather than from local state.
        LabeledTextField(
            label = "Name",
            value = nameField.value,
            onValueChange = NameChangedHandler(model),
            required = true,
            onExplain = ExplainNameFieldAction(model),
            keyboardOptions = keyboardOptions,
            state = nameFieldState.value,
        )
    }
}
