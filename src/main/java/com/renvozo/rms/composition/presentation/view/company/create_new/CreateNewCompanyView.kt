/*
 * Renders a form for creating a subsidiary company from the flows of NewCompanyViewModel. The name
 * text, the parent company text, both error messages and the purchase-link flag are collected as
 * Compose state. Each user action goes back to a view model callback: name edits, the parent
 * company click, the checkbox toggle and submit. The error messages are turned into field states
 * by keyed effects. A scrollable form sits above a Create button that stays in place.
 */
package com.renvozo.rms.composition.presentation.view.company.create_new

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.renvozo.features.companies.new_.NewCompanyViewModel
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.checkbox.TLTCheckBox
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.compose.text.DescriptionText
import com.renvozo.rms.composition.compose.text_field.LabeledClickOnlySearchTextField
import com.renvozo.rms.composition.compose.text_field.LabeledTextField

@Composable
fun CreateNewCompanyView(viewModel: NewCompanyViewModel) {

    val nameTextField = viewModel.nameTextField.collectAsState()

    val nameFieldError = viewModel.nameFieldError.collectAsState()
    // This is remembered so it survives recomposition. Null means the field shows no error
    // styling.
    val nameFieldState = remember { mutableStateOf<TextFieldState?>(null) }
    // Turn the error message into an error state for the field
    LaunchedEffect(nameFieldError.value) {
        // The effect is keyed on the message, so it runs again only when the message changes. For
        // example, "Required" becomes TextFieldState.Error("Required"), and a later null clears
        // the error state.
        nameFieldState.value = nameFieldError.value?.let { TextFieldState.Error(it) }
    }
    val companyTextField = viewModel.companyTextField.collectAsState()
    val companyFieldError = viewModel.companyFieldError.collectAsState()
    val companyFieldState = remember { mutableStateOf<TextFieldState?>(null) }
    // This mirrors the name field: a non-null parent company message marks the field as an error,
    // and null clears it.
    LaunchedEffect(companyFieldError.value) {
        companyFieldState.value = companyFieldError.value?.let { TextFieldState.Error(it) }
    }

    val showPurchaseLink = viewModel.showPurchaseLink.collectAsState()

    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives this column all the height the button leaves, so the button stays at
        // the bottom while the form scrolls above it.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            DescriptionText(
                "Here you can create a subsidiary company that will belong to your current company. Keep in mind, if you are a 3rd level company (your parent company has a parent company of its own), you cannot create a subsidiary company of your own.",
            )
            LabeledTextField(
                value = nameTextField.value,
                onValueChange = viewModel::onNameChanged,
                label = "Name",
                enabled = true,
                state = nameFieldState.value,
            )
            // The field cannot be typed into. A tap calls onSelectParentCompany, and the text
            // shown comes only from companyTextField.
            LabeledClickOnlySearchTextField(
                value = companyTextField.value,
                label = "Parent company",
                onClick = viewModel::onSelectParentCompany,
                enabled = true,
                state = companyFieldState.value,
                placeHolderText = "Select parent company"
            )
            // The whole row is the tap target and shows no ripple, so tapping the label also
            // toggles the flag.
            Row(
                modifier = Modifier
                    .clickableWithoutIndication(
                        onClick = { viewModel.onTogglePurchaseLink() }
                    ),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // onCheckedChange is null, so the checkbox only shows the flag. A tap reaches
                // onTogglePurchaseLink once, through the row.
                TLTCheckBox(
                    checked = showPurchaseLink.value,
                    onCheckedChange = null,
                )
                // weight(1f, false) lets a long label shrink and ellipsize without pushing out the
                // checkbox. The label turns bold while the flag is on.
                Text(
                    modifier = Modifier.weight(1f, false),
                    fontWeight = if (showPurchaseLink.value) FontWeight.W600 else FontWeight.Normal,
                    text = "Show purchase link",
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        // The button sits outside the scroll column, so it stays visible. Any problems after
        // submit can reach the fields only through the two error flows collected above.
        TLTButton(
            modifier = Modifier.padding(16.dp),
            text = "Create",
            onClick = viewModel::onSubmit
        )
    }
}
