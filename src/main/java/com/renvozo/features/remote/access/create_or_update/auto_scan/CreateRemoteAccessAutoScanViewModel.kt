/*
 * Drives a step-by-step flow that creates a remote access entry: pick a device, scan its ports,
 * choose an IP, choose a port, then submit. The UI observes StateFlows for the scan state, the IP
 * list, whether Previous and Next are enabled, and whether an add is in progress. The form values
 * themselves live in the field objects. The step index gates actions: onScan runs only on the
 * device step and onSubmit only on the submit step, so the UI has to report each step change
 * through onStepChanged. Choosing an IP or port rewrites the selection flags inside the IP list
 * and refills the form fields, while choosing a new device cancels any scan and empties the list.
 */
package com.renvozo.features.remote.access.create_or_update.auto_scan

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.remote.access.core.domain.RemoteAccessDevice
import com.renvozo.features.remote.access.core.domain.RemoteAccessProtocol
import com.renvozo.features.remote.access.core.extension.showNetworkLevelAuthOption
import com.renvozo.features.remote.access.core.presentation.RemoteAccessFields
import com.renvozo.features.remote.access.create_or_update.getDefaultAccessName
import com.renvozo.features.remote.access.create_or_update.toSelected
import com.renvozo.features.remote.access.create_or_update.SelectedRemoteAccessDevice
import com.renvozo.features.remote.access.create_or_update.usecase.CreateNewRemoteAccess
import com.renvozo.features.remote.access.create_or_update.usecase.NewRemoteAccess
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * When initialDevice is given, the device field is disabled and its tap does nothing, so the
 * device cannot be changed and scanning can start at once.
 */
