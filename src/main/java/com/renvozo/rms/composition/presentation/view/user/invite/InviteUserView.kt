/*
 * Renders a form for inviting a user by company, email and role, with an Invite button below it.
 * Each field's text and error are read from the view model's state flows and collected as Compose
 * state. Every user action goes straight back to the view model through a method reference, so the
 * view keeps no form data of its own. Company and role are picked through click-only fields, while
 * email is typed, and each error is turned into a TextFieldState.Error held locally.
 */
package com.renvozo.rms.composition.presentation.view.user.invite

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.users.invitations.InviteUserViewModel
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.compose.text.DescriptionText
import com.renvozo.rms.composition.compose.text_field.LabeledClickOnlySearchTextField
import com.renvozo.rms.composition.compose.text_field.LabeledTextField

@Composable
fun InviteUserView(
    viewModel: InviteUserViewModel,
    contentPadding: PaddingValues,
) {
    // Each collectAsState recomposes the view whenever the view model emits a new value for that
    // field.
    val companyTextField = viewModel.companyTextField.collectAsState()
    val companyError = viewModel.companyFieldError.collectAsState()
    // Starts as null, so no field shows an error before the first error value arrives.
    var companyErrorState by remember { mutableStateOf<TextFieldState?>(null) }
    // The effect reruns each time the error value changes: a string becomes TextFieldState.Error,
    // and null clears the state back to plain. Because an effect runs after composition, the field
    // shows the new error one recomposition after the value changes.
    LaunchedEffect(companyError.value) {
        companyErrorState = companyError.value?.let { value -> TextFieldState.Error(value) }
    }
    // Same error-to-state pattern as the company field, keyed on the email error.
    val emailTextField = viewModel.emailTextField.collectAsState()
    val emailError = viewModel.emailFieldError.collectAsState()
    var emailErrorState by remember { mutableStateOf<TextFieldState?>(null) }
    LaunchedEffect(emailError.value) {
        emailErrorState = emailError.value?.let { value -> TextFieldState.Error(value) }
    }
    // Same error-to-state pattern again, keyed on the role error.
    val roleTextField = viewModel.roleTextField.collectAsState()
    val roleError = viewModel.roleFieldError.collectAsState()
    var roleErrorState by remember { mutableStateOf<TextFieldState?>(null) }
    LaunchedEffect(roleError.value) {
        roleErrorState = roleError.value?.let { value -> TextFieldState.Error(value) }
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The weight gives this column all the height the button leaves free, so the fields scroll
        // while the button stays fixed at the bottom. The padding comes after verticalScroll, so
        // it sits inside the scrolled content.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(contentPadding),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            DescriptionText(value = "If you wish to invite a user to join you can do so here. Invited users will receive an email inviting them to join. Should they accept the invitation and register, they will automatically be assigned to the company and role you specify in these fields.")
            // The field takes no typing; its text only changes when the view model updates
            // companyTextField after onSelectCompany.
            LabeledClickOnlySearchTextField(
                label = "Company",
                state = companyErrorState,
                enabled = true,
                value = companyTextField.value,
                placeHolderText = "Select company",
                onClick = viewModel::onSelectCompany,
                onExplanation = viewModel::onExplainCompanyField
            )
            // The value is read back from the flow, so typed text appears only if onEmailChanged
            // updates emailTextField.
            LabeledTextField(
                value = emailTextField.value,
                onValueChange = viewModel::onEmailChanged,
                label = "Email",
                enabled = true,
                onExplain = viewModel::onExplainEmailField,
                state = emailErrorState
            )
            LabeledClickOnlySearchTextField(
                label = "Role",
                state = roleErrorState,
                enabled = true,
                value = roleTextField.value,
                placeHolderText = "Select role",
                onClick = viewModel::onSelectRole,
                onExplanation = viewModel::onExplainRoleField
            )
        }
        // Placed outside the scrolling column, so it is always visible; contentPadding is applied
        // to it on its own.
        TLTButton(
            modifier = Modifier.padding(contentPadding),
            text = "Invite",
            onClick = viewModel::onInvite
        )
    }
}
