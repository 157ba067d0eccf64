/*
 * Drives a firmware update form. The user picks a file through the delegate, toggles whether to
 * keep settings, and submits. onSubmit checks that a file was chosen, marks the update pending and
 * launches the update call. Its responses move updateState to pending, successful or error. A
 * success sets updated, which makes onBack also call onUpdated. onFinishUpdate clears the result
 * and leaves the screen only after a success.
 */
package com.renvozo.features.updatedevicefirmware

import com.renvozo.rms.features.common.domain.usecase.device.actions.UpdateDeviceFirmware
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class UpdateDeviceFirmwareViewModel(
    private val deviceInfo: DeviceInfo,
    private val onUpdated: () -> Unit,
    private val updateDeviceFirmware: UpdateDeviceFirmware,
    private val delegate: UpdateDeviceFirmwareDelegate
) : ViewModel() {

    private var selectedFirmwareFile: SelectedFirmwareFile? = null
    /**
     * Set on the first success response and never reset, so every later onBack also calls
     * onUpdated.
     */
    private var updated: Boolean = false

    private val _keepSettings = MutableStateFlow(true)
    val keepSettings: StateFlow<Boolean> = _keepSettings.asStateFlow()

    private val _firmwareField = MutableStateFlow("")
    val firmwareField: StateFlow<String> = _firmwareField.asStateFlow()


    private val _firmwareFieldError = MutableStateFlow<String?>(null)
    val firmwareFieldError: StateFlow<String?> = _firmwareFieldError.asStateFlow()

    private val _updateState = MutableStateFlow<UpdateProcess?>(null)
    val updateState: StateFlow<UpdateProcess?> = _updateState.asStateFlow()

    fun onBack() {
        delegate.onBack()
        if (updated) {
            onUpdated.invoke()
        }
    }

    fun onToggleKeepSettings() {
        _keepSettings.value = !_keepSettings.value
    }

    /**
     * The current choice goes to the delegate; a new choice clears the required-field error and
     * shows the file's name.
     */
    fun onSelectFirmware() {
        delegate.onSelectFirmware(
            deviceModel = deviceInfo.model,
            current = selectedFirmwareFile,
            onSelected = {
                _firmwareFieldError.value = null
                _firmwareField.value = it.name
                selectedFirmwareFile = it
            }
        )
    }

    fun onSubmit() {
        _firmwareFieldError.value = null

        // Both values are captured before launching, so toggles made after submitting do not
        // change the request already sent.
        val keepSettings = _keepSettings.value
        val firmwareId = selectedFirmwareFile?.id
        // Without a chosen file nothing is sent and updateState stays unchanged; only the field
        // error appears.
        if (firmwareId == null) {
            _firmwareFieldError.value = "Firmware is required."
            return
        }

        // Set synchronously, so progress shows before the coroutine runs, with no message until
        // the call reports one.
        _updateState.value = UpdateProcess(
            message = null,
            type = UpdateProcess.Type.PENDING
        )

        scope.launch {
            updateDeviceFirmware(
                deviceId = deviceInfo.id,
                firmwareFileId = firmwareId,
                keepSettings = keepSettings,
                onResponse = {
                    when (it) {
                        is UpdateDeviceFirmware.Response.Success -> {
                            updated = true
                            _updateState.value = UpdateProcess(
                                message = it.message,
                                type = UpdateProcess.Type.SUCCESSFUL
                            )
                        }
                        is UpdateDeviceFirmware.Response.Pending -> {
                            // A pending response without a message keeps the previous state, such
                            // as the initial messageless pending state.
                            if (it.message != null) {
                                _updateState.value = UpdateProcess(
                                    message = it.message,
                                    type = UpdateProcess.Type.PENDING
                                )
                            }
                        }
                        is UpdateDeviceFirmware.Response.Error -> {
                            _updateState.value = UpdateProcess(
                                message = it.message ?: "Unable to update firmware, please try again",
                                type = UpdateProcess.Type.ERROR
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * Does nothing when there is no result. It calls delegate.onBack directly rather than this
     * onBack, so onUpdated is not invoked from here.
     */
    fun onFinishUpdate() {
        val state = _updateState.value ?: return
        _updateState.value = null

        if (state.type == UpdateProcess.Type.SUCCESSFUL) {
            delegate.onBack()
        }
    }

    data class UpdateProcess(
        val message: String? = null,
        val type: Type
    ) {
        enum class Type {
            SUCCESSFUL,
            PENDING,
            ERROR
        }
    }
}
