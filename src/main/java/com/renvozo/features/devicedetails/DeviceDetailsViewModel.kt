package com.renvozo.features.devicedetails

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.rms.features.common.domain.model.LatLng
import com.renvozo.rms.features.common.domain.model.device.DeviceActionsDelegate
import com.renvozo.rms.features.common.domain.model.device.DeviceDetails
import com.renvozo.rms.features.common.domain.model.device.DeviceFeature
import com.renvozo.rms.features.common.domain.model.device.DeviceFeatureDelegator
import com.renvozo.rms.features.common.domain.usecase.device.actions.ExportDeviceBackup
import com.renvozo.rms.features.common.domain.usecase.device.actions.ExportDeviceEventsLog
import com.renvozo.rms.features.common.domain.usecase.device.actions.ExportDeviceTroubleshoot
import com.renvozo.rms.features.common.domain.usecase.device.actions.RebootDevice
import com.renvozo.rms.features.common.domain.usecase.device.actions.ResetDevices
import com.renvozo.rms.features.common.domain.usecase.device.actions.UnregisterDevices
import com.renvozo.rms.features.common.domain.usecase.device.actions.UpdateDeviceInformation
import com.renvozo.rms.features.common.domain.usecase.file.DownloadFile
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DeviceDetailsViewModel(
    private val deviceId: Int,
    val name: String,
    private val getDeviceDetails: GetDeviceDetails,
    private val getDeviceSystemInformation: GetDeviceSystemInformation,
    private val updateDeviceTags: UpdateDeviceTags,
    private val unregisterDevices: UnregisterDevices,
    private val resetDevices: ResetDevices,
    private val updateDeviceInformation: UpdateDeviceInformation,
    private val rebootDevice: RebootDevice,
    private val exportBackup: ExportDeviceBackup,
    private val exportEventsLog: ExportDeviceEventsLog,
    private val exportTroubleshoot: ExportDeviceTroubleshoot,
    private val downloadFile: DownloadFile,
    private val popUpController: PopUpController,
    private val alert: Alert.Coordinator,
    private val delegate: DeviceDetailsDelegate,
    private val onDeleted: (String) -> Unit,
) : ViewModel() {
    val popUp: StateFlow<PopUp>
        get() = popUpController.popUp

    private val _viewState =
        MutableStateFlow<DeviceDetailsViewState>(
            DeviceDetailsViewState.Loading,
        )
    val viewState = _viewState.asStateFlow()

    private val _deviceSystemInformationState =
        MutableStateFlow<DeviceSystemInformationState>(
            DeviceSystemInformationState.Idle,
        )
    val deviceSystemInformationState = _deviceSystemInformationState.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing = _isRefreshing.asStateFlow()

    private val deviceActionHandler = DeviceActionHandler()
    val deviceActionPopUp = deviceActionHandler.popUp

    private val _topActions = MutableStateFlow<List<DeviceFeatureAction>>(emptyList())
    val topActions: StateFlow<List<DeviceFeatureAction>> = _topActions.asStateFlow()

    private val _actionsEnabled = MutableStateFlow(false)
    val actionsEnabled = _actionsEnabled.asStateFlow()

    init {
        init()
    }

    /**
     * Entries marked false are exactly those that run through this view model's own functions
     * guarded by tryAction; the others forward straight to the delegate. Lambdas read the view
     * state when clicked, not when built.
     */
    private val actionsDelegate: DeviceActionsDelegate =
        object : DeviceActionsDelegate {
            override val onManageServices = DeviceFeatureDelegator({ delegate.onManagementService() }, true)

            override val onSetPack = DeviceFeatureDelegator({ delegate.onSetPack() }, true)

            // Ignored unless details are loaded, since the delegate needs the device data.
            override val onVerifyDevice =
                DeviceFeatureDelegator(
                    {
                        (_viewState.value as? DeviceDetailsViewState.Content)?.data?.let { delegate.onVerifyDevice(it) }
                    },
                    true,
                )

            override val onUnregisterDevice = DeviceFeatureDelegator({ unregisterDevice() }, false)

            override val onResetDevice = DeviceFeatureDelegator({ resetDevice() }, false)

            override val onSetMonitoringUpdatePeriod =
                DeviceFeatureDelegator({ delegate.onSetMonitoringUpdatePeriod() }, true)

            override val onUpdateDeviceInformation = DeviceFeatureDelegator({ updateDeviceInformation() }, false)

            override val onWebUI = DeviceFeatureDelegator({ delegate.onOpenWebUI(deviceId) }, true)

            override val onCLI = DeviceFeatureDelegator({ delegate.onOpenCLI(deviceId) }, true)

            override val onRemoteAccess = DeviceFeatureDelegator({ delegate.onRemoteAccess(deviceId) }, true)

            override val onEditDeviceTags = DeviceFeatureDelegator({ onManageTags() }, true)

            override val onExecuteTaskGroup = DeviceFeatureDelegator({ delegate.onExecuteTaskGroup() }, true)

            override val onUpdateFirmware = DeviceFeatureDelegator({ delegate.onUploadAndUpdateFirmware() }, true)

            override val onUploadBackup = DeviceFeatureDelegator({ delegate.onUploadAndApplySettings() }, true)

            override val onExportBackup = DeviceFeatureDelegator({ _exportBackup() }, false)

            override val onExportEventsLog = DeviceFeatureDelegator({ _exportEventsLog() }, false)

            override val onExportTroubleshoot = DeviceFeatureDelegator({ _exportTroubleshoot() }, false)

            override val onReboot = DeviceFeatureDelegator({ _rebootDevice() }, false)

            override val periodicBackup = DeviceFeatureDelegator({ _setPeriodicBackupPeriod() }, true)

            override val onLocation =
                DeviceFeatureDelegator({ this@DeviceDetailsViewModel.onLocation() }, true)
        }

    private fun init() {
        getScope().launch {
            // Actions stay disabled until the collector below sees Content, so nothing can act on
            // a device that failed to load.
            _actionsEnabled.update { false }
            _viewState.value = DeviceDetailsViewState.Loading
            getDetails()
            // short pause before system information starts loading
            delay(10)
            (_viewState.value as? DeviceDetailsViewState.Content)?.run {
                // Seeds placeholders from the details' port count so each expected port shows a
                // loader before real data arrives.
                _deviceSystemInformationState.value = DeviceSystemInformationState.Loading(data.expectedPorts)
                getSystemInformation()
            }
        }

        getScope().launch {
            // Runs for the life of the scope. Every new Content, whether from the first load, a
            // refresh or a location change, rebuilds the top actions and turns actions back on.
            // This is the only place that enables them again after init or onRefresh disables
            // them.
            _viewState.collect { state ->
                (state as? DeviceDetailsViewState.Content)?.run {
                    _topActions.value = data.getTopActions()
                    _actionsEnabled.value = true
                }
            }
        }
    }

    fun onCopiedValue(textKey: String) {
        getScope().launch {
            popUpController.show(
                PopUp {
                    // textKey must be a key of copiedValuePopUp, otherwise the non-null assertion
                    // throws.
                    message = Localization.Device.copiedValuePopUp[textKey]!!.getString()
                    action =
                        PopUp.Action(
                            label = Localization.General.OK.getString(),
                        )
                },
            )
        }
    }

    fun onRetry() {
        // Retry applies only to Error; Content uses onRefresh, and Loading already has a load
        // running.
        if (_viewState.value is DeviceDetailsViewState.Error) {
            init()
        }
    }

    fun onRefresh() {
        // Refresh needs loaded content; from Loading or Error it returns without touching any
        // flag.
        val oldState = (_viewState.value as? DeviceDetailsViewState.Content) ?: return

        _actionsEnabled.update { false }

        getScope().launch {
            _isRefreshing.value = true
            getDetails()
            // Cleared whatever the outcome; an error on refresh is shown as a pop up while the old
            // content stays.
            _isRefreshing.value = false
        }

        // Set at once, so system information reloads alongside the details request launched above
        // rather than after it.
        _deviceSystemInformationState.value =
            _deviceSystemInformationState.value.let { oldSystemInformationState ->
                // maintain previous content state and just showing loaders for soon to be updated devices info
                // instead of showing shimmers again
                if (oldSystemInformationState is DeviceSystemInformationState.Content) {
                    return@let oldSystemInformationState.copy(isRefreshing = true)
                }
                val expectedPorts = oldState.data.expectedPorts
                DeviceSystemInformationState.Loading(expectedPorts)
            }
        getSystemInformation()
    }

    // Helper function to call onRefresh from ios
    @Suppress("unused")
    suspend fun refreshIOS() {
        // onRefresh only launches work and returns, so this resumes once the requests are started,
        // not when they finish.
        getScope().async { onRefresh() }.await()
    }

    private suspend fun getDetails() {
        when (val response = getDeviceDetails(deviceId)) {
            is GetDeviceDetails.Response.Success -> {
                // A successful load replaces the whole Content, including any location set through
                // onLocation.
                _viewState.value = DeviceDetailsViewState.Content(response.deviceDetails)
            }

            is GetDeviceDetails.Response.Error -> {
                onGetDetailsError("Unable to get device information, try again")
            }

            is GetDeviceDetails.Response.InsufficientPermissions -> {
                onGetDetailsError(response.message)
            }
        }
    }

    /**
     * The title comes from the response or a fixed text; whether it becomes a pop up or the Error
     * state depends only on whether content is already loaded.
     */
    private fun onGetDetailsError(title: String) {
        val currentState = _viewState.value
        if (currentState is DeviceDetailsViewState.Content) {
            // Device details already exist
            // Show error popup and keep the current state
            getScope().launch {
                popUpController.show(
                    PopUp {
                        this.title = title
                        message = Localization.General.TryAgain.getString()
                        action =
                            PopUp.Action(
                                label = Localization.General.OK.getString(),
                            )
                    },
                )
            }
        } else {
            // No device details exist - show error in device details section
            _viewState.value = DeviceDetailsViewState.Error(title)
        }
    }

    /**
     * Holds the running system information request so the next call can cancel it.
     */
    private var systemInformationJob: Job? = null

    private fun getSystemInformation() {
        val oldState = _viewState.value as? DeviceDetailsViewState.Content ?: return

        // Only one system information request may write state; a refresh cancels the running one
        // before starting again.
        systemInformationJob?.cancel()
        systemInformationJob = null

        systemInformationJob =
            getScope().launch {
                getDeviceSystemInformation(deviceId) { response ->
                    if ((_viewState.value as? DeviceDetailsViewState.Content)?.data?.id != oldState.data.id) {
                        return@getDeviceSystemInformation
                    }

                    _deviceSystemInformationState.value =
                        when (response) {
                            is GetDeviceSystemInformation.Response.Success ->
                                DeviceSystemInformationState.Content(
                                    data = response.systemInformation,
                                    isRefreshing = false,
                                )

                            else ->
                                DeviceSystemInformationState.Error
                        }
                }
            }
    }

    private fun updateTags(tags: List<DeviceDetails.Tag>) {
        // The id comes from the loaded details, not the constructor id, so tags go to the device
        // currently shown.
        val deviceDetails =
            (_viewState.value as? DeviceDetailsViewState.Content)?.data ?: return

        getScope().launch {
            // Loading is cleared right after the call returns, before any pop up, whatever the
            // response.
            _isLoading.value = true
            val response =
                updateDeviceTags(
                    deviceId = deviceDetails.id,
                    tags = tags,
                )
            _isLoading.value = false

            when (response) {
                is UpdateDeviceTags.Response.Success -> {
                    successfulUpdatePopUp()
                    getScope().launch { delegate.onTagsUpdated() }
                }

                is UpdateDeviceTags.Response.Error ->
                    onUpdateTagsError(
                        response.message ?: "Unable to update tags, try again.",
                    )

                is UpdateDeviceTags.Response.InsufficientPermissions -> onUpdateTagsError(response.message)
            }
        }
    }

    private fun onUpdateTagsError(message: String) {
        getScope().launch {
            popUpController.show(
                PopUp {
                    title = message
                    this.message = Localization.General.TryAgain.getString()
                    action =
                        PopUp.Action(
                            label = Localization.General.OK.getString(),
                        )
                },
            )
        }
    }

    private fun updateDeviceInformation() {
        val deviceDetails =
            (_viewState.value as? DeviceDetailsViewState.Content)?.data ?: return
        tryAction {
            deviceActionHandler.onActionStarted("Starting action")

            getScope().launch {
                // The explicit invoke calls the use case property of the same name rather than
                // this function.
                updateDeviceInformation.invoke(
                    deviceId = deviceDetails.id,
                ) { response ->
                    when (response) {
                        is UpdateDeviceInformation.Response.Success -> {
                            deviceActionHandler.onActionSuccess(
                                message = ProgressKey.DeviceDetails.updateDeviceInformationSuccessful.getString(),
                                action =
                                    PopUp.Action(
                                        label = Localization.General.OK.getString(),
                                    ),
                            )
                        }

                        is UpdateDeviceInformation.Response.Error ->
                            deviceActionHandler.onActionFailed(
                                message = Localization.Device.unableToUpdateDeviceInformation.getString(),
                            )

                        is UpdateDeviceInformation.Response.InsufficientPermissions ->
                            deviceActionHandler.onActionFailed(
                                message = response.message,
                            )

                        UpdateDeviceInformation.Response.InFlight -> {
                            // TODO handle lifetime
                        }
                    }
                }
            }
        }
    }

    private fun _rebootDevice() {
        val deviceDetails =
            (_viewState.value as? DeviceDetailsViewState.Content)?.data ?: return

        // The handler is started only on the positive choice, so cancelling the alert leaves no
        // action marked as running.
        tryAction {
            alert.show(
                Alert {
                    title = Localization.Device.rebootDeviceAlertTitle.getString()
                    message = Localization.Device.rebootDeviceAlertDescription.getString()
                    positiveAction = Localization.General.Reboot.getString()
                    destructiveAction = Localization.General.Cancel.getString()
                    onPositiveAction = {
                        deviceActionHandler.onActionStarted(
                            ProgressKey.DeviceDetails.rebootDeviceStarted.getString(),
                        )

                        getScope().launch {
                            rebootDevice(
                                deviceId = deviceDetails.id,
                            ) { response ->
                                when (response) {
                                    RebootDevice.Response.Success -> {
                                        deviceActionHandler.onActionSuccess(
                                            message =
                                                ProgressKey.DeviceDetails.rebootDeviceSuccessful
                                                    .getString(),
                                        )
                                    }

                                    is RebootDevice.Response.Error ->
                                        deviceActionHandler.onActionFailed(
                                            message = Localization.Device.unableToRebootDevice.getString(),
                                        )

                                    is RebootDevice.Response.InsufficientPermissions ->
                                        deviceActionHandler.onActionFailed(
                                            message = response.message,
                                        )

                                    RebootDevice.Response.InFlight -> {
                                        // TODO handle lifetime
                                    }
                                }
                            }
                        }
                    }
                    onDestructiveAction = {
                        alert.hide()
                    }
                },
            )
        }
    }

    fun onNavigateBack() = delegate.onBack()

    private fun _setPeriodicBackupPeriod() {
        delegate.onPeriodicBackups(deviceId)
    }

    fun onLocation() {
        val deviceDetails =
            (_viewState.value as? DeviceDetailsViewState.Content)?.data ?: return
        // The callback may arrive later; it changes only the location of the current Content and
        // drops the value if the state has left Content.
        delegate.onLocation(deviceDetails) { lng: LatLng ->
            _viewState.update { state ->
                when (state) {
                    is DeviceDetailsViewState.Content ->
                        state.copy(
                            data = state.data.copy(locations = state.data.locations.copy(location = lng)),
                        )
                    else -> state
                }
            }
        }
    }

    private fun _exportBackup() {
        val deviceDetails =
            (_viewState.value as? DeviceDetailsViewState.Content)?.data ?: return
        tryAction {
            getScope().launch {
                exportBackup(
                    deviceId = deviceDetails.id,
                ) { response ->
                    when (response) {
                        ExportDeviceBackup.Response.Success -> {
                            deviceActionHandler.onActionSuccess(
                                message =
                                    ProgressKey.DeviceDetails.exportDeviceBackupSuccessful
                                        .getString(),
                            )
                        }

                        is ExportDeviceBackup.Response.Error ->
                            deviceActionHandler.onActionFailed(
                                message = Localization.Device.unableToExportDeviceBackup.getString(),
                            )

                        is ExportDeviceBackup.Response.InsufficientPermissions ->
                            deviceActionHandler.onActionFailed(
                                message = response.message,
                            )

                        ExportDeviceBackup.Response.InFlight -> {
                            // TODO handle lifetime
                        }
                    }
                }
            }
        }
    }

    private fun _exportEventsLog() {
        val deviceDetails =
            (_viewState.value as? DeviceDetailsViewState.Content)?.data ?: return
        tryAction {
            getScope().launch {
                exportEventsLog(
                    deviceId = deviceDetails.id,
                ) { response ->
                    when (response) {
                        ExportDeviceEventsLog.Response.Success -> {
                            deviceActionHandler.onActionSuccess(
                                message =
                                    ProgressKey.DeviceDetails.exportDeviceEventsLogSuccessful
                                        .getString(),
                            )
                        }

                        is ExportDeviceEventsLog.Response.Error ->
                            deviceActionHandler.onActionFailed(
                                message = Localization.Device.unableToExportDeviceBackup.getString(),
                            )

                        is ExportDeviceEventsLog.Response.InsufficientPermissions ->
                            deviceActionHandler.onActionFailed(
                                message = response.message,
                            )

                        ExportDeviceEventsLog.Response.InFlight -> {
                            // TODO handle lifetime
                        }
                    }
                }
            }
        }
    }

    private fun _exportTroubleshoot() {
        val deviceDetails =
            (_viewState.value as? DeviceDetailsViewState.Content)?.data ?: return
        tryAction {
            getScope().launch {
                exportTroubleshoot(
                    deviceId = deviceDetails.id,
                ) { response ->
                    when (response) {
                        ExportDeviceTroubleshoot.Response.Success -> {
                            deviceActionHandler.onActionSuccess(
                                message =
                                    ProgressKey.DeviceDetails.exportDeviceTroubleshootSuccessful
                                        .getString(),
                            )
                        }

                        is ExportDeviceTroubleshoot.Response.Error ->
                            deviceActionHandler.onActionFailed(
                                message = Localization.Device.unableToExportDeviceBackup.getString(),
                            )

                        is ExportDeviceTroubleshoot.Response.InsufficientPermissions ->
                            deviceActionHandler.onActionFailed(
                                message = response.message,
                            )

                        ExportDeviceTroubleshoot.Response.InFlight -> {
                            // TODO handle lifetime
                        }
                    }
                }
            }
        }
    }

    fun onEditName() {
        val deviceDetails =
            (_viewState.value as? DeviceDetailsViewState.Content)?.data ?: return

        // The callback runs only after the delegate reports a successful edit; the success pop up
        // comes before the delegate is told.
        delegate.onEditName(deviceDetails) {
            successfulUpdatePopUp()

            getScope().launch {
                delegate.onNameEdited()
            }
        }
    }

    fun onEditDescription() {
        val deviceDetails =
            (_viewState.value as? DeviceDetailsViewState.Content)?.data ?: return

        // Same order as editing the name: success pop up first, then the delegate is told.
        delegate.onEditDescription(deviceDetails) {
            successfulUpdatePopUp()
            getScope().launch {
                delegate.onDescriptionEdited()
            }
        }
    }

    fun onManageTags() {
        val deviceDetails =
            (_viewState.value as? DeviceDetailsViewState.Content)?.data ?: return
        // Devices with null tags cannot have tags managed; the call returns without opening
        // anything.
        val tags = deviceDetails.tags ?: return

        delegate.onManageTags(tags) { newTags ->
            if (newTags != tags) {
                updateTags(newTags)
            }
        }
    }

    /**
     * Warning texts are joined with a blank line between them; nothing is shown when details are
     * not loaded or have no warnings map.
     */
    fun onExplainWarnings() {
        (_viewState.value as? DeviceDetailsViewState.Content)
            ?.data
            ?.warnings
            ?.values
            ?.joinToString(separator = "\n\n")
            ?.let(::explanationAlert)
    }

    fun onManagementService() = actionsDelegate.onManageServices.onClick()

    fun onMonitoringParams() = actionsDelegate.onSetMonitoringUpdatePeriod.onClick()

    fun onDevicePorts() = delegate.onDevicePorts()

    /**
     * Allows only one device action at a time. While the handler reports an action running, the
     * attempt is dropped, not queued, and an alert explains why. The flag is set in
     * onActionStarted and cleared only on success or failure, so an InFlight response leaves it
     * set.
     */
    private fun tryAction(action: () -> Unit) {
        if (deviceActionHandler.isPerformingAction) {
            alert.show(
                Alert {
                    title = Localization.Device.UntilActionFinishesAlert.title.getString()
                    message = Localization.Device.UntilActionFinishesAlert.description.getString()
                    destructiveAction = Localization.Device.UntilActionFinishesAlert.destructiveAction.getString()
                },
            )
            return
        }

        action()
    }

    private fun showErrorPopUp(message: String) {
        getScope().launch {
            popUpController.show(
                PopUp {
                    this.message = message
                    action =
                        PopUp.Action(
                            label = Localization.General.OK.getString(),
                        )
                },
            )
        }
    }

    private fun successfulUpdatePopUp() {
        getScope().launch {
            popUpController.show(
                PopUp {
                    message = Localization.Device.updatingSuccessful.getString()
                    action =
                        PopUp.Action(
                            label = Localization.General.OK.getString(),
                        )
                },
            )
        }
    }

    override fun onClear() {
        super.onClear()
    }

    fun onDeviceMetrics() = delegate.onDeviceMetrics()

    fun onDataUsage() = delegate.onDataUsage()

    fun onDeviceActions() {
        val deviceDetails =
            (_viewState.value as? DeviceDetailsViewState.Content)?.data ?: return
        // The categorized actions are rebuilt from the current features on each call and share
        // actionsDelegate, so they pass through the same tryAction guard.
        delegate.onDeviceActions(deviceDetails, deviceDetails.features.toCategorizedActions(actionsDelegate))
    }

    fun onDynamicDNS() = delegate.onDynamicDNS()

    fun onWiFi() = delegate.onWiFi()

    fun onEvents() = delegate.onEvents()

    private fun unregisterDevice() {
        val id =
            (_viewState.value as? DeviceDetailsViewState.Content)?.data?.id ?: return

        tryAction {
            alert.show(
                Alert {
                    title = Localization.Device.UnregisterDeviceAlert.title.getString()
                    message = Localization.Device.UnregisterDeviceAlert.description.getString()
                    positiveAction = Localization.General.Unregister.getString()
                    destructiveAction = Localization.General.Cancel.getString()
                    onPositiveAction = {
                        deviceActionHandler.onActionStarted(
                            Localization.Device.unregisteringDevice.getString(),
                        )

                        getScope().launch {
                            // The use case takes a set; a single-element set unregisters only this
                            // device.
                            unregisterDevices(deviceIds = setOf(id)) { response ->
                                when (response) {
                                    is UnregisterDevices.Response.Success -> {
                                        // A success response that does not list this id is treated
                                        // as a failure; onDeleted runs only when the device is
                                        // confirmed unregistered.
                                        if (response.deviceIds.any { it == id }) {
                                            onDeleted(
                                                Localization.DeviceLocking.unregisteredDeviceToast.getString(),
                                            )
                                        } else {
                                            deviceActionHandler.onActionFailed(
                                                message = Localization.General.TryAgain.getString(),
                                            )
                                        }
                                    }

                                    is UnregisterDevices.Response.Error -> {
                                        deviceActionHandler.onActionFailed(
                                            message = Localization.General.TryAgain.getString(),
                                        )
                                    }

                                    is UnregisterDevices.Response.InsufficientPermissions -> {
                                        deviceActionHandler.onActionFailed(
                                            message = response.message,
                                        )
                                    }

                                    UnregisterDevices.Response.InFlight -> {
                                        // TODO handle lifetime
                                    }
                                }
                            }
                        }
                    }
                    onDestructiveAction = {
                        alert.hide()
                    }
                },
            )
        }
    }

    private fun resetDevice() {
        val id =
            (_viewState.value as? DeviceDetailsViewState.Content)?.data?.id ?: return

        tryAction {
            alert.show(
                Alert {
                    title = Localization.Device.ResetDeviceAlert.title.getString()
                    message = Localization.Device.ResetDeviceAlert.description.getString()
                    positiveAction = Localization.General.Reset.getString()
                    destructiveAction = Localization.General.Cancel.getString()
                    onPositiveAction = {
                        deviceActionHandler.onActionStarted(
                            ProgressKey.DeviceDetails.resetDeviceStarted.getString(),
                        )

                        getScope().launch {
                            // Same single-device set as unregistering; success reports through the
                            // handler instead of leaving the screen.
                            resetDevices(
                                deviceIds = setOf(id),
                            ) { response ->
                                when (response) {
                                    is ResetDevices.Response.Success -> {
                                        deviceActionHandler.onActionSuccess(
                                            message =
                                                ProgressKey.DeviceDetails.resetDeviceSuccessful
                                                    .getString(),
                                        )
                                    }

                                    is ResetDevices.Response.Error -> {
                                        deviceActionHandler.onActionFailed(
                                            message = Localization.Device.unableToResetDevice.getString(),
                                        )
                                    }

                                    is ResetDevices.Response.InsufficientPermissions -> {
                                        deviceActionHandler.onActionFailed(
                                            message = response.message,
                                        )
                                    }

                                    ResetDevices.Response.InFlight -> {
                                        // TODO handle lifetime
                                    }
                                }
                            }
                        }
                    }
                    onDestructiveAction = {
                        alert.hide()
                    }
                },
            )
        }
    }

    private fun _downloadFile(
        id: Int,
        name: String,
    ) {
        downloadFile(id, name)
    }

    fun onSIMCardDetails(sim: DeviceDetails.SIM.Active) = delegate.onSIMCardDetails(sim)

    fun onEthernetPortDetails(port: DeviceSystemInformation.Port.Active) = delegate.onEthernetPortDetails(port)

    private fun _deviceUpdatedSuccessfullyPopUp() {
        getScope().launch {
            popUpController.show(
                PopUp {
                    message = ProgressKey.DeviceDetails.updateDeviceInformationSuccessful.getString()
                    action =
                        PopUp.Action(
                            label = Localization.General.OK.getString(),
                        )
                },
            )
        }
    }

    private fun explanationAlert(message: String) {
        alert.show(
            Alert {
                title = Localization.General.Warnings.getString()
                this.message = message
                destructiveAction = Localization.General.OK.getString()
            },
        )
    }

    /**
     * Owns the single progress pop up shared by all device actions and the flag tryAction checks.
     */
    private inner class DeviceActionHandler {
        private val _popUp = MutableStateFlow<PopUp?>(null)
        val popUp = _popUp.asStateFlow()

        private var _isPerformingAction = false
        val isPerformingAction: Boolean
            get() = _isPerformingAction
        private var countDownJob: Job? = null

        /**
         * Marks an action as running for tryAction and cancels any pending success update from an
         * earlier action.
         */
        fun onActionStarted(message: String) {
            _isPerformingAction = true

            countDownJob?.cancel()
            countDownJob = null

            // clear old pop up so it will show new pop up
            _popUp.value = null
            // StateFlow skips a value equal to the current one, so the null step above makes a new
            // PopUp always reach collectors even if it equals the previous one.
            _popUp.value =
                PopUp {
                    this.message = message
                }
        }

        /**
         * Changes the current PopUp in place without setting a new flow value, so StateFlow emits
         * nothing for this call. It does nothing when no pop up is set.
         */
        fun onActionPending(message: String) {
            _popUp.value?.message = message
        }

        fun onActionSuccess(
            message: String,
            action: PopUp.Action? = null,
        ) {
            _isPerformingAction = false

            // The job is kept so that a later onActionStarted can cancel it, which stops this
            // success from overwriting the newer action's pop up. If no pop up was started, apply
            // does nothing and nothing is shown.
            countDownJob =
                getScope().launch {
                    _popUp.value?.apply {
                        this.type = PopUp.Type.SUCCESS
                        this.message = message
                        this.action = action
                        this.onAction = { _popUp.value = null }
                    }
                }
        }

        fun onActionFailed(message: String) {
            _isPerformingAction = false

            // Applied at once, unlike success. The pop up clears itself on dismiss, and a null pop
            // up leaves the failure unseen.
            _popUp.value?.apply {
                this.type = PopUp.Type.ERROR
                this.message = message
                this.onDismiss = { _popUp.value = null }
            }
        }
    }

    /**
     * Fixed order: Web UI, CLI, update device information, location. Each type is added at most
     * once, using its first match, and types the device lacks are skipped.
     */
    private fun DeviceDetails.getTopActions(): List<DeviceFeatureAction> =
        buildList {
            features.values.firstOrNull { it.type == DeviceFeature.Type.WEB_UI }?.let {
                add(
                    DeviceFeatureAction(
                        feature = it,
                        onClick = { delegate.onOpenWebUI(deviceId) },
                    ),
                )
            }

            features.values.firstOrNull { it.type == DeviceFeature.Type.CLI }?.let {
                add(
                    DeviceFeatureAction(
                        feature = it,
                        onClick = { delegate.onOpenCLI(deviceId) },
                    ),
                )
            }

            features.values.firstOrNull { it.type == DeviceFeature.Type.UPDATE_DEVICE_INFORMATION }?.let {
                add(
                    DeviceFeatureAction(
                        feature = it,
                        onClick = { updateDeviceInformation() },
                    ),
                )
            }

            features.values.firstOrNull { it.type == DeviceFeature.Type.LOCATION }?.let {
                add(
                    DeviceFeatureAction(
                        feature = it,
                        onClick = { onLocation() },
                    ),
                )
            }
        }

    /**
     * One placeholder per port, numbered from 1: portsCount 3 gives "1", "2", "3"; portsCount 0
     * gives an empty list.
     */
    private val DeviceDetails.expectedPorts: List<ExpectedDevicePort>
        get() = (0 until portsCount).map { ExpectedDevicePort(port = "${it + 1}") }
}
