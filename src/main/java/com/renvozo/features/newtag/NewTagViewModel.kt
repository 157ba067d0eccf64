/*
 * Runs a form for creating a tag. It keeps the company, name and description fields, each with its
 * own error message, as state flows, and fills in the company from the session user at start.
 * Picking a company goes through the delegate's callback, and editing a text field clears that
 * field's error. onCreateTag checks the fields locally before it sends the request through
 * CreateTag, with the loading flag set while the request runs. On success it goes back and then
 * calls onTagCreated; a failure becomes either an error pop-up or field errors.
 */
package com.renvozo.features.newtag

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.rms.features.common.domain.usecase.GetCompanyDetailsOfSessionUser
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NewTagViewModel(
    getCompanyOfSessionUser: GetCompanyDetailsOfSessionUser,
    private val createTag: CreateTag,
    private val popUpController: PopUpController,
    private val alert: Alert.Coordinator,
    private val delegate: NewTagDelegate,
    private val onTagCreated: () -> Unit
) : ViewModel() {
    /**
     * Holds the id that onCreateTag submits. The company text field only shows its name, so
     * validation checks this value and not the text.
     */
    private var selectedCompany: SelectedCompany? = null
    val popUp = popUpController.popUp
    private val _companyTextField = MutableStateFlow("")
    val companyTextField = _companyTextField.asStateFlow()
    private val _companyFieldError = MutableStateFlow<String?>(null)
    val companyFieldError = _companyFieldError.asStateFlow()
    private val _nameTextField = MutableStateFlow("")
    val nameTextField = _nameTextField.asStateFlow()
    private val _nameFieldError = MutableStateFlow<String?>(null)
    val nameFieldError = _nameFieldError.asStateFlow()
    private val _descriptionTextField = MutableStateFlow("")
    val descriptionTextField = _descriptionTextField.asStateFlow()
    private val _descriptionFieldError = MutableStateFlow<String?>(null)
    val descriptionFieldError = _descriptionFieldError.asStateFlow()
    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    init {
        scope.launch {
            // If the session user has no company, selectedCompany stays null and the field stays
            // empty, so submitting reports "Company is required."
            val company = getCompanyOfSessionUser()
            if (company != null) {
                selectedCompany = SelectedCompany(
                    id = company.id,
                    name = company.name
                )
                _companyTextField.value = company.name
                _companyFieldError.value = null
            }
        }
    }

    fun onSelectCompany() {
        // The callback sets the id and the shown name together, so the two cannot drift apart, and
        // it clears any earlier company error.
        delegate.onSelectCompany(selectedCompany) { newCompany ->
            selectedCompany = newCompany
            _companyTextField.value = newCompany.name
            _companyFieldError.value = null
        }
    }

    fun onExplainCompanyField() {
        explanationAlert("Company that the created tag will belong to. Tags have to be created for a certain company, though companies can use tags created by their subsidiary companies.")
    }

    fun onNameChanged(value: String) {
        // Clearing the error on every edit removes a stale message, for example one returned by
        // the server, as soon as the user types.
        _nameFieldError.value = null
        _nameTextField.value = value
    }

    fun onExplainNameField() {
        explanationAlert("Name of the created tag.")
    }

    fun onDescriptionChanged(value: String) {
        _descriptionFieldError.value = null
        _descriptionTextField.value = value
    }

    fun onExplainDescriptionField() {
        explanationAlert("Description of the created tag. Used only for management purposes.")
    }

    fun onCreateTag() {
        // Errors from the previous attempt are cleared first, so only the problems from this
        // attempt are shown.
        _companyFieldError.value = null
        _nameFieldError.value = null
        _descriptionFieldError.value = null

        val companyId = selectedCompany?.id
        val name = _nameTextField.value
        val description = _descriptionTextField.value

        // Checks run in order and stop at the first failure, so a missing company with an empty
        // name shows only the company error. The description may be empty, and a name of spaces
        // passes isEmpty.
        if (companyId == null) {
            _companyFieldError.value = "Company is required."
            return
        }

        if (name.isEmpty()) {
            _nameFieldError.value = "Name is required."
            return
        }

        scope.launch {
            _loading.value = true
            val response = createTag(companyId, name, description)
            // Loading is reset before the response is handled, so it ends in every branch.
            _loading.value = false
            when (response) {
                is CreateTag.Response.Success -> {
                    // Navigation back happens before onTagCreated is notified.
                    delegate.onBack()
                    onTagCreated()
                }
                is CreateTag.Response.Error -> {
                    scope.launch {
                        popUpController.show(PopUp {
                            type = PopUp.Type.ERROR
                            // A null server message falls back to the generic text.
                            message = response.message ?: "Unable to create tag, try again."
                            onDismiss = { popUpController.dismiss() }
                        })
                    }
                }
                is CreateTag.Response.InputError -> {
                    // An InputError with no field errors is shown like a generic error.
                    // return@launch then leaves the outer coroutine, so no field errors are set.
                    if (response.nameError == null && response.descriptionError == null) {
                        scope.launch {
                            popUpController.show(PopUp {
                                type = PopUp.Type.ERROR
                                message = "Unable to create tag, try again."
                                onDismiss = { popUpController.dismiss() }
                            })
                        }
                        return@launch
                    }

                    // Only non-null errors are set. The server response carries no company error,
                    // so that field is left cleared.
                    response.nameError?.let {
                        _nameFieldError.value = it
                    }
                    response.descriptionError?.let {
                        _descriptionFieldError.value = it
                    }
                }
            }
        }
    }

    fun onBack() {
        delegate.onBack()
    }

    private fun explanationAlert(message: String) {
        // Every explanation uses the title "Notice" and a single "OK" button, and that button has
        // no action of its own.
        alert.show(Alert {
            title = "Notice"
            this.message = message
            buttons = listOf(
                Alert.Button {
                    title = "OK"
                }
            )
        })
    }
}
