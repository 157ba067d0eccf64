/*
 * Drives a form for creating or editing a remote access entry by hand, working in either of two
 * modes chosen by the injected mode object. In Create mode the view model keeps a list of target
 * devices, picked through the delegate or preset from the mode, and sends one creation request per
 * device. In Update mode it prefills the fields from the existing entry and sends a single update
 * for that entry's id. A collector on the protocol field keeps the selected protocol and the
 * visibility of the network-level-auth option in sync. Submission clears errors, validates, sets
 * the loading flag, and routes each use-case result to navigation, a pop-up or field errors.
 */
package com.renvozo.features.remote.access.create_or_update.manual

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.remote.access.core.domain.RemoteAccessProtocol
import com.renvozo.features.remote.access.core.extension.showNetworkLevelAuthOption
import com.renvozo.features.remote.access.core.presentation.RemoteAccessFields
import com.renvozo.features.remote.access.create_or_update.SelectedRemoteAccessDevice
import com.renvozo.features.remote.access.create_or_update.getDefaultAccessName
import com.renvozo.features.remote.access.create_or_update.toSelected
import com.renvozo.features.remote.access.create_or_update.usecase.CreateNewRemoteAccess
import com.renvozo.features.remote.access.create_or_update.usecase.NewRemoteAccess
import com.renvozo.features.remote.access.create_or_update.usecase.UpdateRemoteAccess
import com.renvozo.rms.features.common.text_field.InputField
import com.renvozo.viewmodel.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CreateOrUpdateRemoteAccessManualViewModel(
    private val mode: ManualRemoteAccessCreationMode,
    private val createNewRemoteAccess: CreateNewRemoteAccess,
    private val updateRemoteAccess: UpdateRemoteAccess,
    private val alert: Alert.Coordinator,
    private val popUpController: PopUpController,
    private val onBack: (() -> Unit)? = null,
    private val delegate: Delegate,
) : ViewModel() {

    interface Delegate {
        fun onSelectDevices(
            current: List<SelectedRemoteAccessDevice>,
            onApplied: (List<SelectedRemoteAccessDevice>) -> Unit,
        )
    }

    /**
     * Update mode starts with an empty list, which passes submission because its device field is
     * null.
     */
    private var selectedDevices: List<SelectedRemoteAccessDevice> = buildList {
        // When creating for a specific device, preselect that device
        if (mode is ManualRemoteAccessCreationMode.Create) {
            mode.device?.let { add(it.toSelected()) }
        }
    }

    /**
     * Only Create mode has a device field. When the mode already fixes a device, the field shows
     * that device's name, is disabled, and the click guard also skips the picker.
     */
    val devicesField: InputField? = (mode as? ManualRemoteAccessCreationMode.Create)?.let { creationModel ->
        RemoteAccessFields.device(
            initialValue = creationModel.device?.name ?: "",
            enabled = creationModel.device == null,
            onExplain = ::explanationAlert,
            onClick = {
                if (creationModel.device == null) {
                    onSelectDevices()
                }
            },
        )
    }
    val nameField = RemoteAccessFields.name(onExplain = ::explanationAlert)
    val ipField = RemoteAccessFields.ip(onExplain = ::explanationAlert)
    val portField = RemoteAccessFields.port(onExplain = ::explanationAlert)

    val availableProtocols: List<RemoteAccessProtocol> = RemoteAccessProtocol.entries

    /**
     * The first enum entry is the default until a prefill or a protocol field change replaces it.
     */
    private var selectedProtocol: RemoteAccessProtocol = availableProtocols.first()
    val protocolField: InputField = RemoteAccessFields.protocol(
        value = selectedProtocol.title,
        onExplain = ::explanationAlert,
    )

    /**
     * Starts from the default protocol, then follows every protocol change made in init and by the
     * collector below.
     */
    private val _showNetworkLevelAuthOption = MutableStateFlow(selectedProtocol.showNetworkLevelAuthOption())
    val showNetworkLevelAuthOption: StateFlow<Boolean> = _showNetworkLevelAuthOption.asStateFlow()

    private val _networkLevelAuthEnabled = MutableStateFlow(false)
    val networkLevelAuthEnabled = _networkLevelAuthEnabled.asStateFlow()

    val popUp = popUpController.popUp
    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    init {
        if (mode is ManualRemoteAccessCreationMode.Update) {
            // The state is read once as a snapshot, so later changes to the entry are not
            // reflected in the form.
            val state = mode.remoteAccess.state.value
            nameField.onChanged(state.name)
            ipField.onChanged(state.ip)
            portField.onChanged(state.port)
            // The protocol is set before the field text so the flag on the next line matches the
            // stored protocol.
            selectedProtocol = state.protocol
            _showNetworkLevelAuthOption.update { selectedProtocol.showNetworkLevelAuthOption() }
            protocolField.onChanged(selectedProtocol.title)
            _networkLevelAuthEnabled.update { state.networkLevelAuthentication }
        }

        // Maps each field text back to a protocol by its title. A text that matches no title is
        // ignored, so the last matched protocol stays selected.
        scope.launch {
            protocolField.state.collect {
                availableProtocols.firstOrNull { protocol -> protocol.title == it.value }?.let { protocol ->
                    selectedProtocol = protocol
                    _showNetworkLevelAuthOption.value = selectedProtocol.showNetworkLevelAuthOption()
                }
            }
        }
    }

    fun onBack(): Unit? = onBack?.invoke()

    /**
     * Errors are cleared first so messages from an earlier attempt do not remain after the input
     * is fixed.
     */
    fun onSubmit() {
        devicesField?.clearError()
        nameField.clearError()
        ipField.clearError()
        portField.clearError()
        protocolField.clearError()

        // With a null device field (Update mode) an empty list does not stop submission.
        if (selectedDevices.isEmpty()) {
            // Devices are only required when they can be selected
            devicesField?.let {
                it.onError("Device is required.")
                return
            }
        }
        // The chain stops at the first field that fails, so later fields are not checked in that
        // pass.
        if (!nameField.isValid() || !ipField.isValid() || !portField.isValid() || !protocolField.isValid()) {
            return
        }

        val name = nameField.currentValue
        val ip = ipField.currentValue
        // The port text is converted only after the port field's validation has passed.
        val port = portField.currentValue.toInt()

        if (mode is ManualRemoteAccessCreationMode.Create) {
            create(
                name = nameField.currentValue,
                ip = ip,
                portNumber = port,
                protocol = selectedProtocol,
            )
            return
        }

        if (mode is ManualRemoteAccessCreationMode.Update) {
            update(
                accessId = mode.remoteAccess.id,
                name = name,
                ip = ip,
                portNumber = port,
                protocol = selectedProtocol,
            )
        }
    }

    /**
     * Flips the flag even while the option is hidden; create and update ignore it in that case.
     */
    fun onNetworkLevelAuthChanged() {
        _networkLevelAuthEnabled.update { !it }
    }

    fun onExplainNetworkLevelAuth() {
        explanationAlert("If enabled, you will be prompted to insert your PC username and password (or if you are using VNC - just the password) before attempting a connection. If disabled, you will be prompted to insert the same information once connected.")
    }

    private fun create(
        name: String,
        ip: String,
        portNumber: Int,
        protocol: RemoteAccessProtocol,
    ) {
        // A hidden option is sent as null, meaning no value for the setting, rather than false.
        val networkLevelAuthenticationEnabled = if (_showNetworkLevelAuthOption.value) {
            _networkLevelAuthEnabled.value
        } else {
            null
        }

        scope.launch {
            _isLoading.update { true }
            // Builds one request per selected device, so three devices yield three entries with
            // the same ip, port and protocol.
            val request = selectedDevices.map {
                // A non-blank name is trimmed, for example "  Office " becomes "Office". A blank
                // name falls back to each device's default name, built from the protocol and port.
                NewRemoteAccess(
                    deviceId = it.id,
                    name = name.takeIf { it.isNotBlank() }?.trim() ?: it.getDefaultAccessName(protocol, portNumber),
                    ip = ip,
                    port = portNumber,
                    protocol = protocol,
                    networkLevelAuthentication = networkLevelAuthenticationEnabled,
                )
            }
            // Loading is cleared before the result is handled, so the form is usable again
            // whatever the outcome.
            createNewRemoteAccess(request) { result ->
                _isLoading.update { false }
                when (result) {
                    is CreateNewRemoteAccess.Result.Success -> {
                        // On success the screen is left first and then the mode receives the
                        // result message.
                        onBack()
                        mode.onActionCompleted(result.message)
                    }
                    is CreateNewRemoteAccess.Result.Error -> {
                        scope.launch {
                            // Without a server message a fixed fallback text is shown, and
                            // dismissing the pop-up closes it through the same controller.
                            popUpController.show(
                                PopUp {
                                    type = PopUp.Type.ERROR
                                    message = result.message ?: "Unable to create remote access, try again."
                                    onDismiss = { popUpController.dismiss() }
                                },
                            )
                        }
                    }
                    is CreateNewRemoteAccess.Result.InputError -> {
                        // Each non-null server error is put on its matching field, and fields
                        // without an error keep the state cleared at submit.
                        result.nameError?.let(nameField::onError)
                        result.ipError?.let(ipField::onError)
                        result.portError?.let(portField::onError)
                        result.protocolError?.let(protocolField::onError)
                    }
                }
            }
        }
    }

    private fun update(
        accessId: Int,
        name: String,
        ip: String,
        portNumber: Int,
        protocol: RemoteAccessProtocol,
    ) {
        // Unlike create, a hidden option is sent here as false, not null.
        val networkLevelAuthenticationEnabled = if (_showNetworkLevelAuthOption.value) {
            _networkLevelAuthEnabled.value
        } else {
            false
        }

        scope.launch {
            _isLoading.update { true }
            updateRemoteAccess(
                accessId = accessId,
                name = name,
                ip = ip,
                port = portNumber,
                protocol = protocol,
                networkLevelAuthentication = networkLevelAuthenticationEnabled,
            ) { result ->
                _isLoading.update { false }
                when (result) {
                    is UpdateRemoteAccess.Result.Success -> {
                        // Same order as in create: leave the screen, then report the message to
                        // the mode.
                        onBack()
                        mode.onActionCompleted(result.message)
                    }

                    is UpdateRemoteAccess.Result.Error -> {
                        scope.launch {
                            popUpController.show(
                                PopUp {
                                    type = PopUp.Type.ERROR
                                    message = result.message ?: "Unable to update remote access, try again."
                                    onDismiss = { popUpController.dismiss() }
                                },
                            )
                        }
                    }

                    is UpdateRemoteAccess.Result.InputError -> {
                        result.nameError?.let(nameField::onError)
                        result.ipError?.let(ipField::onError)
                        result.portError?.let(portField::onError)
                        result.protocolError?.let(protocolField::onError)
                    }
                }
            }
        }
    }

    /**
     * Every explanation uses the same "Notice" alert with a single OK button.
     */
    private fun explanationAlert(message: String) {
        alert.show(
            Alert {
                title = "Notice"
                this.message = message
                buttons = listOf(
                    Alert.Button { title = "OK" },
                )
            },
        )
    }

    private fun onSelectDevices() {
        // The delegate receives the current selection and calls back with the applied list.
        delegate.onSelectDevices(
            current = selectedDevices,
            onApplied = { newDevices ->
                if (selectedDevices != newDevices) {
                    selectedDevices = newDevices
                    // Two devices give "2 selected". An empty list clears the text, and the next
                    // submit then reports that a device is required.
                    val devicesString = if (newDevices.isNotEmpty()) "${newDevices.size} selected" else ""
                    devicesField?.onChanged(devicesString)
                }
            },
        )
    }
}