class CreateRemoteAccessAutoScanViewModel(
    val initialDevice: RemoteAccessDevice? = null,
    private val onAdded: (message: String?) -> Unit,
    private val scanDevicePorts: ScanDevicePorts,
    private val createNewRemoteAccess: CreateNewRemoteAccess,
    private val alert: Alert.Coordinator,
    private val popUpController: PopUpController,
    private val delegate: Delegate
) : ViewModel() {
    /**
     * The delegate gets the current selection and calls onApplied with the chosen device;
     * onSelectDevice ignores a device equal to the current one.
     */
    interface Delegate {
        fun onSelectDevice(current: SelectedRemoteAccessDevice?, onApplied: (SelectedRemoteAccessDevice) -> Unit)
    }

    private val _ipList = MutableStateFlow<List<DeviceIP>>(emptyList())
    val ipList: StateFlow<List<DeviceIP>> = _ipList.asStateFlow()

    /**
     * A preset device starts the flow in DeviceSelected, which is the state onScan needs before it
     * will scan.
     */
    private val _autoScanState = MutableStateFlow<CreateRemoteAccessAutoScanState>(
        if (initialDevice != null) CreateRemoteAccessAutoScanState.DeviceSelected
        else CreateRemoteAccessAutoScanState.DeviceNotSelected
    )
    val autoScanState: StateFlow<CreateRemoteAccessAutoScanState> = _autoScanState.asStateFlow()

    val popUp = popUpController.popUp

    val steps: List<AutoScanStep> = AutoScanStep.entries

    /**
     * Index into steps, changed only by onStepChanged; onScan and onSubmit read it to reject calls
     * made from the wrong step.
     */
    private var currentStepIndex = 0
    private var selectedDevice: SelectedRemoteAccessDevice? = initialDevice?.toSelected()
    private var scanJob: Job? = null
    /**
     * Records whether the last port applied to the fields was custom, so selecting or revisiting a
     * custom port again keeps what the user typed; choosing an IP clears it.
     */
    private var isPreviouslySelectedPortCustom = false

    // FIELDS
    val deviceField = RemoteAccessFields.device(
        initialValue = initialDevice?.name.orEmpty(),
        enabled = initialDevice == null
    ) { if (initialDevice == null) onSelectDevice() }
    val nameField = RemoteAccessFields.name(onExplain = ::explanationAlert)
    val ipField = RemoteAccessFields.ip(false, onExplain = ::explanationAlert)
    val portField = RemoteAccessFields.port(onExplain = ::explanationAlert)
    val availableProtocols: List<RemoteAccessProtocol> = RemoteAccessProtocol.entries
    /**
     * Kept in step with the protocol field's text by the collector in init; onSubmit reads this
     * value, not the field text.
     */
    private var selectedProtocol = availableProtocols.first()
    val protocolField = RemoteAccessFields.protocol(selectedProtocol.title, ::explanationAlert)

    private val _showNetworkLevelAuthOption = MutableStateFlow(selectedProtocol.showNetworkLevelAuthOption())
    val showNetworkLevelAuthOption: StateFlow<Boolean> = _showNetworkLevelAuthOption.asStateFlow()
    private val _networkLevelAuthEnabled = MutableStateFlow(false)
    val networkLevelAuthEnabled: StateFlow<Boolean> = _networkLevelAuthEnabled.asStateFlow()

    /**
     * Previous stays off until a device exists, whether preset or picked through the delegate.
     */
    private val _previousEnabled = MutableStateFlow(selectedDevice != null)
    val previousEnabled: StateFlow<Boolean> = _previousEnabled.asStateFlow()
    private val _nextEnabled = MutableStateFlow(false)
    val nextEnabled: StateFlow<Boolean> = _nextEnabled.asStateFlow()
    private val _isAdding = MutableStateFlow(false)
    val isAdding: StateFlow<Boolean> = _isAdding.asStateFlow()

    init {
        scope.launch {
            // Maps the field's displayed title back to a protocol; a title that matches no entry
            // leaves the protocol and the network-level-auth visibility unchanged.
            protocolField.state.collect { state ->
                availableProtocols.firstOrNull { it.title == state.value }?.let { protocol ->
                    selectedProtocol = protocol
                    _showNetworkLevelAuthOption.value = protocol.showNetworkLevelAuthOption()
                }
            }
        }
    }

    fun onScan() {
        if (steps[currentStepIndex] != AutoScanStep.SELECT_DEVICE) return

        val state = _autoScanState.value
        // Scanning requires a device and refuses to start a second scan while one is running.
        if (state is CreateRemoteAccessAutoScanState.DeviceNotSelected) return
        if (state is CreateRemoteAccessAutoScanState.Scanning) return

        val deviceId = selectedDevice?.id ?: return
        // Next is turned off for the whole scan and turned back on only by a successful result.
        _nextEnabled.value = false
        _autoScanState.value = CreateRemoteAccessAutoScanState.Scanning

        // The job is kept so that picking another device can cancel a scan that is still running.
        scanJob = scope.launch {
            scanDevicePorts(deviceId) { result ->
                when (result) {
                    is ScanDevicePorts.Result.Success -> {
                        _autoScanState.value = CreateRemoteAccessAutoScanState.Scanned
                        _ipList.value = result.ipList
                        _nextEnabled.value = true
                    }

                    is ScanDevicePorts.Result.Error -> {
                        _autoScanState.value = CreateRemoteAccessAutoScanState.ScanError(
                            result.message ?: "Unable to scan device, try again"
                        )
                        // The list is emptied on error so the IP and port steps find nothing
                        // selected and keep Next disabled.
                        _ipList.value = emptyList()
                        _nextEnabled.value = false
                    }

                    else -> Unit // other cases are ignored
                }
            }
        }
    }

    fun onSubmit() {
        if (steps[currentStepIndex] != AutoScanStep.SUBMIT) return
        // Errors left by an earlier InputError are cleared first; validation then stops at the
        // first field that fails.
        nameField.clearError()
        ipField.clearError()
        portField.clearError()
        protocolField.clearError()
        if (!nameField.isValid()) return
        if (!ipField.isValid()) return
        if (!portField.isValid()) return
        if (!protocolField.isValid()) return

        val device = selectedDevice ?: return
        val name = nameField.currentValue
        val ip = ipField.currentValue
        val port = portField.currentValue.toInt()
        val protocol = selectedProtocol
        // The flag is sent only when the option is visible for the chosen protocol; otherwise the
        // request carries null.
        val networkLevelAuthentication = if (_showNetworkLevelAuthOption.value) _networkLevelAuthEnabled.value else null

        scope.launch {
            _isAdding.update { true }
            // A blank name falls back to the device's default name for this protocol and port; "
            // Office " becomes "Office", and "   " gives the default.
            val resolvedName = name
                .takeIf { it.isNotBlank() }
                ?.trim()
                ?: device.getDefaultAccessName(protocol, port)

            val remoteAccess = NewRemoteAccess(
                deviceId = device.id,
                name = resolvedName,
                ip = ip,
                port = port,
                protocol = protocol,
                networkLevelAuthentication = networkLevelAuthentication
            )

            // The request holds a single entry; isAdding is reset before the result is handled,
            // whatever that result is.
            createNewRemoteAccess(listOf(remoteAccess)) { result ->
                _isAdding.update { false }
                when (result) {
                    is CreateNewRemoteAccess.Result.Success -> onAdded(result.message)

                    is CreateNewRemoteAccess.Result.Error -> {
                        scope.launch {
                            // The error pop-up closes itself through the same controller that
                            // showed it.
                            popUpController.show(PopUp {
                                type = PopUp.Type.ERROR
                                message = result.message ?: "Unable to create remote access, try again."
                                onDismiss = { popUpController.dismiss() }
                            })
                        }
                    }

                    is CreateNewRemoteAccess.Result.InputError -> {
                        // Each field error returned by the use case is shown on its field; null
                        // errors leave that field unchanged.
                        result.nameError?.let { nameField.onError(it) }
                        result.ipError?.let { ipField.onError(it) }
                        result.portError?.let { portField.onError(it) }
                        result.protocolError?.let { protocolField.onError(it) }
                    }
                }
            }
        }
    }


    fun onStepChanged(index: Int) {
        val ipList = _ipList.value

        // An index below 0 or at or beyond steps.size is ignored, and so is the current index, so
        // Next is not recalculated for it.
        if (index < 0 || index > steps.size - 1) return
        if (index == currentStepIndex) return

        currentStepIndex = index
        val currentStep = steps[currentStepIndex]

        when (currentStep) {
            AutoScanStep.SELECT_DEVICE -> {
                // Going back to the device step turns Next on only if a scan has finished and a
                // device is set.
                _nextEnabled.value = _autoScanState.value is CreateRemoteAccessAutoScanState.Scanned && selectedDevice != null
                return
            }
            AutoScanStep.SELECT_IP -> {
                val ip = ipList.firstOrNull { it.selected }
                _nextEnabled.value = ip != null
                return
            }
            AutoScanStep.SELECT_PORT -> {
                // Next is on only if some port in the list is selected; onIPSelected clears the
                // ports of IPs that are not selected.
                _nextEnabled.value = ipList.flatMap { it.ports }.any { it.selected }
                return
            }
            AutoScanStep.SUBMIT -> {
                // The submit step always allows Next; the fields are then refilled from the
                // selected port, and stay as they are if no IP or port is selected.
                _nextEnabled.value = true

                // get selected port
                val selectedIp = ipList.firstOrNull { it.selected } ?: return
                val selectedPort = selectedIp.ports.firstOrNull { it.selected } ?: return

                updateFieldsBySelectedPort(selectedPort)
            }
        }
    }

    fun onIPSelected(ip: DeviceIP) {
        // Choosing the IP that is already selected does nothing, so the fields the user filled in
        // stay intact.
        if (_ipList.value.firstOrNull { it.selected }?.value == ip.value) return

        // 1. update selected IP
        _ipList.value = _ipList.value.map {
            val isSelected = it.value == ip.value
            // 2. remove selected port if IP unselected
            it.copy(
                selected = isSelected,
                ports = if (!isSelected) {
                    // Only IPs that lose selection have their ports cleared, so a selected port
                    // can exist only under the selected IP.
                    it.ports.map { p -> p.copy(selected = false) }
                } else it.ports
            )
        }

        // 3. enable next step
        _nextEnabled.value = true

        // 4. update the steps fields
        isPreviouslySelectedPortCustom = false
        // A new IP resets the form: the IP is filled in, name and port are emptied, and the
        // protocol goes back to the first entry.
        ipField.onChanged(ip.value)
        nameField.onChanged("")
        nameField.setPlaceholder(null)
        portField.onChanged("")
        protocolField.onChanged(availableProtocols.first().title)
    }

    fun onPortSelected(port: DeviceIPPort) {
        val selectedIp = _ipList.value.firstOrNull { it.selected }
        val selectedPort = selectedIp?.ports?.firstOrNull { it.selected }

        // Choosing the port that is already selected returns early, leaving the fields untouched.
        if (selectedPort?.uuid == port.uuid) return

        // 1. select the currently active port only
        _ipList.value = _ipList.value.map {
            // Only the selected IP's ports change, and exactly the port with the matching uuid
            // becomes selected.
            if (!it.selected) return@map it
            it.copy(ports = it.ports.map { p -> p.copy(selected = p.uuid == port.uuid) })
        }

        // 2. enable next step
        _nextEnabled.value = true

        // 3. update the steps fields
        updateFieldsBySelectedPort(port)
    }

    private fun updateFieldsBySelectedPort(port: DeviceIPPort) {
        // A second pass over a custom port, such as entering the submit step again, keeps whatever
        // the user entered.
        if (port.isCustom && isPreviouslySelectedPortCustom) return

        // A custom port unlocks port and protocol and clears the name so the user fills them in.
        if (port.isCustom) {
            isPreviouslySelectedPortCustom = true

            nameField.onChanged("")
            nameField.setPlaceholder(null)

            portField.onChanged("")
            portField.setEnabled(true)

            protocolField.onChanged(availableProtocols.first().title)
            protocolField.setEnabled(true)
        } else {
            isPreviouslySelectedPortCustom = false

            // A fixed port is written into the field and locked.
            portField.onChanged(port.value)
            portField.setEnabled(false)

            if (port.protocol == null) {
                // A protocol locked by the port picked before is reset; one the user chose for this
                // port stays when the submit step is shown again.
                if (!protocolField.state.value.enabled) protocolField.onChanged(availableProtocols.first().title)
                protocolField.setEnabled(true)
            }

            // A port with a known protocol locks that protocol and fills in the default name only
            // if the name is blank, so a name the user typed survives.
            port.protocol?.let { portProtocols ->
                protocolField.onChanged(portProtocols.title)
                protocolField.setEnabled(false)

                // Without a device no default name can be built, so the name stays as it is.
                val selectedDevice = this.selectedDevice ?: return
                if (nameField.currentValue.isBlank()) {
                    nameField.onChanged(selectedDevice.getDefaultAccessName(portProtocols, port.value.toInt()))
                }
            }
        }
    }

    fun onNetworkLevelAuthChanged() {
        // Toggles the current value; it is sent with the request only while the option is visible.
        _networkLevelAuthEnabled.update { !it }
    }

    fun onExplainNetworkLevelAuth() {
        explanationAlert("If enabled, you will be prompted to insert your PC username and password (or if you are using VNC - just the password) before attempting a connection. If disabled, you will be prompted to insert the same information once connected.")
    }

    /**
     * Shared by every field's explain action and by the network-level-auth explanation; it shows a
     * single OK button.
     */
    private fun explanationAlert(message: String) {
        alert.show(Alert {
            title = "Notice"
            this.message = message
            buttons = listOf(Alert.Button { title = "OK" })
        })
    }

    private fun onSelectDevice() {
        // A new device cancels any running scan, returns to DeviceSelected and empties the IP
        // list, so the later steps need a fresh scan; Next stays off until that scan succeeds.
        delegate.onSelectDevice(current = selectedDevice) { device ->
            if (selectedDevice == device) return@onSelectDevice

            // 1. cancel ongoing scan job
            scanJob?.cancel()

            // 2. update the fields
            selectedDevice = device
            _autoScanState.value = CreateRemoteAccessAutoScanState.DeviceSelected
            deviceField.onChanged(device.name)

            _previousEnabled.value = true
            _nextEnabled.value = false
            _ipList.value = emptyList()
        }
    }
}
