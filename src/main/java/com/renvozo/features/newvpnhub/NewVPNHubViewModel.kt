/*
 * Backs a form that creates either a VPN hub or a VPN quick-connect, keeping each field and its
 * error message in a private MutableStateFlow exposed read-only. Editing a field clears that
 * field's error. Construction starts a zone fetch that fills the location list and preselects its
 * first entry. onSubmit checks the fields locally, then calls one of the two creation use cases in
 * a coroutine and turns the response into field errors, an error pop-up, or the onCreated callback
 * followed by navigating back. Pickers and navigation are handed to the delegate, which returns
 * results through callbacks.
 */
package com.renvozo.features.newvpnhub

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class NewVPNHubViewModel(
    initialType: VPNType = VPNType.HUB,
    private val onCreated: (type: VPNType) -> Unit,
    private val getZones: GetVPNZones,
    private val createVPNHub: CreateVPNHub,
    private val createVPNQuickConnect: CreateVPNQuickConnect,
    internal val alert: Alert.Coordinator,
    internal val popUpController: PopUpController,
    internal val delegate: NewVPNHubDelegate,
) : ViewModel() {
    /**
     * The selected type decides whether onSubmit requires devices and which creation use case it
     * calls.
     */
    private val _type: MutableStateFlow<VPNType> = MutableStateFlow(initialType)
    val type: StateFlow<VPNType> = _type.asStateFlow()

    private val _nameField: MutableStateFlow<String> = MutableStateFlow("")
    val nameField: StateFlow<String> = _nameField.asStateFlow()
    private val _nameFieldError: MutableStateFlow<String?> = MutableStateFlow(null)
    val nameFieldError: StateFlow<String?> = _nameFieldError.asStateFlow()

    /**
     * Devices are only checked and sent for QUICK_CONNECT, and the list is emptied whenever the
     * type changes.
     */
    private val _selectedDevices: MutableStateFlow<List<SelectedDeviceEndpoint>> =
        MutableStateFlow(listOf())
    val selectedDevices: StateFlow<List<SelectedDeviceEndpoint>> =
        _selectedDevices.asStateFlow()
    private val _devicesError: MutableStateFlow<String?> = MutableStateFlow(null)
    val devicesError: StateFlow<String?> = _devicesError.asStateFlow()

    /**
     * Stays null until zones load, and onSubmit refuses to continue while it is null.
     */
    private val _selectedZone: MutableStateFlow<Zone?> = MutableStateFlow(null)
    val selectedZone: StateFlow<Zone?> = _selectedZone.asStateFlow()
    private val _zones: MutableStateFlow<List<Zone>> = MutableStateFlow(listOf())
    val zones: StateFlow<List<Zone>> = _zones.asStateFlow()
    private val _locationFieldError: MutableStateFlow<String?> = MutableStateFlow(null)
    val locationFieldError: StateFlow<String?> = _locationFieldError.asStateFlow()

    private val _descriptionField: MutableStateFlow<String> = MutableStateFlow("")
    val descriptionField: StateFlow<String> = _descriptionField.asStateFlow()
    private val _descriptionFieldError: MutableStateFlow<String?> = MutableStateFlow(null)
    val descriptionFieldError: StateFlow<String?> = _descriptionFieldError.asStateFlow()

    private val _selectedTags: MutableStateFlow<List<SelectedTag>> =
        MutableStateFlow(listOf())
    val selectedTags: StateFlow<List<SelectedTag>> = _selectedTags.asStateFlow()
    private val _tagsError: MutableStateFlow<String?> = MutableStateFlow(null)
    val tagsError: StateFlow<String?> = _tagsError.asStateFlow()

    /**
     * Set to true only around a create call; the zone fetch does not touch it.
     */
    private val _loading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    /**
     * The pop-up state belongs to the controller; this view model only shows and dismisses through
     * it.
     */
    val popUp: StateFlow<PopUp?> = popUpController.popUp

    /**
     * The fetch runs at construction, so the location list and selection stay empty until it
     * completes.
     */
    init {
        getVPNZones()
    }

    fun onBack() = delegate.onBack()

    fun onTypeChanged(type: VPNType) {
        // Choosing the current type again returns early, so the device list is kept; any real
        // switch discards the devices and their error.
        if (_type.value == type) return

        _selectedDevices.value = emptyList()
        _devicesError.value = null
        _type.value = type
    }

    /**
     * Editing a field clears its error so a message from the last submit does not stay after the
     * user changes the value; the other field handlers follow the same pattern.
     */
    fun onNameChanged(value: String) {
        _nameFieldError.value = null
        _nameField.value = value
    }

    fun onExplainNameField() {
        explanationAlert("Name of the VPN hub. This will be used in the authentication process when attempting to connect a VPN client.")
    }

    fun onLocationChanged(zone: Zone) {
        _locationFieldError.value = null
        _selectedZone.value = zone
    }

    fun onExplainLocationField() {
        explanationAlert("Location of the VPN hub server. Select the closest available zone for better connection performance.")
    }

    fun onDescriptionChanged(value: String) {
        _descriptionFieldError.value = null
        _descriptionField.value = value
    }

    fun onExplainDescriptionField() {
        explanationAlert("Description of the VPN hub. Only used for management purposes.")
    }

    /**
     * Both branches store the returned list, so whatever the picker returns, an empty list
     * included, replaces the current tags.
     */
    fun onSelectTags() = delegate.onSelectTags(_selectedTags.value) { newList ->
        if (newList.isEmpty()) {
            _selectedTags.value = newList
            return@onSelectTags
        }

        _selectedTags.value = newList
    }

    fun onExplainTagField() {
        explanationAlert("You can assign any created tags to the VPN Hub. Only used for management purposes.")
    }

    fun onSelectLocation() {
        val zones = _zones.value
        // Does nothing while no zones are loaded, whether the fetch is still running, failed or
        // returned none.
        if (zones.isEmpty()) return

        // The picker only opens when a zone is selected, which the zone fetch guarantees once it
        // has stored a non-empty list.
        _selectedZone.value?.let { currentLocation ->
            delegate.onSelectLocation(zones, currentLocation) {
                onLocationChanged(it)
            }
        }
    }

    fun onRemoveVPNDevice(selectedDeviceEndpoint: SelectedDeviceEndpoint) {
        // List minus removes the first element equal to the argument, so this depends on the
        // equality of SelectedDeviceEndpoint.
        _selectedDevices.value = _selectedDevices.value - selectedDeviceEndpoint
    }

    fun onAddVPNDevice() {
        // An empty result returns early, leaving both the list and the devices error unchanged.
        delegate.onAddVPNDevice { newList ->
            if (newList.isEmpty()) return@onAddVPNDevice

            val updatedList = _selectedDevices.value.toMutableList()

            // Devices with an already selected IP replace the existing entry, others are appended
            newList.forEach { newItem ->
                val index = updatedList.indexOfFirst { it.ip == newItem.ip }
                if (index != -1) {
                    updatedList[index] = newItem
                } else {
                    updatedList.add(newItem)
                }
            }

            _selectedDevices.value = updatedList
            _devicesError.value = null
        }
    }

    fun onSubmit() {
        // All errors are cleared first, and each check below returns at its first failure, so at
        // most one local error shows after a submit.
        _nameFieldError.value = null
        _devicesError.value = null
        _locationFieldError.value = null
        _descriptionFieldError.value = null
        _tagsError.value = null

        val name = _nameField.value
        val devices = _selectedDevices.value
        val location = _selectedZone.value
        // Empty description and tag values are sent as null rather than as empty values.
        val description = _descriptionField.value.ifEmpty { null }
        val tags = _selectedTags.value.ifEmpty { null }

        // Checks run in the order name, then devices (quick-connect only), then location.
        if (name.isEmpty()) {
            _nameFieldError.value = "Name is required!"

            return
        }

        when (_type.value) {
            // HUB needs no devices, so this branch is empty.
            VPNType.HUB -> {}
            VPNType.QUICK_CONNECT -> {
                if (devices.isEmpty()) {
                    _devicesError.value = "Devices are required!"

                    return
                }
            }
        }

        if (location == null) {
            _locationFieldError.value = "Location is required!"

            return
        }

        // Validation has passed here, so location is non-null and, for quick-connect, devices is
        // non-empty.
        when (_type.value) {
            VPNType.HUB -> _createVPNHub(
                name = name,
                location = location,
                description = description,
                tags = tags
            )
            VPNType.QUICK_CONNECT -> _createVPNQuickConnect(
                name = name,
                devices = devices,
                location = location,
                description = description,
                tags = tags
            )
        }
    }

    private fun _createVPNHub(
        name: String,
        location: Zone,
        description: String?,
        tags: List<SelectedTag>?,
    ) {
        // Runs in the view model's scope; loading goes true before the call and false once a
        // response is returned.
        scope.launch {
            _loading.value = true
            val response = createVPNHub.invoke(
                name = name,
                zone = location,
                description = description,
                tags = tags
            )
            _loading.value = false

            when (response) {
                is CreateVPNHub.Response.Success -> {
                    // The callback receives the type current when the response arrives, and only
                    // then does the screen navigate back.
                    onCreated(_type.value)
                    delegate.onBack()
                }
                is CreateVPNHub.Response.Error -> showVPNCreationError(message = response.message)
                is CreateVPNHub.Response.InputError -> {
                    response.name?.let { errorMessage ->
                        _nameFieldError.value = errorMessage
                    }
                    response.description?.let { errorMessage ->
                        _descriptionFieldError.value = errorMessage
                    }
                }
            }
        }
    }

    private fun _createVPNQuickConnect(
        name: String,
        devices: List<SelectedDeviceEndpoint>,
        location: Zone,
        description: String?,
        tags: List<SelectedTag>?,
    ) {
        // Same flow as the hub creation, except devices are sent and a devices error from the
        // response is mapped to the devices field.
        scope.launch {
            _loading.value = true
            val response = createVPNQuickConnect.invoke(
                name = name,
                devices = devices,
                zone = location,
                description = description,
                tags = tags
            )
            _loading.value = false

            when (response) {
                is CreateVPNQuickConnect.Response.Success -> {
                    onCreated(_type.value)
                    delegate.onBack()
                }
                is CreateVPNQuickConnect.Response.Error -> showVPNCreationError(message = response.message)
                is CreateVPNQuickConnect.Response.InputError -> {
                    response.name?.let { errorMessage ->
                        _nameFieldError.value = errorMessage
                    }
                    response.devices?.let { errorMessage ->
                        _devicesError.value = errorMessage
                    }
                    response.description?.let { errorMessage ->
                        _descriptionFieldError.value = errorMessage
                    }
                }
            }
        }
    }

    /**
     * A null message falls back to a generic text, and dismissing the pop-up clears it through the
     * same controller.
     */
    private fun showVPNCreationError(message: String?) {
        scope.launch {
            val popUp = PopUp {
                this.type = PopUp.Type.ERROR
                this.message = message ?: "Unable to create VPN, try again."
                this.onDismiss = {
                    popUpController.dismiss()
                }
            }
            popUpController.show(popUp = popUp)
        }
    }

    private fun getVPNZones() {
        scope.launch {
            // A non-empty zone list is stored and its first zone becomes the default location; an
            // error shows an alert whose only button dismisses it and leaves the screen.
            when (val response = getZones.invoke()) {
                is GetVPNZones.Response.Content -> {
                    // An empty list returns early, leaving zones empty and the selection null, so
                    // the location picker does nothing and submit stops with "Location is
                    // required!".
                    if (response.zones.isEmpty()) return@launch

                    _zones.value = response.zones
                    _selectedZone.value = response.zones.first()
                }
                is GetVPNZones.Response.Error -> alert.show(
                    Alert() {
                        this.title = "Error!"
                        this.message = response.message ?: "Unable to fetch VPN locations"
                        this.buttons = listOf(
                            Alert.Button {
                                this.title = "Navigate back"
                                this.onClick = {
                                    alert.dismiss()
                                    delegate.onBack()
                                }
                            }
                        )
                    }
                )
            }
        }
    }

    /**
     * Shared by all four explain handlers; each passes only its own text and the alert has a
     * single OK button.
     */
    private fun explanationAlert(message: String) {
        alert.show(
            Alert() {
                this.title = "Notice"
                this.message = message
                this.buttons = listOf(
                    Alert.Button() {
                        this.title = "OK"
                    }
                )
            }
        )
    }
}
