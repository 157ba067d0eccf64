/*
 * Runs a screen that uploads a chosen backup file to one device. The user picks a file through the
 * delegate, which fills the read-only backup field. onSubmit checks that a file is chosen, sets a
 * pending state and runs the upload use case in a coroutine, mapping each response onto
 * uploadState. onFinishUpload clears that state, and onBack tells the caller through onUploaded
 * once an upload has succeeded.
 */
package com.renvozo.features.uploaddevicebackup

import com.renvozo.rms.features.common.domain.usecase.device.actions.UploadDeviceBackup
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class UploadDeviceBackupViewModel(
    private val deviceId: Int,
    private val onUploaded: () -> Unit,
    private val uploadBackup: UploadDeviceBackup,
    private val delegate: UploadDeviceBackupDelegate
) : ViewModel() {

    /**
     * Set on a successful response and never reset, so every later onBack invokes onUploaded.
     */
    private var uploaded: Boolean = false
    private val _backupField = MutableStateFlow("")
    /**
     * Holds the chosen file: only its id is sent on submit, while backupField shows its name.
     */
    private var selectedBackupFile: SelectedBackupFile? = null

    private val _backupFieldError = MutableStateFlow<String?>(null)
    private val _uploadState = MutableStateFlow<UploadProcess?>(null)

    val backupField = _backupField.asStateFlow()
    val backupFieldError = _backupFieldError.asStateFlow()
    val uploadState = _uploadState.asStateFlow()

    fun onBack() {
        delegate.onBack()
        if (uploaded) {
            onUploaded.invoke()
        }
    }

    fun onSelectBackup() {
        // Passes the current choice to the picker; the callback also clears any earlier
        // required-file error.
        delegate.onSelectBackup(selectedBackupFile) { backupFile ->
            _backupFieldError.value = null
            _backupField.value = backupFile.name
            selectedBackupFile = backupFile
        }
    }

    fun onSubmit() {
        _backupFieldError.value = null
        val deviceBackupId = selectedBackupFile?.id

        // Example: submitting before any pick gives a null id, which sets the error and starts no
        // upload.
        if (deviceBackupId == null) {
            _backupFieldError.value = "Backup file is required."
            return
        }

        _uploadState.value = UploadProcess(type = UploadProcess.Type.PENDING)

        scope.launch {
            uploadBackup(deviceId, deviceBackupId) { response ->
                when (response) {
                    is UploadDeviceBackup.Response.Success -> {
                        uploaded = true
                        _uploadState.value =
                            UploadProcess(response.message, UploadProcess.Type.SUCCESSFUL)
                    }

                    is UploadDeviceBackup.Response.Error -> {
                        _uploadState.value = UploadProcess(
                            response.message ?: "Unable to upload backup, please try again",
                            UploadProcess.Type.ERROR
                        )
                    }

                    is UploadDeviceBackup.Response.Pending -> {
                        // A pending response without a message leaves the current state unchanged.
                        response.message?.let {
                            _uploadState.value = UploadProcess(it, UploadProcess.Type.PENDING)
                        }
                    }
                }
            }
        }
    }

    fun onFinishUpload() {
        // Does nothing when no state is shown; otherwise it clears the state and leaves the screen
        // only after a success.
        val processState = _uploadState.value ?: return
        _uploadState.value = null
        if (processState.type == UploadProcess.Type.SUCCESSFUL) {
            delegate.onBack()
        }
    }

    data class UploadProcess(
        val message: String? = null,
        val type: Type
    ) {
        enum class Type {
            SUCCESSFUL, PENDING, ERROR
        }
    }
}
