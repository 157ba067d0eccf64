/*
 * A screen model for adding a VPN route to a client, either by scanning the selected client for
 * endpoints or by typing an address by hand. The UI reads only the read-only state flows and calls
 * the public actions. A client picked through the delegate comes back through onApplied, which
 * resets the endpoint list and, through the init collector, enables scanning. onScanDevice fills
 * the endpoint list, onToggleEndpoint marks entries, and onAdd validates the current mode's input
 * before handing routes to add. add either passes the routes to the Select callback or sends one
 * route to the existing hub, showing a pop-up on error.
 */
package com.renvozo.features.addvpndevice

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AddVPNDeviceViewModel(
    private val configuration: AddVPNDeviceViewModelConfiguration,
    private val scanDevice: ScanDeviceForVPNEndpoints,
    private val alert: Alert.Coordinator,
    private val popUpController: PopUpController,
    private val delegate: AddVPNDeviceDelegate
) : ViewModel() {
    /**
     * At most one scan runs at a time; it is cancelled by a new scan, a new client, or a mode
     * switch, so stale results cannot overwrite the list.
     */
    private var _scanJob: Job? = null

    /**
     * Fixed at construction; it switches client lookup, endpoint toggling (single versus
     * multiple), validation rules and netmask handling.
     */
    val addOnExistingHub = configuration is AddVPNDeviceViewModelConfiguration.AddOnExistingHub

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    val popUp = popUpController.popUp

    private val _viewMode = MutableStateFlow(ViewMode.AUTO_SCAN)
    val viewMode = _viewMode.asStateFlow()

    private val _selectedClient = MutableStateFlow<SelectedClient?>(null)
    val selectedClient = _selectedClient.asStateFlow()

    private val _endPointsState = MutableStateFlow<EndPointsState>(EndPointsState.Idle)
    val endPointsState = _endPointsState.asStateFlow()

    private val _scanEnabled = MutableStateFlow(false)
    val scanEnabled = _scanEnabled.asStateFlow()

    private val _addEnabled = MutableStateFlow(false)
    val addEnabled = _addEnabled.asStateFlow()

    private val _nameField = MutableStateFlow("")
    val nameField = _nameField.asStateFlow()

    private val _nameFieldError = MutableStateFlow<String?>(null)
    val nameFieldError = _nameFieldError.asStateFlow()

    private val _ipField = MutableStateFlow("")
    val ipField = _ipField.asStateFlow()

    private val _ipFieldError = MutableStateFlow<String?>(null)
    val ipFieldError = _ipFieldError.asStateFlow()

    private val _netmaskField = MutableStateFlow("")
    val netmaskField = _netmaskField.asStateFlow()

    private val _netmaskFieldError = MutableStateFlow<String?>(null)
    val netmaskFieldError = _netmaskFieldError.asStateFlow()

    private val _deviceFieldError = MutableStateFlow<String?>(null)
    val deviceFieldError = _deviceFieldError.asStateFlow()


    init {
        scope.launch {
            // Scanning is possible only while a client is selected; choosing a client also clears
            // a "required" error left by a failed manual add.
            _selectedClient.collect { device ->
                _scanEnabled.value = device != null

                // reset error state
                if(device != null) {
                    _deviceFieldError.value = null
                }
            }
        }
    }


    // Actions

    fun onBack() = delegate.onBack()

    fun onNameFieldChanged(value: String) {
        _nameFieldError.value = null
        _nameField.value = value
    }

    fun onIPFieldChanged(value: String) {
        _ipFieldError.value = null
        _ipField.value = value
    }

    fun onNetmaskFieldChanged(value: String) {
        _netmaskFieldError.value = null
        _netmaskField.value = value
    }

    fun onExplainDeviceField() = alert.show(Alert {
        title = "Notice"
        message = "Select the client which you want to push this route to. This can be any VPN client you have created in this hub (RMS device, RMS user, custom user)."
        buttons = listOf(Alert.Button {
            title = "OK"
        })
    })

    fun onSelectDevice() {
        // Selection and mode are captured before the asynchronous pick so onApplied can drop a
        // result that arrives after the user switched modes.
        val selectedClient = _selectedClient.value
        val viewMode = _viewMode.value
        when (viewMode) {
            ViewMode.AUTO_SCAN -> {
                delegate.onSelectDevice(selectedClient) { device ->
                    onApplied(device, selectedClient, viewMode)
                }
            }
            ViewMode.MANUAL -> {
                if (addOnExistingHub) {
                    // The cast cannot fail, because addOnExistingHub comes from the same type
                    // check; the return only satisfies the compiler.
                    val configuration = configuration as? AddVPNDeviceViewModelConfiguration.AddOnExistingHub ?: return
                    delegate.onSelectClient(configuration.hubId, selectedClient) { device ->
                        onApplied(device, selectedClient, viewMode)
                    }
                } else {
                    delegate.onSelectDevice(selectedClient) { device ->
                        onApplied(device, selectedClient, viewMode)
                    }
                }
            }
        }
    }

    fun onViewModeChanged(mode: ViewMode) {
        // Repeating the current mode is ignored, so tapping it again does not wipe typed fields or
        // the scan results.
        if (_viewMode.value == mode) return
        _viewMode.value = mode
        _selectedClient.value = null
        cancelScanJob()
        when (mode) {
            ViewMode.AUTO_SCAN -> {
                _endPointsState.value = EndPointsState.Idle
                _addEnabled.value = false
            }
            ViewMode.MANUAL -> resetManualModeFieldsAndErrors()
        }
    }

    fun onScanDevice() {
        // Does nothing until a client is selected. Any earlier scan is cancelled before the new
        // one starts.
        val selectedDevice = _selectedClient.value ?: return
        cancelScanJob()
        _scanJob = scope.launch {
            _endPointsState.value = EndPointsState.Scanning
            scanDevice(selectedDevice.objectId) { response ->
                when (response) {
                    is ScanDeviceForVPNEndpoints.Response.Completed -> {
                        val endpoints = response
                            .endpoints
                            .map { endpoint ->
                                Endpoint(
                                    deviceId = selectedDevice.id,
                                    deviceName = selectedDevice.name,
                                    vendor = endpoint.vendor,
                                    ip = endpoint.ip,
                                    mac = endpoint.mac.uppercase()
                                )
                            }
                        _endPointsState.value = EndPointsState.Content(endpoints)
                    }
                    is ScanDeviceForVPNEndpoints.Response.Error -> {
                        // A generic error gets a fixed retry message, while a permissions failure
                        // shows the message from the response.
                        _endPointsState.value = EndPointsState.ScanError(
                            "Unable to scan device, try again"
                        )
                    }
                    is ScanDeviceForVPNEndpoints.Response.InsufficientPermissions -> {
                        _endPointsState.value = EndPointsState.ScanError(response.message)
                    }
                }
            }
        }
    }

    fun onToggleEndpoint(endpoint: Endpoint) {
        // Toggling only works while a scan result is shown; in any other state the call is
        // ignored.
        val content = _endPointsState
            .value
            .let { it as? EndPointsState.Content ?: return }
        val endpoints = content
            .endpoints
            .map { e ->
                if (addOnExistingHub) {
                    e.copy(selected = e.ip == endpoint.ip)
                } else {
                    // Otherwise only the endpoints with the tapped IP flip, allowing several
                    // endpoints to be selected.
                    if (e.ip != endpoint.ip) e else {
                        e.copy(selected = !e.selected)
                    }
                }
            }
        _endPointsState.value = content.copy(
            endpoints = endpoints
        )
        updateAddEnabledState()
    }

    fun onAdd() = when (_viewMode.value) {
        ViewMode.AUTO_SCAN -> _addFromAutoScan()
        ViewMode.MANUAL -> _addFromManual()
    }

    fun _addFromAutoScan() {
        val content = _endPointsState
            .value
            .let { it as? EndPointsState.Content ?: return }
        val endpoints = content
            .endpoints
            .filter { it.selected }
        // With no endpoint selected, nothing happens and no error is shown.
        if (endpoints.isEmpty()) return
        add(endpoints.map {
            // Scanned endpoints become single-host routes: the vendor is used as the name and the
            // mask is 255.255.255.255.
            SelectedEndpoint(
                clientId = it.deviceId,
                deviceName = it.deviceName,
                name = it.vendor,
                ip = it.ip,
                netmask = "255.255.255.255"
            )
        })
    }

    fun _addFromManual() {
        // reset errors
        _nameFieldError.value    = null
        // All errors are cleared first. Checks then stop at the first failure, so only one field
        // shows an error at a time, in this order: name, IP, netmask, device.
        _ipFieldError.value      = null
        _netmaskFieldError.value = null
        _deviceFieldError.value  = null

        val name    = _nameField.value
        val ip      = _ipField.value
        val netmask = _netmaskField.value
        val device  = _selectedClient.value

        val NAME_IPv4_REGEX = "^(?:25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]\\d|\\d)(?:\\.(?:25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]\\d|\\d)){3}\$"

        // validate name
        if (!addOnExistingHub && name.isEmpty()) {
            // The name is required only when not adding to an existing hub, where it may be 1 to
            // 100 characters long.
            _nameFieldError.value = "Name is required!"
            return
        }
        if (!addOnExistingHub && name.length > 100) {
            _nameFieldError.value = "Name may not be greater than 100 characters."
            return
        }

        // validate IP
        if (!NAME_IPv4_REGEX.toRegex().matches(ip)) {
            _ipFieldError.value = "Please match the requested format!"
            return
        }

        // validate NetMask
        if(addOnExistingHub) {
            // A netmask is entered and checked only on an existing hub; otherwise the route is
            // fixed to a single host.
            if (!NAME_IPv4_REGEX.toRegex().matches(netmask)) {
                _netmaskFieldError.value = "Please match the requested format!"
                return
            }
        }

        // validate device
        if (device == null) {
            _deviceFieldError.value = if(addOnExistingHub) {
                "Client is required!"
            } else {
                "Device is required!"
            }
            return
        }

        // On an existing hub the name may be empty, because it is never checked there.
        add(endpoints = listOf(SelectedEndpoint(
            clientId = device.id,
            deviceName = device.name,
            name = name,
            ip = ip,
            netmask = if(!addOnExistingHub) {
                "255.255.255.255"
            } else netmask
        )))
    }

    private fun add(endpoints: List<SelectedEndpoint>) {
        // For Select, the routes are handed to the callback and the screen closes right away. For
        // an existing hub, a request is sent and the screen closes only after success.
        when (val configuration = this.configuration) {
            is AddVPNDeviceViewModelConfiguration.Select -> {
                configuration.onSelected(endpoints)
                delegate.onBack()
            }
            is AddVPNDeviceViewModelConfiguration.AddOnExistingHub -> {
                scope.launch {
                    // Only the first route is sent. Callers never pass an empty list: the
                    // auto-scan path returns early when nothing is selected, and the manual path
                    // passes exactly one route.
                    val endpoint = endpoints.first()
                    // The loading flag stays set during the suspending call and is cleared after
                    // either a success or an error response.
                    _isLoading.value = true
                    when (
                        val response = configuration.onAdd(
                            endpoint.ip,
                            endpoint.netmask,
                            configuration.hubId,
                            endpoint.clientId
                        )
                    ) {
                        is AddVPNDevice.Response.Success -> {
                            configuration.onAdded()
                            delegate.onBack()
                        }
                        is AddVPNDevice.Response.Error -> {
                            scope.launch {
                                val popUp = PopUp {
                                    this.type = PopUp.Type.ERROR
                                    // Falls back to a fixed message when the server error has
                                    // none. Dismissing the pop-up goes back through the same
                                    // controller that shows it.
                                    this.message = response.message ?: "Unable to add route, try again."
                                    this.onDismiss = {
                                        popUpController.dismiss()
                                    }
                                }
                                popUpController.show(popUp)
                            }
                        }
                    }
                    _isLoading.value = false
                }
            }
        }
    }

    private fun onApplied(
        device: SelectedClient,
        selectedClient: SelectedClient?,
        requestedWithMode: ViewMode
    ) {
        // The result is dropped if the mode changed since the request. Re-picking the same client
        // is also dropped, which keeps its current scan results.
        if (requestedWithMode != _viewMode.value) return
        if (selectedClient == device) return
        // A new client cancels any running scan and clears the list, so endpoints from the
        // previous client are never shown under the new one.
        cancelScanJob()
        _endPointsState.value = EndPointsState.Idle
        _selectedClient.value = device
    }

    private fun cancelScanJob() {
        _scanJob?.cancel()
        // The field is cleared so a later cancel does nothing.
        _scanJob = null
    }

    private fun updateAddEnabledState() {
        val endPointsState = _endPointsState.value
        // Add is enabled only in auto-scan mode with a scan result that has at least one selected
        // endpoint; every other case disables it.
        if (_viewMode.value == ViewMode.AUTO_SCAN && endPointsState is EndPointsState.Content) {
            _addEnabled.value = endPointsState.endpoints.any { it.selected }
        } else {
            _addEnabled.value = false
        }
    }

    private fun resetManualModeFieldsAndErrors() {
        // Runs on entering manual mode, so typed values and errors never carry over from a
        // previous visit to that mode.
        _nameField.value = ""
        _nameFieldError.value = null
        _ipField.value = ""
        _ipFieldError.value = null
        _netmaskField.value = ""
        _netmaskFieldError.value = null
        _deviceFieldError.value = null
    }
}
