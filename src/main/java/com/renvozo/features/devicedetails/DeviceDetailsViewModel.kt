/*
 * Loads one device's details, then its system information, and publishes them with pop-up,
 * loading, refresh and action-enabled flags as state flows. _viewState is the shared source of
 * truth: init() and onRefresh() fill it through getDetails(), a long-running collector rebuilds
 * the top actions and re-enables actions on each new Content, and getSystemInformation() only runs
 * against a Content snapshot. User commands go through actionsDelegate, tryAction and
 * DeviceActionHandler, so only one flagged device action runs at a time. Results reach the screen
 * through popUpController, the alert coordinator or navigation calls on delegate, and most
 * handlers return early unless Content is shown.
 */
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The constructor properties are internal, so code in the same module, such as the helper classes
 * built here with this view model, can use the use cases, controllers and delegate directly.
 */
class DeviceDetailsViewModel(
    private val deviceId: Int,
    val name: String,
    internal val getDeviceDetails: GetDeviceDetails,
    internal val getDeviceSystemInformation: GetDeviceSystemInformation,
    internal val updateDeviceTags: UpdateDeviceTags,
    internal val unregisterDevices: UnregisterDevices,
    internal val resetDevices: ResetDevices,
    internal val updateDeviceInformation: UpdateDeviceInformation,
    internal val rebootDevice: RebootDevice,
    internal val exportBackup: ExportDeviceBackup,
    internal val exportEventsLog: ExportDeviceEventsLog,
    internal val exportTroubleshoot: ExportDeviceTroubleshoot,
    internal val downloadFile: DownloadFile,
    internal val popUpController: PopUpController,
    internal val alert: Alert.Coordinator,
    internal val delegate: DeviceDetailsDelegate,
    internal val onDeleted: (String) -> Unit,
) : ViewModel() {
    /**
     * Every popUpController.show call in this class surfaces here; device-action progress uses the
     * separate deviceActionPopUp.
     */
    val popUp: StateFlow<PopUp?>
        get() = popUpController.popUp

    /**
     * Starts as Loading, becomes Content on a successful detail load, and becomes Error only when
     * no Content has been shown yet.
     */
    internal val _viewState =
        MutableStateFlow<DeviceDetailsViewState>(
            DeviceDetailsViewState.Loading,
        )
    val viewState = _viewState.asStateFlow()

    /**
     * Moves from Idle to Loading with placeholder ports, or keeps its Content with refreshing set
     * during onRefresh.
     */
    internal val _deviceSystemInformationState =
        MutableStateFlow<DeviceSystemInformationState>(
            DeviceSystemInformationState.Idle,
        )
    val deviceSystemInformationState = _deviceSystemInformationState.asStateFlow()

    /**
     * Set true only while updateTags waits for the tag update response.
     */
    internal val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    /**
     * Covers only the details reload in onRefresh, not the system information request that runs
     * beside it.
     */
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing = _isRefreshing.asStateFlow()

    /**
     * Its busy flag is what tryAction checks before running any gated action.
     */
    internal val deviceActionHandler = DeviceActionHandler()
    val deviceActionPopUp = deviceActionHandler.popUp

    internal val _topActions = MutableStateFlow<List<DeviceFeatureAction>>(emptyList())
    val topActions: StateFlow<List<DeviceFeatureAction>> = _topActions.asStateFlow()

    /**
     * Cleared by init() and onRefresh(); the Content collector below and the system information
     * handler set it again.
     */
    internal val _actionsEnabled = MutableStateFlow(false)
    val actionsEnabled = _actionsEnabled.asStateFlow()

    /**
     * Kotlin runs property initializers and init blocks in source order, so the flows init()
     * touches are declared above this block; moving it higher could let init() see fields that are
     * not yet set.
     */
    init {
        init()
    }

    /**
     * The Boolean passed to DeviceFeatureDelegator is false exactly for the entries whose methods
     * here pass through tryAction, and true for navigation calls and helper-class actions.
     */
    private val actionsDelegate: DeviceActionsDelegate =
        object : DeviceActionsDelegate {
            override val onManageServices = DeviceFeatureDelegator(OnManageServices(this@DeviceDetailsViewModel), true)

            override val onSetPack = DeviceFeatureDelegator(OnSetPack(this@DeviceDetailsViewModel), true)

            override val onVerifyDevice =
                DeviceFeatureDelegator(OnVerifyDeviceAction(this@DeviceDetailsViewModel), true)

            override val onUnregisterDevice = DeviceFeatureDelegator({ unregisterDevice() }, false)

            override val onResetDevice = DeviceFeatureDelegator({ resetDevice() }, false)

            override val onSetMonitoringUpdatePeriod =
                DeviceFeatureDelegator(OnSetMonitoringUpdatePeriod(this@DeviceDetailsViewModel), true)

            override val onUpdateDeviceInformation = DeviceFeatureDelegator({ updateDeviceInformation() }, false)

            // Uses the constructor deviceId, so it does not depend on Content being loaded.
            override val onWebUI = DeviceFeatureDelegator({ delegate.onOpenWebUI(deviceId) }, true)

            override val onCLI = DeviceFeatureDelegator({ delegate.onOpenCLI(deviceId) }, true)

            override val onRemoteAccess = DeviceFeatureDelegator(OnRemoteAccess(this@DeviceDetailsViewModel), true)

            override val onEditDeviceTags = DeviceFeatureDelegator({ onManageTags() }, true)

            override val onExecuteTaskGroup = DeviceFeatureDelegator(OnExecuteTaskGroup(this@DeviceDetailsViewModel), true)

            override val onUpdateFirmware = DeviceFeatureDelegator(OnUpdateFirmwareAction(this@DeviceDetailsViewModel), true)

            override val onUploadBackup = DeviceFeatureDelegator(OnUploadBackupAction(this@DeviceDetailsViewModel), true)

            override val onExportBackup = DeviceFeatureDelegator({ _exportBackup() }, false)

            override val onExportEventsLog = DeviceFeatureDelegator({ _exportEventsLog() }, false)

            override val onExportTroubleshoot = DeviceFeatureDelegator({ _exportTroubleshoot() }, false)

            override val onReboot = DeviceFeatureDelegator({ _rebootDevice() }, false)

            override val periodicBackup = DeviceFeatureDelegator({ _setPeriodicBackupPeriod() }, true)

            // The qualifier sends the call to the view model's method rather than to anything
            // named onLocation inside this object.
            override val onLocation =
                DeviceFeatureDelegator({ this@DeviceDetailsViewModel.onLocation() }, true)
        }

    /**
     * Also called by onRetry, so it resets actions and state to Loading before every reload.
     */
    private fun init() {
        scope.launch {
            _actionsEnabled.update { false }
            _viewState.value = DeviceDetailsViewState.Loading
            // Suspends until the detail response arrives and leaves either Content or Error in
            // _viewState.
            getDetails()
            // short pause before system information starts loading
            delay(10)
            (_viewState.value as? DeviceDetailsViewState.Content)?.run {
                // System information starts only when details ended as Content; the Loading state
                // carries one placeholder per port so the screen can lay out rows before data
                // arrives.
                _deviceSystemInformationState.value = DeviceSystemInformationState.Loading(data.expectedPorts)
                getSystemInformation()
            }
        }

        scope.launch {
            // Runs for the life of the scope. Every new Content, whether from the first load, a
            // refresh or a location change, rebuilds the top actions and turns actions back on.
            // SystemInformationResponseHandler turns them on too, so a refresh whose details come
            // back unchanged (no new Content) still enables them.
            _viewState.collect { state ->
                (state as? DeviceDetailsViewState.Content)?.run {
                    _topActions.value = data.getTopActions()
                    _actionsEnabled.value = true
                }
            }
        }
    }

    /**
     * The copied value's key is handed to the pop-up config together with this view model.
     */
    fun onCopiedValue(textKey: String) {
        scope.launch {
            popUpController.show(PopUp(CopiedValuePopUp(textKey, this@DeviceDetailsViewModel)))
        }
    }

    /**
     * Ignored while Loading or Content, so a retry cannot restart a load that is already running
     * or discard shown details.
     */
    fun onRetry() {
        if (_viewState.value is DeviceDetailsViewState.Error) {
            init()
        }
    }

    /**
     * Kept only so refreshIOS can wait for the details reload.
     */
    private var refreshJob: Job? = null

    /**
     * Does nothing unless Content is shown. The details reload runs in its own coroutine, while
     * system information is requested right away against the Content that is still current, so
     * both requests run side by side.
     */
    fun onRefresh() {
        val oldState = (_viewState.value as? DeviceDetailsViewState.Content) ?: return

        // Stays off until a new Content is collected or the system information handler turns
        // actions back on.
        _actionsEnabled.update { false }

        refreshJob = scope.launch {
            _isRefreshing.value = true
            getDetails()
            _isRefreshing.value = false
        }

        _deviceSystemInformationState.value =
            _deviceSystemInformationState.value.let { oldSystemInformationState ->
                // maintain previous content state and just showing loaders for soon to be updated devices info
                // instead of showing shimmers again
                if (oldSystemInformationState is DeviceSystemInformationState.Content) {
                    return@let oldSystemInformationState.copy(refreshing = true)
                }
                // With no earlier system information content, falls back to placeholder rows built
                // from the shown details' port count.
                val expectedPorts = oldState.data.expectedPorts
                DeviceSystemInformationState.Loading(expectedPorts)
            }
        getSystemInformation()
    }

    // Helper function to call onRefresh from ios
    @Suppress("unused")
    suspend fun refreshIOS() {
        // If onRefresh returned early, refreshJob is still the previous job or null, and join on a
        // finished job returns immediately. The system information request is not awaited.
        onRefresh()
        refreshJob?.join()
    }

    /**
     * Success replaces the whole Content, which the collector in init() picks up; a plain Error
     * uses a fixed title, while InsufficientPermissions shows the message from the response.
     */
    internal suspend fun getDetails() {
        when (val response = getDeviceDetails(deviceId)) {
            is GetDeviceDetails.Response.Success -> {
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

    private fun onGetDetailsError(title: String) {
        val currentState = _viewState.value
        if (currentState is DeviceDetailsViewState.Content) {
            // Device details already exist
            // Show error popup and keep the current state
            scope.launch {
                popUpController.show(PopUp(GetDetailsErrorPopUp(title, this@DeviceDetailsViewModel)))
            }
        } else {
            // No device details exist - show error in device details section
            _viewState.value = DeviceDetailsViewState.Error(title)
        }
    }

    /**
     * Holds the single in-flight system information request so a newer call can cancel it.
     */
    private var systemInformationJob: Job? = null

    /**
     * Needs Content and captures it as oldState; each call cancels the previous request's
     * coroutine before starting a new one, so responses come from the latest request.
     */
    internal fun getSystemInformation() {
        val oldState = _viewState.value as? DeviceDetailsViewState.Content ?: return

        systemInformationJob?.cancel()
        systemInformationJob = null

        systemInformationJob =
            scope.launch {
                getDeviceSystemInformation(deviceId) { response ->
                    if ((_viewState.value as? DeviceDetailsViewState.Content)?.data?.id != oldState.data.id) {
                        return@getDeviceSystemInformation
                    }

                    // The handler gets the snapshot taken when the request began, not the Content
                    // current when the response arrives.
                    SystemInformationResponseHandler(this@DeviceDetailsViewModel, oldState)(response)
                }
            }
    }

    /**
     * Sends the id from the loaded details. On success it shows the update pop-up and then runs
     * UpdateTagsAction in a separate coroutine; an Error without a message gets a default text.
     */
    internal fun updateTags(tags: List<DeviceDetails.Tag>) {
        val deviceDetails =
            (_viewState.value as? DeviceDetailsViewState.Content)?.data ?: return

        scope.launch {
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
                    scope.launch { UpdateTagsAction(this@DeviceDetailsViewModel).invoke() }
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
        scope.launch {
            popUpController.show(PopUp(UpdateTagsErrorPopUp(message, this@DeviceDetailsViewModel)))
        }
    }

    /**
     * onActionStarted sets the busy flag before the coroutine launches, so a second tap that
     * arrives before the action runs is already rejected by tryAction.
     */
    internal fun updateDeviceInformation() {
        val content =
            _viewState.value as? DeviceDetailsViewState.Content ?: return
        tryAction {
            deviceActionHandler.onActionStarted("Starting action")

            scope.launch {
                UpdateDeviceInformationAction(this@DeviceDetailsViewModel, content).invoke()
            }
        }
    }

    /**
     * Only shows the confirmation alert with the current Content; nothing here marks an action
     * started, so the flag stays clear until the alert's own code sets it.
     */
    internal fun _rebootDevice() {
        val content =
            _viewState.value as? DeviceDetailsViewState.Content ?: return

        tryAction {
            alert.show(Alert(RebootDeviceAlert(this@DeviceDetailsViewModel, content)))
        }
    }

    fun onNavigateBack() = delegate.onBack()

    /**
     * Uses the constructor deviceId, so it works even without Content.
     */
    internal fun _setPeriodicBackupPeriod() {
        delegate.onPeriodicBackups(deviceId)
    }

    /**
     * The callback updates only the manual location of whatever Content is current when it fires,
     * keeping other changes made since. A null result sets manual to null. If the copy equals the
     * current state, StateFlow emits nothing, and the top actions are not rebuilt.
     */
    fun onLocation() {
        val deviceDetails =
            (_viewState.value as? DeviceDetailsViewState.Content)?.data ?: return
        delegate.onLocation(deviceDetails) { lng: LatLng? ->
            _viewState.update { state ->
                when (state) {
                    is DeviceDetailsViewState.Content ->
                        state.copy(
                            data = state.data.copy(locations = state.data.locations.copy(manual = lng)),
                        )
                    else -> state
                }
            }
        }
    }

    /**
     * The Content snapshot is taken before tryAction, and the export runs in its own coroutine
     * with that snapshot even if the state changes later. No onActionStarted call here, so the
     * export blocks other actions only if its own code sets the flag.
     */
    internal fun _exportBackup() {
        val content =
            _viewState.value as? DeviceDetailsViewState.Content ?: return
        tryAction {
            scope.launch {
                runBackupExport(content)
            }
        }
    }

    /**
     * Same gate and snapshot rule as _exportBackup, for the events log.
     */
    internal fun _exportEventsLog() {
        val content =
            _viewState.value as? DeviceDetailsViewState.Content ?: return
        tryAction {
            scope.launch {
                runExportEventsLog(content)
            }
        }
    }

    internal fun _exportTroubleshoot() {
        val content =
            _viewState.value as? DeviceDetailsViewState.Content ?: return
        tryAction {
            scope.launch {
                runExportTroubleshoot(content)
            }
        }
    }

    /**
     * The delegate calls back only after its own edit succeeds; the view model then shows the
     * success pop-up and runs EditNameRefresh.
     */
    fun onEditName() {
        val deviceDetails =
            (_viewState.value as? DeviceDetailsViewState.Content)?.data ?: return

        delegate.onEditName(deviceDetails) {
            successfulUpdatePopUp()

            scope.launch {
                EditNameRefresh(this@DeviceDetailsViewModel).invoke()
            }
        }
    }

    /**
     * Mirrors onEditName for the description, with EditDescriptionRefresh.
     */
    fun onEditDescription() {
        val deviceDetails =
            (_viewState.value as? DeviceDetailsViewState.Content)?.data ?: return

        delegate.onEditDescription(deviceDetails) {
            successfulUpdatePopUp()
            scope.launch {
                EditDescriptionRefresh(this@DeviceDetailsViewModel).invoke()
            }
        }
    }

    /**
     * Nothing opens when tags are null. List equality is order-sensitive, so a result of [b, a]
     * against [a, b] counts as a change and is sent.
     */
    fun onManageTags() {
        val deviceDetails =
            (_viewState.value as? DeviceDetailsViewState.Content)?.data ?: return
        val tags = deviceDetails.tags ?: return

        delegate.onManageTags(tags) { newTags ->
            if (newTags != tags) {
                updateTags(newTags)
            }
        }
    }

    /**
     * Joins warning texts with a blank line between them, e.g. "A" and "B" become "A\n\nB"; null
     * warnings show no alert, but an empty map still reaches explanationAlert.
     */
    fun onExplainWarnings() {
        (_viewState.value as? DeviceDetailsViewState.Content)
            ?.data
            ?.warnings
            ?.values
            ?.joinToString(separator = "\n\n")
            ?.let(::explanationAlert)
    }

    /**
     * Goes through actionsDelegate, so it uses the same handler as the matching entry in the
     * device actions list.
     */
    fun onManagementService() = actionsDelegate.onManageServices.onClick()

    fun onMonitoringParams() = actionsDelegate.onSetMonitoringUpdatePeriod.onClick()

    fun onDevicePorts() = delegate.onDevicePorts()

    /**
     * Allows only one device action at a time. While the handler reports an action running, the
     * attempt is dropped, not queued, and an alert explains why. The flag is set in
     * onActionStarted and cleared only on success or failure, so a Pending response leaves it
     * set.
     */
    private fun tryAction(action: () -> Unit) {
        if (deviceActionHandler.isPerformingAction) {
            alert.show(Alert(AlreadyBusyAlertConfig))
            return
        }

        action()
    }

    private fun showErrorPopUp(message: String) {
        scope.launch {
            popUpController.show(PopUp(ErrorPopUpConfig(message, this@DeviceDetailsViewModel)))
        }
    }

    private fun successfulUpdatePopUp() {
        scope.launch {
            popUpController.show(PopUp(SuccessfulUpdatePopUpConfig(this@DeviceDetailsViewModel)))
        }
    }

    override fun onClear() {
        super.onClear()
    }

    fun onDeviceMetrics() = delegate.onDeviceMetrics()

    fun onDataUsage() = delegate.onDataUsage()

    /**
     * Builds the categorized list from the current features each time, so it reflects the last
     * loaded details.
     */
    fun onDeviceActions() {
        val deviceDetails =
            (_viewState.value as? DeviceDetailsViewState.Content)?.data ?: return
        delegate.onDeviceActions(deviceDetails, deviceDetails.features.toCategorizedActions(actionsDelegate))
    }

    fun onDynamicDNS() = delegate.onDynamicDNS()

    fun onWiFi() = delegate.onWiFi()

    fun onEvents() = delegate.onEvents()

    /**
     * Passes the id from the loaded details to the confirmation alert; the action itself runs only
     * from the alert.
     */
    internal fun unregisterDevice() {
        val id =
            (_viewState.value as? DeviceDetailsViewState.Content)?.data?.id ?: return

        tryAction {
            alert.show(Alert(UnregisterDeviceAlert(this@DeviceDetailsViewModel, id)))
        }
    }

    internal fun resetDevice() {
        val id =
            (_viewState.value as? DeviceDetailsViewState.Content)?.data?.id ?: return

        tryAction {
            alert.show(Alert(ResetDeviceAlert(this@DeviceDetailsViewModel, id)))
        }
    }

    /**
     * Called directly, not in a coroutine, so the DownloadFile invocation used here is not
     * suspending.
     */
    internal fun _downloadFile(
        fileId: Int,
        fileName: String,
    ) {
        downloadFile(fileId, fileName)
    }

    fun onSIMCardDetails(sim: DeviceDetails.SIM.Active) = delegate.onSIMCardDetails(sim)

    fun onEthernetPortDetails(port: DeviceSystemInformation.Port.Active) = delegate.onEthernetPortDetails(port)

    /**
     * Shown through popUpController, not through the device-action pop-up.
     */
    internal fun _deviceUpdatedSuccessfullyPopUp() {
        scope.launch {
            popUpController.show(PopUp(SuccessPopUp(this@DeviceDetailsViewModel)))
        }
    }

    private fun explanationAlert(message: String) {
        alert.show(Alert(ExplanationAlert(message)))
    }

    /**
     * Inner so it can launch on the view model's scope. Expected order per action:
     * onActionStarted, any number of onActionPending, then onActionSuccess or onActionFailed.
     */
    inner class DeviceActionHandler {
        internal val _popUp = MutableStateFlow<PopUp?>(null)
        val popUp = _popUp.asStateFlow()

        /**
         * A plain field, not a flow; only tryAction reads it, through isPerformingAction.
         */
        private var _isPerformingAction = false
        val isPerformingAction: Boolean
            get() = _isPerformingAction
        private var countDownJob: Job? = null

        /**
         * Order matters: the busy flag is set first, a pending success job from the previous
         * action is cancelled, then the pop-up is replaced.
         */
        fun onActionStarted(message: String) {
            _isPerformingAction = true

            countDownJob?.cancel()
            countDownJob = null

            // clear old pop up so it will show new pop up
            _popUp.value = null
            _popUp.value =
                PopUp {
                    this.message = message
                }
        }

        /**
         * Mutates the current pop-up in place and is a no-op when none is shown; the flow itself
         * emits nothing, so the change reaches the UI only through the PopUp object.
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
            // success from overwriting the newer action's pop up. If no pop up was started,
            // nothing is shown.
            countDownJob =
                scope.launch {
                    showSuccessPopUp(action, message)
                }
        }

        /**
         * Turns the same pop-up into an error whose dismissal clears it; with no pop-up shown,
         * only the busy flag is cleared.
         */
        fun onActionFailed(message: String) {
            _isPerformingAction = false

            _popUp.value?.apply {
                this.type = PopUp.Type.ERROR
                this.message = message
                this.onDismiss = { _popUp.value = null }
            }
        }
    }

    /**
     * Yields at most four actions in a fixed order (Web UI, CLI, update information, location),
     * taking the first feature of each type. For example, features holding LOCATION and CLI give
     * [CLI, LOCATION].
     */
    internal fun DeviceDetails.getTopActions(): List<DeviceFeatureAction> =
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
     * One placeholder per port, named from 1: portsCount 3 gives "1", "2", "3"; a count of zero or
     * below gives an empty list.
     */
    internal val DeviceDetails.expectedPorts: List<ExpectedDevicePort>
        get() = (0 until portsCount).map { ExpectedDevicePort(name = "${it + 1}") }
}
