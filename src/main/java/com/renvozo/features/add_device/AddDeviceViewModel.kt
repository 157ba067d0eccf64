/*
 * Backs an add-devices screen: it exposes the chosen company, device model type, identifier basis,
 * auto-enable flag and a list of device forms as state flows, and sends validated forms to the
 * AddDevices use case. The model type drives basedOn, which decides whether submission checks and
 * sends the MAC or the IMEI. Forms come from manual adds or from QR scans merged through the
 * delegate. onSubmit validates every form locally before addDevices runs the request in scope. The
 * result goes to the delegate on success, to error pop-ups through popUpController, or onto
 * individual forms by index for input errors.
 */
package com.renvozo.features.add_device

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.add_device.usecase.AddDeviceModel
import com.renvozo.features.add_device.usecase.AddDevices
import com.renvozo.rms.features.common.domain.usecase.GetCompanyDetailsOfSessionUser
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * onDeviceAdded defaults to a no-op and is only handed to the delegate after a successful add.
 */
class AddDeviceViewModel(
    getCompanyOfSessionUser: GetCompanyDetailsOfSessionUser,
    private val onDeviceAdded: () -> Unit = {},
    private val addDevices: AddDevices,
    private val alert: Alert.Coordinator,
    private val popUpController: PopUpController,
    private val delegate: AddDeviceDelegate,
) : ViewModel() {

    // Set from the session user's company at start or from the delegate's picker; onSubmit stops
    // while it is null.
    private var selectedCompany: SelectedCompany? = null
    private val _companyTextField = MutableStateFlow("")
    val companyTextField: StateFlow<String> = _companyTextField.asStateFlow()
    private val _companyFieldError = MutableStateFlow<String?>(null)
    val companyFieldError: StateFlow<String?> = _companyFieldError.asStateFlow()
    private val _selectedModelType = MutableStateFlow(DeviceModelType.RUT)
    val selectedModelType: StateFlow<DeviceModelType> = _selectedModelType.asStateFlow()
    val modelTypes: List<DeviceModelType> = DeviceModelType.entries
    private val _basedOn = MutableStateFlow(BasedOn.MAC)
    val basedOn: StateFlow<BasedOn> = _basedOn.asStateFlow()
    private val _autoEnableDeviceService = MutableStateFlow(true)
    val autoEnableDeviceService: StateFlow<Boolean> = _autoEnableDeviceService.asStateFlow()
    // Starts with one empty form, and onDeleteDeviceForm never lets the list drop below one entry.
    private val _deviceForms = MutableStateFlow(listOf(DeviceForm.empty()))
    val deviceForms: StateFlow<List<DeviceForm>> = _deviceForms.asStateFlow()

    val popUp: StateFlow<PopUp?> = popUpController.popUp

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    init {
        // Runs alongside the collector below, so the company field may still be empty when the
        // screen first shows. If getCompanyOfSessionUser returns null, the field stays blank and
        // the user must pick a company.
        scope.launch {
            val details = getCompanyOfSessionUser()
            if (details != null) {
                selectedCompany = SelectedCompany(id = details.id, name = details.name)
                _companyTextField.value = details.name
                _companyFieldError.value = null
            }
        }
        scope.launch {
            // A StateFlow emits its current value on collection, so basedOn is derived from the
            // initial RUT type at once as well as on every later change; switching to TRB, for
            // example, makes basedOn IMEI.
            _selectedModelType.collect { type ->
                _basedOn.value = when (type) {
                    DeviceModelType.RUT, DeviceModelType.TCR, DeviceModelType.TAP, DeviceModelType.TSW, DeviceModelType.OTD -> BasedOn.MAC
                    DeviceModelType.TRB -> BasedOn.IMEI
                }
            }
        }
    }

    fun onBack() {
        delegate.onBack()
    }

    fun onSelectCompany() {
        // The current company is passed to the delegate. The callback replaces it and clears any
        // "Company is required." error.
        delegate.onSelectCompany(selectedCompany) { newCompany ->
            selectedCompany = newCompany
            _companyTextField.value = newCompany.name
            _companyFieldError.value = null
        }
    }


    fun onExplainCompanyField() {
        explanationAlert("Which company the newly added device will belong to.")
    }

    fun onChangeModelType(type: DeviceModelType) {
        if (_selectedModelType.value == type) return
        _selectedModelType.value = type
    }

    fun onExplainModelTypeField() {
        explanationAlert("Which type of device you wish to add.")
    }

    fun onChangeAutoEnableDeviceService() {
        _autoEnableDeviceService.value = !_autoEnableDeviceService.value
    }

    fun onExplainAutoEnableDeviceService() {
        explanationAlert("If checked, a credit will automatically be used to enable service for the added devices (if there are any available).")
    }

    // Shows a "Notice" alert with a single OK button that has no action attached.
    private fun explanationAlert(message: String) {
        alert.show(Alert {
            title = "Notice"
            this.message = message
            buttons = listOf(Alert.Button { title = "OK" })
        })
    }

    fun onScanDeviceQR() {
        delegate.onScanDeviceQR { scannedDevices ->
            if (scannedDevices.isEmpty()) return@onScanDeviceQR
            _deviceForms.value = _deviceForms.value.filter { !it.isEmpty }
            for (device in scannedDevices) {
                // findBy reads the list as it is updated in this loop, so two scanned entries
                // sharing a serial, MAC or IMEI collapse into one form, with the second updating
                // the first.
                val deviceForm = findBy(_deviceForms.value, device)
                if (deviceForm == null) {
                    val newDeviceForm = DeviceForm(
                        _name = NameValue(device.username),
                        _serial = SerialValue(device.serial),
                        _mac = MACValue(device.mac),
                        _imei = IMEIValue(device.imei),
                        _password = PasswordValue(device.password)
                    )
                    // Prepending means that after scanning A and then B, the list reads B, A,
                    // above any earlier forms.
                    _deviceForms.value = listOf(newDeviceForm) + _deviceForms.value
                } else {
                    // Name and password keep their current values when the scan has none, while
                    // serial, IMEI and MAC are overwritten even with empty strings.
                    if (device.username.isNotEmpty()) deviceForm.onChangeName(device.username)
                    deviceForm.onChangeSerial(device.serial)
                    deviceForm.onChangeIMEI(device.imei)
                    deviceForm.onChangeMAC(device.mac)
                    if (device.password.isNotEmpty()) deviceForm.onChangePassword(device.password)
                }
            }
        }
    }

    private fun findBy(forms: List<DeviceForm>, scannedDevice: ScannedDevice): DeviceForm? {
        // A blank identifier on the scanned device never counts as a match, so a scan carrying
        // only a serial matches by serial alone. The first form matching any one of the three
        // identifiers wins.
        return forms.firstOrNull { deviceForm ->
            (scannedDevice.serial.isNotBlank() && deviceForm.state.value.serial.value == scannedDevice.serial) ||
                    (scannedDevice.mac.isNotBlank() && deviceForm.state.value.mac.value == scannedDevice.mac) ||
                    (scannedDevice.imei.isNotBlank() && deviceForm.state.value.imei.value == scannedDevice.imei)
        }
    }

    fun onAddDeviceForm() {
        // New forms go to the top of the list.
        _deviceForms.value = listOf(DeviceForm.empty()) + _deviceForms.value
    }

    fun onDeleteDeviceForm(index: Int) {
        if (_deviceForms.value.size <= 1) return
        // An index outside the list matches no element, so the list is reassigned unchanged.
        _deviceForms.value = _deviceForms.value.filterIndexed { i, _ -> i != index }
    }

    fun onSubmit() {
        // Cleared on every submit, so a stale company error disappears once a company is set.
        _companyFieldError.value = null

        if (_deviceForms.value.isEmpty()) return

        val company = selectedCompany
        val basedOn = _basedOn.value
        val modelType = _selectedModelType.value
        var allValid = true

        // Returns before any form is checked, so no per-form errors appear while the company is
        // missing.
        if (company == null) {
            _companyFieldError.value = "Company is required."
            return
        }

        val forms = _deviceForms.value
        // Every form is checked without stopping at the first failure, so each invalid form gets
        // its own field errors in one pass.
        for (deviceForm in forms) {
            val serial = deviceForm.state.value.serial.value
            val mac = deviceForm.state.value.mac.value
            val imei = deviceForm.state.value.imei.value
            val password = deviceForm.state.value.password.value

            // Accepts only 8, 9 or 10 digits: "12345678" passes, while "1234567" and "12345678a"
            // fail.
            if (serial.isBlank() || !"([0-9]{8}|[0-9]{9}|[0-9]{10})".toRegex().matches(serial)) {
                deviceForm.onSerialError("Serial number must be between 8 and 10 digits.")
                allValid = false
            }

            if (basedOn == BasedOn.MAC) {
                // Requires six two-digit hex pairs separated by colons or hyphens, such as
                // "00:1E:42:AB:CD:EF".
                if (mac.isBlank() || !"^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})$".toRegex().matches(mac)) {
                    deviceForm.onMACError("Invalid MAC address.")
                    allValid = false
                }
            }

            if (basedOn == BasedOn.MAC) {
                // Runs after the format check, so a MAC that fails both gets onMACError called
                // twice, with this message second.
                if (!(mac.startsWith("00:1E:42") || mac.startsWith("20:97:27"))) {
                    deviceForm.onMACError("MAC address must start with 00:1E:42 or 20:97:27.")
                    allValid = false
                }
            }

            if (basedOn == BasedOn.IMEI) {
                // matches() must cover the whole string, so only a string of exactly fifteen
                // digits passes.
                if (imei.isBlank() || !"[0-9]{15}".toRegex().matches(imei)) {
                    deviceForm.onIMEIError("IMEI number must be at least 15 digits.")
                    allValid = false
                }
            }

            // Because of trim, a password made only of spaces counts as empty.
            if (password.trim().isEmpty()) {
                deviceForm.onPasswordError("Password cannot be empty.")
                allValid = false
            }
        }

        if (!allValid) {
            showIncorrectlyFilledDataErrorPopUp()
            return
        }

        // forms is the list as it stood at submit time, and later InputError indices refer to this
        // list.
        addDevices(companyId = company.id, deviceModelType = modelType, basedOn = basedOn, deviceFormDataList = forms)
    }

    private fun showIncorrectlyFilledDataErrorPopUp() {
        // popUpController.show is called from a coroutine in scope.
        scope.launch {
            popUpController.show(PopUp {
                type = PopUp.Type.ERROR
                message = "Please correctly fill all required fields."
                onDismiss = { popUpController.dismiss() }
            })
        }
    }

    private fun addDevices(companyId: Int, deviceModelType: DeviceModelType, basedOn: BasedOn, deviceFormDataList: List<DeviceForm>) {
        // The flag is read once, before the coroutine starts, so toggling it during the request
        // does not affect this submission. Every model gets the same value.
        val autoEnableDeviceService = _autoEnableDeviceService.value
        scope.launch {
            _isLoading.value = true
            val addDeviceModels = deviceFormDataList.map { deviceForm ->
                val state = deviceForm.state.value
                // A blank name is sent as null. Only the identifier that matches basedOn is sent,
                // and the other is null.
                val name = state.name.value.takeIf { it.isNotBlank() }
                val serial = state.serial.value
                val mac = state.mac.value.takeIf { basedOn == BasedOn.MAC }
                val imei = state.imei.value.takeIf { basedOn == BasedOn.IMEI }
                val password = state.password.value
                AddDeviceModel(
                    name = name,
                    serial = serial,
                    mac = mac,
                    imei = imei,
                    password = password,
                    autoEnableDeviceService = autoEnableDeviceService
                )
            }

            val result = addDevices.invoke(
                companyId,
                deviceModelType,
                addDeviceModels,
            )
            // Cleared before the response is handled, so it resets for error responses as well as
            // for success.
            _isLoading.value = false
            when (result) {
                is AddDevices.Response.Success -> {
                    // The delegate receives the channel's current value together with the
                    // onDeviceAdded callback.
                    delegate.onAddDeviceStatus(result.channel.value, onDeviceAdded)
                }

                is AddDevices.Response.Error -> {
                    scope.launch {
                        popUpController.show(PopUp {
                            type = PopUp.Type.ERROR
                            // Falls back to a generic message when the response carries none.
                            message = result.message ?: "Unable to add devices, please try again."
                            onDismiss = { popUpController.dismiss() }
                        })
                    }
                }

                is AddDevices.Response.InsufficientPermissions -> {
                    scope.launch {
                        popUpController.show(PopUp {
                            type = PopUp.Type.ERROR
                            message = result.message
                            onDismiss = { popUpController.dismiss() }
                        })
                    }

                }

                is AddDevices.Response.InputError -> {
                    // The general pop-up is shown, and each reported error is also attached to its
                    // form.
                    showIncorrectlyFilledDataErrorPopUp()

                    for (error in result.errors) {
                        try {
                            // error.index is a position in the submitted list, not in the current
                            // deviceForms, so forms added or removed during the request do not
                            // change which form receives the error.
                            val deviceForm = deviceFormDataList[error.index]

                            // Only fields with a non-null message lead to an error call on the
                            // form.
                            error.name?.let {
                                deviceForm.onNameError(it)
                            }

                            error.serial?.let {
                                deviceForm.onSerialError(it)
                            }

                            error.mac?.let {
                                deviceForm.onMACError(it)
                            }

                            error.imei?.let {
                                deviceForm.onIMEIError(it)
                            }

                            error.password?.let {
                                deviceForm.onPasswordError(it)
                            }
                        }
                        // errors pointing at unknown form indices are ignored
                        catch (e: Exception) {}
                    }
                }
            }
        }
    }
}
