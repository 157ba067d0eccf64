/*
 * Runs an invite-user form. It keeps the company, email and role text and an error message for
 * each field as read-only state flows, and it passes back navigation and the company and role
 * pickers to a Delegate. At start it fills in the company from the session user's company when one
 * is found. Choosing a different company clears the chosen role. onInvite checks the fields
 * locally, then calls InviteUser in the view model scope with isLoading raised around the call. It
 * turns the response into navigation back, field errors or an error pop-up.
 */
package com.renvozo.features.users.invitations

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.users.invitations.usecase.InviteUser
import com.renvozo.rms.features.common.domain.usecase.GetCompanyDetailsOfSessionUser
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * onInvited runs only after a successful invitation, just before delegate.onBack. Its default does
 * nothing.
 */
class InviteUserViewModel(
    private val onInvited: () -> Unit = { },
    private val getCompanyOfSessionUser: GetCompanyDetailsOfSessionUser,
    private val inviteUser: InviteUser,
    private val delegate: Delegate,
    val popUpController: PopUpController,
    private val alert: Alert.Coordinator,
) : ViewModel() {

    private val _companyTextField = MutableStateFlow("")
    val companyTextField = _companyTextField.asStateFlow()

    private val _companyFieldError = MutableStateFlow<String?>(null)
    val companyFieldError = _companyFieldError.asStateFlow()

    private val _emailTextField = MutableStateFlow("")
    val emailTextField = _emailTextField.asStateFlow()

    private val _emailFieldError = MutableStateFlow<String?>(null)
    val emailFieldError = _emailFieldError.asStateFlow()

    private val _roleTextField = MutableStateFlow("")
    val roleTextField = _roleTextField.asStateFlow()

    private val _roleFieldError = MutableStateFlow<String?>(null)
    val roleFieldError = _roleFieldError.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    val popUp = popUpController.popUp

    // These hold the ids sent with the request, while the text flows only show names. Only the
    // picker callbacks and the init preselection set them, so text alone never makes a field
    // valid.
    private var selectedCompany: SelectedCompany? = null
    private var selectedRole: SelectedRole? = null

    init {
        // Preselect the company of the signed-in user, if known
        scope.launch {
            // If no company is found for the session user, the field stays empty and the user must
            // pick one.
            getCompanyOfSessionUser().also {
                if (it != null) {
                    selectedCompany = SelectedCompany(
                        id = it.id,
                        name = it.name,
                    )
                    _companyTextField.value = it.name
                    _companyFieldError.value = null
                }
            }
        }
    }

    fun onBack() {
        delegate.onBack()
    }

    fun onSelectCompany() {
        delegate.onSelectCompany(
            current = selectedCompany,
            onSelected = {
                if (it.id != selectedCompany?.id) {
                    selectedRole = null
                    _roleTextField.value = ""
                }
                selectedCompany = it
                _companyTextField.value = it.name
                _companyFieldError.value = null
            }
        )
    }

    fun onExplainCompanyField() {
        explanationAlert("Which company the invited user will belong to.")
    }

    fun onEmailChanged(value: String) {
        // Any edit clears the email error, including a message that came from the server.
        _emailFieldError.value = null
        _emailTextField.value = value
    }

    fun onExplainEmailField() {
        explanationAlert("Which email address the invitation will be sent to.")
    }

    fun onSelectRole() {
        // With no company selected, the role picker does not open and no error is shown.
        selectedCompany?.id?.let {
            delegate.onSelectRole(
                companyId = it,
                current = selectedRole,
                onSelected = {
                    selectedRole = it
                    _roleTextField.value = it.name
                    _roleFieldError.value = null
                }
            )
        }
    }

    fun onExplainRoleField() {
        explanationAlert("What role the invited user will have.")
    }

    fun onInvite() {
        // Old errors are cleared first. The checks stop at the first missing field, in the order
        // company, email, role, so at most one local error shows. Email is only checked for being
        // empty.
        _companyFieldError.value = null
        _emailFieldError.value = null
        _roleFieldError.value = null

        val companyId = selectedCompany?.id
        // The values are read before the coroutine starts, so edits made while the request runs do
        // not change what is sent.
        val email = _emailTextField.value
        val roleId = selectedRole?.id

        if (companyId == null) {
            _companyFieldError.value = "Company is required."
            return
        } else if (email.isEmpty()) {
            _emailFieldError.value = "Email is required."
            return
        } else if (roleId == null) {
            _roleFieldError.value = "Role is required."
            return
        }

        scope.launch {
            _isLoading.value = true

            inviteUser(
                companyId = companyId,
                email = email,
                role = roleId,
            ).also {
                // Loading is cleared before the response is branched on, so it is false for every
                // response type.
                _isLoading.value = false
            }.let {
                when (it) {
                    is InviteUser.Response.Success -> {
                        onInvited()
                        delegate.onBack()
                    }

                    is InviteUser.Response.InputError -> {
                        // Unlike the local checks, the server can flag several fields at once, and
                        // each non-null message is shown.
                        it.companyError?.let { _companyFieldError.value = it }
                        it.emailError?.let { _emailFieldError.value = it }
                        it.roleError?.let { _roleFieldError.value = it }
                    }

                    is InviteUser.Response.Error -> {
                        scope.launch {
                            popUpController.show(
                                popUp = PopUp {
                                    type = PopUp.Type.ERROR
                                    // A generic message is used when the error has none.
                                    message = it.message ?: "Unable to invite user, try again."
                                    onDismiss = { popUpController.dismiss() }
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    // The explanation alert has a single OK button with no action attached.
    private fun explanationAlert(message: String) {
        alert.show(Alert {
            title = "Notice"
            this.message = message
            buttons = listOf(
                Alert.Button {
                    title = "OK"
                },
            )
        })
    }

    interface Delegate {
        fun onBack()
        fun onSelectCompany(
            current: SelectedCompany?,
            onSelected: (SelectedCompany) -> Unit,
        )

        /**
         * The company id is passed so the picker can offer the roles of that company.
         */
        fun onSelectRole(
            companyId: Int,
            current: SelectedRole?,
            onSelected: (SelectedRole) -> Unit,
        )
    }
}
