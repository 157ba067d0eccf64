/*
 * Renders a tag-creation form backed by a NewTagViewModel. Each of the three fields collects a
 * text flow and an error flow from the model as Compose state. Each error string is turned into a
 * TextFieldState.Error inside a LaunchedEffect keyed on that string. Edits, clicks and the Create
 * button call straight into the model's handlers, and the view keeps no text of its own.
 */
package com.renvozo.rms.composition.presentation.view.tag.create_new

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Business
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.renvozo.features.newtag.NewTagViewModel
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.compose.text_field.LabeledTextField

@Composable
fun CreateNewTagView(
    model: NewTagViewModel
) {

    val companyText: State<String> = model.companyTextField.collectAsState()
    val companyError: State<String?> = model.companyFieldError.collectAsState()
    // Starts as null, meaning no special state. A null error sets it back to null rather than
    // keeping the previous Error.
    val companyFieldState = remember { mutableStateOf<TextFieldState?>(null) }
    // Keyed on the error value, so the block reruns on first composition and whenever the error
    // appears, changes or clears. Because effects run after composition, the new state causes one
    // more recomposition.
    LaunchedEffect(companyError.value) {
        companyFieldState.value = companyError.value?.let { TextFieldState.Error(text = it) }
    }

    val nameText: State<String> = model.nameTextField.collectAsState()
    val nameError: State<String?> = model.nameFieldError.collectAsState()
    val nameFieldState = remember { mutableStateOf<TextFieldState?>(null) }
    LaunchedEffect(nameError.value) {
        nameFieldState.value = nameError.value?.let { TextFieldState.Error(text = it) }
    }

    val descriptionText: State<String> = model.descriptionTextField.collectAsState()
    val descriptionError: State<String?> = model.descriptionFieldError.collectAsState()
    val descriptionFieldState = remember { mutableStateOf<TextFieldState?>(null) }
    LaunchedEffect(descriptionError.value) {
        descriptionFieldState.value =
            descriptionError.value?.let { TextFieldState.Error(text = it) }
    }

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // weight(1f) gives this column the height left over after the button, so the button stays
        // at the bottom while the fields scroll.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(state = rememberScrollState())
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 8.dp,
                    bottom = 16.dp
                ),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // With readOnly and an empty onValueChange, the company cannot be typed. It changes
            // only through onSelectCompany and the model's companyTextField.
            LabeledTextField(
                label = "Company",
                value = companyText.value,
                onValueChange = {},
                required = true,
                onExplain = model::onExplainCompanyField,
                onClick = model::onSelectCompany,
                state = companyFieldState.value,
                readOnly = true,
                placeholder = "Select company",
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Filled.Business,
                        contentDescription = "Company",
                    )
                }
            )

            // ImeAction.Next moves focus onward from Name. Description keeps the default keyboard
            // options and is not marked required.
            LabeledTextField(
                label = "Name",
                value = nameText.value,
                onValueChange = model::onNameChanged,
                required = true,
                onExplain = model::onExplainNameField,
                state = nameFieldState.value,
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next)
            )

            LabeledTextField(
                label = "Description",
                value = descriptionText.value,
                onValueChange = model::onDescriptionChanged,
                onExplain = model::onExplainDescriptionField,
                state = descriptionFieldState.value
            )
        }
        // onCreateTag receives no arguments, so the model must use the values it already holds
        // from its change handlers.
        TLTButton(
            modifier = Modifier.padding(16.dp),
            text = "Create", onClick = model::onCreateTag
        )
    }



}
