/*
 * Edits one text value. Typing enables save only when the text differs from the last saved value,
 * and save runs the configured edit call in scope. On success the returned value is stored and
 * reported, an input error shows under the field, and any other error opens a pop-up.
 */
package com.renvozo.features.editfield

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class EditFieldViewModel(
    private val configuration: EditFieldConfiguration,
    internal val popUpController: PopUpController,
) : ViewModel() {
    /**
     * Last saved value; save is enabled only while the field text differs from it.
     */
    private var updatedValue: String = configuration.initialValue
    private val _textField = MutableStateFlow(updatedValue)
    val textField = _textField.asStateFlow()

    private val _textFieldError = MutableStateFlow<String?>(null)
    val textFieldError = _textFieldError.asStateFlow()

    private val _saveEnabled = MutableStateFlow(false)
    val saveEnabled = _saveEnabled.asStateFlow()

    private val _isSaving = MutableStateFlow(false)
    val isSaving = _isSaving.asStateFlow()

    val popUp = popUpController.popUp

    fun onUpdateTextField(value: String) {
        _textFieldError.value = null
        _textField.value = value
        // Typing back the saved text, for example 'a' after saving 'a', disables save again.
        _saveEnabled.value = (updatedValue != value)
    }

    fun onSave() {
        if (!_saveEnabled.value) return

        _isSaving.value = true
        scope.launch {
            when (val response = configuration.editField.invoke(configuration.parentId, configuration.objectId, _textField.value)) {
                is EditField.Response.Success -> {
                    // The returned value may differ from what was typed, so both the field and the
                    // saved value take it.
                    updatedValue = response.newValue
                    _textField.value = response.newValue
                    _saveEnabled.value = false

                    configuration.onUpdated(response.newValue)
                }
                is EditField.Response.InputError -> _textFieldError.value = response.error
                is EditField.Response.Error -> scope.launch {
                    popUpController.show(
                        popUp =
                            PopUp {
                                type = PopUp.Type.ERROR
                                message = response.message
                                    ?: "Update unsuccessful, please try again."
                                onDismiss = { popUpController.dismiss() }
                            },
                    )
                }
            }
            // Cleared after any response, because the Error pop-up runs in its own launch and
            // doesn't delay this.
            _isSaving.value = false
        }
    }
}
