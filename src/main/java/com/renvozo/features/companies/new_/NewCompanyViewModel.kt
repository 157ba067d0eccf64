/*
 * Backs a form that creates a company under a parent company: the name, parent text, purchase-link
 * toggle, errors and loading state are each kept in a StateFlow for the UI. At start, the parent
 * is filled with the session user's company when one is returned. Submitting checks the inputs
 * locally, then calls createCompany in the view model scope. On success it navigates back and
 * fires onCreated; field errors go to the matching flows, and other failures show an error pop-up.
 */
package com.renvozo.features.companies.new_

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.rms.features.common.domain.usecase.GetCompanyDetailsOfSessionUser
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NewCompanyViewModel(
    getCompanyOfSessionUser: GetCompanyDetailsOfSessionUser,
    private val onCreated: () -> Unit,
    private val createCompany: CreateCompany,
    private val delegate: Delegate,
    private val popUpController: PopUpController,
) : ViewModel() {

    interface Delegate {
        fun onBack()
        fun onSelectParentCompany(
            current: SelectedParentCompany?,
            onSelected: (SelectedParentCompany) -> Unit,
        )
    }

    /**
     * Kept outside any flow: the text field shows only its name, and onSubmit sends its id as the
     * parent id.
     */
    private var selectedCompany: SelectedParentCompany? = null

    private val _nameTextField = MutableStateFlow("")
    val nameTextField = _nameTextField.asStateFlow()
    private val _nameFieldError = MutableStateFlow<String?>(null)
    val nameFieldError = _nameFieldError.asStateFlow()

    private val _companyTextField = MutableStateFlow("")
    val companyTextField = _companyTextField.asStateFlow()
    private val _companyFieldError = MutableStateFlow<String?>(null)
    val companyFieldError = _companyFieldError.asStateFlow()

    private val _showPurchaseLink = MutableStateFlow(false)
    val showPurchaseLink = _showPurchaseLink.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    val popUp = popUpController.popUp

    init {
        // Preselect the session user's own company as the parent
        scope.launch {
            val selected = getCompanyOfSessionUser()
            if (selected != null) {
                selectedCompany = SelectedParentCompany(selected.id, selected.name)
                _companyTextField.value = selected.name
                _companyFieldError.value = null
            }
        }
    }

    // Actions
    fun onBack() = delegate.onBack()

    fun onNameChanged(value: String) {
        // Editing clears a stale name error.
        _nameFieldError.value = null
        _nameTextField.value = value
    }

    /**
     * Hands the current selection to the picker; the callback replaces it and clears any parent
     * error.
     */
    fun onSelectParentCompany() = delegate.onSelectParentCompany(selectedCompany) {
        selectedCompany = it
        _companyTextField.value = it.name
        _companyFieldError.value = null
    }

    fun onTogglePurchaseLink() {
        _showPurchaseLink.update { !it }
    }

    fun onSubmit() {
        // Reset first so that only this attempt's failures remain shown.
        _nameFieldError.value = null
        _companyFieldError.value = null

        // Read before launching, so edits made during the request do not change what is sent.
        val name = _nameTextField.value
        val companyId = selectedCompany?.id
        val includePurchaseLink = _showPurchaseLink.value

        // Only an empty name is rejected here, and checks stop at the first failure, so a missing
        // parent is not flagged while the name is empty.
        if (name.isEmpty()) {
            _nameFieldError.value = "Name is required."
            return
        }

        if (companyId == null) {
            _companyFieldError.value = "Company is required."
            return
        }

        scope.launch {
            _isLoading.value = true
            val result = createCompany(
                name = name,
                parentCompanyId = companyId,
                showPurchaseLink = includePurchaseLink,
            )

            // Cleared before the result is handled, whichever branch follows.
            _isLoading.value = false

            when(result) {
                is CreateCompany.Response.Success -> {
                    delegate.onBack()
                    onCreated()
                }
                is CreateCompany.Response.InputError -> {
                    // Only non-null errors are written; both fields were cleared before the
                    // request.
                    result.nameError?.let { _nameFieldError.value = it }
                    result.companyError?.let { _companyFieldError.value = it }
                }
                is CreateCompany.Response.Error -> onCreateError(result.message ?: "Unable to add company, try again.")
                is CreateCompany.Response.InsufficientPermissions -> onCreateError(result.message)
            }
        }
    }

    /**
     * The pop-up's dismiss action closes it through the same controller.
     */
    private fun onCreateError(message: String) {
        scope.launch {
            popUpController.show(PopUp {
                type = PopUp.Type.ERROR
                this.message = message
                onDismiss = { popUpController.dismiss() }
            })
        }
    }
}
