/*
 * Backs a form that uploads a new file for a company. On creation it loads the session user's
 * company in the background. The user can then pick another company through the delegate, edit the
 * description, choose a type and attach a file. `onUpload` checks the inputs and calls
 * `createFile`, then turns the result into navigation, an error pop-up or field errors. The chosen
 * company and file live in plain fields, while everything the screen shows is exposed as read-only
 * StateFlows.
 */
package com.renvozo.features.files.new_

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.rms.features.common.domain.usecase.GetCompanyDetailsOfSessionUser
import com.renvozo.utils.ByteArrayWrapper
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CreateNewFileViewModel(
    private val onCreated: () -> Unit,
    private val getCompanyOfSessionUser: GetCompanyDetailsOfSessionUser,
    private val createFile: CreateFile,
    private val delegate: Delegate,
    val popUpController: PopUpController,
) : ViewModel() {
    /**
     * Only the id is sent on upload; the name is copied into the company text field, which is
     * display-only.
     */
    private var selectedCompany: SelectedCompany? = null
    private var selectedFile: SelectedFile? = null


    private val _companyTextField = MutableStateFlow("")
    val companyTextField = _companyTextField.asStateFlow()

    private val _companyFieldError = MutableStateFlow<String?>(null)
    val companyFieldError = _companyFieldError.asStateFlow()

    private val _descriptionTextField = MutableStateFlow("")
    val descriptionTextField = _descriptionTextField.asStateFlow()

    private val _descriptionFieldError = MutableStateFlow<String?>(null)
    val descriptionFieldError = _descriptionFieldError.asStateFlow()

    private val _selectedFileTextField = MutableStateFlow("")
    val selectedFileTextField = _selectedFileTextField.asStateFlow()

    private val _selectedFileFieldError = MutableStateFlow<String?>(null)
    val selectedFileFieldError = _selectedFileFieldError.asStateFlow()

    /**
     * The type starts at the first `NewFileType` entry, so a type is always set.
     */
    private val _selectedType = MutableStateFlow(NewFileType.entries.first())
    val selectedType = _selectedType.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    val popUp: StateFlow<PopUp?> = popUpController.popUp

    val fileTypes = NewFileType.entries

    init {
        scope.launch {
            // If the use case yields null, no company is set and the field stays blank, so a later
            // upload stops at "Company is required."
            getCompanyOfSessionUser()?.also {
                selectedCompany = SelectedCompany(id = it.id, name = it.name)
                _companyTextField.update { _ -> it.name }
                _companyFieldError.update { null }
            }
        }
    }

    fun onBack() = delegate.onBack()

    fun onSelectCompany() {
        // The delegate receives the current selection, and its callback updates both the stored
        // company and the visible name together.
        delegate.onSelectCompany(selectedCompany) { newCompany ->
            selectedCompany = newCompany
            _companyTextField.update { newCompany.name }
            _companyFieldError.update { null }
        }
    }

    fun onDescriptionChanged(value: String) {
        _descriptionFieldError.update { null }
        _descriptionTextField.update { value }
    }


    fun onChangeType(type: NewFileType) {
        if (_selectedType.value == type) return
        _selectedType.update { type }
    }

    /**
     * The file is stored even when it is too large. The error set below then makes `onUpload`
     * return early. For example, a file of 83,886,081 bytes fails, while exactly 83,886,080 bytes
     * passes.
     */
    fun onFileSelected(name: String, byteArray: ByteArrayWrapper) {
        selectedFile = SelectedFile(name, byteArray.kotlinByteArray())
        _selectedFileFieldError.update { null }
        _selectedFileTextField.update { name }
        if (byteArray.kotlinByteArray().size > fileSizeLimitInBytes) {
            _selectedFileFieldError.update { "Maximum file size is 80MB" }
        }
    }

    /**
     * This drops only the stored file, so the next upload reports "File is required."
     */
    fun clearSelectedFile() {
        selectedFile = null
    }

    fun onUpload() {
        // The file error is not cleared here because it may hold the size error from
        // `onFileSelected`, which must keep blocking the upload.
        _companyFieldError.update { null }
        _descriptionFieldError.update { null }

        val companyId = selectedCompany?.id
        // An empty description is sent as null, while a whitespace-only one is sent as it is.
        val description = if (_descriptionTextField.value.isEmpty()) null else _descriptionTextField.value
        val type = _selectedType.value
        val fileModel = selectedFile

        // Checks run in order and stop at the first failure, so only one field gains an error per
        // tap.
        if (companyId == null) {
            _companyFieldError.update { "Company is required." }
            return
        }
        if (fileModel == null) {
            _selectedFileFieldError.update { "File is required." }
            return
        }
        // the selected file already has an error (e.g. it is too large)
        if (_selectedFileFieldError.value != null) {
            return
        }

        // Loading is switched off once any response arrives, before it is handled.
        _isLoading.update { true }
        scope.launch {
            val response = createFile(
                companyId = companyId,
                type = type,
                fileName = fileModel.name,
                byteArray = fileModel.byteArray,
                description = description,
            )

            _isLoading.update { false }
            when (response) {
                is CreateFile.Response.Success -> {
                    // On success the screen navigates back first, and then the caller's callback
                    // runs.
                    delegate.onBack()
                    onCreated()
                }

                is CreateFile.Response.Error -> {
                    scope.launch {
                        popUpController.show(PopUp {
                            this.type = PopUp.Type.ERROR
                            // A fallback text is used when the error carries no message.
                            message = "${response.message ?: "Unable to upload file, try again."}"
                            onDismiss = { popUpController.dismiss() }
                        })
                    }
                }

                is CreateFile.Response.InputError -> {
                    // Each non-null server error is put on its field, and null entries leave that
                    // field unchanged.
                    response.companyError?.also { error ->
                        _companyFieldError.update { error }
                    }
                    response.fileError?.also { error ->
                        _selectedFileFieldError.update { error }
                    }
                    response.descriptionError?.also { error ->
                        _descriptionFieldError.update { error }
                    }
                }
            }
        }
    }

    interface Delegate {
        fun onBack()
        fun onSelectCompany(
            current: SelectedCompany?,
            onSelected: (new: SelectedCompany) -> Unit
        )
    }

    data class SelectedCompany(
        val id: Int,
        val name: String,
    )

    data class SelectedFile(
        val name: String,
        val byteArray: ByteArray,
    ) {
        /**
         * A generated data-class `equals` would compare the arrays by reference, so the bytes are
         * compared by content instead.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as SelectedFile

            if (name != other.name) return false
            return byteArray.contentEquals(other.byteArray)
        }

        override fun hashCode(): Int {
            // The hash uses the array's content so that it matches `equals`.
            return name.hashCode() * 31 + byteArray.contentHashCode()
        }
    }

    /**
     * The limit is 80 × 1024 × 1024 = 83,886,080 bytes.
     */
    private val fileSizeLimitInBytes = 80 * 1024 * 1024
}
