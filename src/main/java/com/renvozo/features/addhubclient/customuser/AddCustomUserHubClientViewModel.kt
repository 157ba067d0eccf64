/*
 * Backs a form that adds a user to a hub by username. Each edit clears any field error. onAdd
 * rejects an empty name, then runs the add call in the view model scope with a loading flag.
 * Success goes to onAdded, input errors go to the field, and other failures become an error
 * pop-up.
 */
package com.renvozo.features.addhubclient.customuser

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AddCustomUserHubClientViewModel(
    private val hubId: Int,
    private val onAdded: () -> Unit,
    private val addCustomUserClient: AddCustomUserAsHubClient,
    private val popUpController: PopUpController
) : ViewModel() {

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean>
        get() = _isLoading.asStateFlow()

    private val _usernameField = MutableStateFlow("")
    val usernameField = _usernameField.asStateFlow()

    private val _usernameFieldError: MutableStateFlow<String?> = MutableStateFlow(null)
    val usernameFieldError = _usernameFieldError.asStateFlow()

    val popUp = popUpController.popUp

    fun onUsernameChanged(value: String) {
        // Clearing the error on every edit drops a stale message once the user starts correcting
        // the name.
        _usernameFieldError.value = null
        _usernameField.value = value
    }

    fun onAdd() {
        _usernameFieldError.value = null

        val field = _usernameField.value

        // Only emptiness is checked, so a name of spaces passes and is left to the add call.
        if (field.isEmpty()) {
            _usernameFieldError.value = "Username field is required."
            return
        }

        scope.launch {
            _isLoading.value = true
            val response = addCustomUserClient.invoke(hubId, field)
            // The flag is reset before the response is handled, so it is already false for every
            // outcome.
            _isLoading.value = false

            when (response) {
                is AddCustomUserAsHubClient.Response.Success -> onAdded()
                is AddCustomUserAsHubClient.Response.InputError -> _usernameFieldError.value = response.value
                is AddCustomUserAsHubClient.Response.InsufficientPermissions -> onAddError(response.message)
                is AddCustomUserAsHubClient.Response.Error -> onAddError(response.message ?: "Unable to add client.")
            }
        }
    }

    private fun onAddError(message: String) {
        scope.launch {
            popUpController.show(PopUp {
                this.type = PopUp.Type.ERROR
                this.message = message
                // Dismissing the pop-up closes it through the same controller that showed it.
                this.onDismiss = {
                    popUpController.dismiss()
                }
            })
        }
    }
}
