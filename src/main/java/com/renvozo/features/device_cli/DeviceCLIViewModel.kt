/*
 * Drives a screen listing a device's CLI access links: loading, refreshing, generating,
 * reconnecting and removing them, with results exposed as StateFlows. Construction fills the
 * expiry field and starts the first load. getLinks turns each use case response into a view state
 * and keeps existing CLILinkModel instances for ids it already holds. Generation checks the
 * selected expiry, sends the remaining seconds and then refreshes. Removal and reconnection go
 * through a confirmation alert, set the link's loading flag and report results through
 * PopUpController pop-ups, while navigation goes to the Delegate.
 */
package com.renvozo.features.device_cli

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.rms.features.common.domain.usecase.connection_link.RestartConnection
import com.renvozo.utils.DateTimeFormatter
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimePeriod
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus

class DeviceCLIViewModel(
    private val deviceId: Int,
    private val getDeviceCLILinks: GetDeviceCLILinks,
    private val generateDeviceCLILink: GenerateDeviceCLILink,
    private val deleteDeviceCLILink: DeleteDeviceCLILink,
    private val restartConnection: RestartConnection,
    private val popUpController: PopUpController,
    private val alert: Alert.Coordinator,
    private val delegate: Delegate
) : ViewModel() {

    private val dateTimeFormatter = DateTimeFormatter.shared

    private val _viewState: MutableStateFlow<DeviceCLIViewState> = MutableStateFlow(DeviceCLIViewState.Loading)
    val viewState: StateFlow<DeviceCLIViewState> = _viewState.asStateFlow()

    private val _isGenerating: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isGenerating: StateFlow<Boolean> = _isGenerating.asStateFlow()

    private val _isRefreshing: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    val popUp: StateFlow<PopUp?> = popUpController.popUp

    private val _durationUntilField: MutableStateFlow<String> = MutableStateFlow("")
    val durationUntilField: StateFlow<String> = _durationUntilField.asStateFlow()

    private val _durationUntilFieldError: MutableStateFlow<String?> = MutableStateFlow(null)
    val durationUntilFieldError: StateFlow<String?> = _durationUntilFieldError.asStateFlow()

    /**
     * Defaults to 30 minutes after the view model is created; onDurationUntilSelected overwrites
     * it.
     */
    private var _selectedDurationUntilMillis = Clock.System.now().plus(30, DateTimeUnit.MINUTE).toEpochMilliseconds()
    val selectedDurationUntilMillis: Long get() = _selectedDurationUntilMillis

    /**
     * Recomputed on every read, so the lower bound moves forward with the clock.
     */
    val minTimeMillis: Long get() = Clock.System.now().plus(1, DateTimeUnit.MINUTE).toEpochMilliseconds()
    /**
     * Adds a five-year calendar period in the system time zone rather than a fixed number of
     * milliseconds.
     */
    val maxTimeMillis: Long get() = Clock.System.now().plus(DateTimePeriod(years = 5), TimeZone.currentSystemDefault())
        .toEpochMilliseconds()

    init {
        updateDurationField(_selectedDurationUntilMillis)
        getLinksInitially()
    }

    fun onBack() {
        delegate.onBack()
    }

    fun onOpen(link: CLILinkModel) = delegate.onOpenLink("http://" + link.state.value.url)

    fun onRemove(link: CLILinkModel) {
        alert.show(alert = Alert {
            title = "Remove generated link?"
            buttons = listOf(
                Alert.Button.Cancel(title = "Cancel"),
                Alert.Button {
                    title = "Confirm"
                    event = Alert.Button.Event.DESTRUCTIVE
                    onClick = { _remove(link) }
                }
            )
        })
    }

    /**
     * Loading is reset only on error, because on success the model is dropped from the list.
     */
    private fun _remove(link: CLILinkModel) {
        scope.launch {
            link.setLoading(true)
            deleteDeviceCLILink(id = link.id) { response ->
                when (response) {
                    is DeleteDeviceCLILink.Result.Success -> {
                        // If the screen is not showing Content, for example while reloading, the
                        // list is left as is but the success pop-up still shows.
                        val states = _viewState.value as? DeviceCLIViewState.Content
                        if (states != null) {
                            val updatedLinks = states.links.filter { it.id != link.id }
                            _viewState.update {
                                // For example, removing one of two links leaves a Content state
                                // with one link, while removing the last link switches to the
                                // Empty state.
                                if (updatedLinks.isEmpty()) emptyViewState() else states.copy(links = updatedLinks)
                            }
                        }
                        showSuccessPopUp(response.message ?: "Link removed successfully.")
                    }
                    is DeleteDeviceCLILink.Result.Error -> {
                        link.setLoading(false)
                        showErrorPopUp(message = response.message ?: "Unable to remove link, please try again.")
                    }
                }
            }
        }
    }

    fun onExplainInactivityWarning(link: CLILinkModel) {
        // Only links that are already active skip the notice; inactive ones get the reconnect
        // prompt.
        if (link.state.value.active == true) return
        alert.show(Alert {
            title = "Notice"
            message =
                "Connection is not active anymore. To continue using this access link you need to restore the connection by clicking on the reconnect button."
            buttons = listOf(
                Alert.Button.Cancel(onClick = {}),
                Alert.Button {
                    title = "Reconnect"
                    onClick = { _reconnect(link) }
                }
            )
        })
    }

    private fun _reconnect(link: CLILinkModel) {
        val viewLink = link.state.value
        // Rechecked because the link may have turned active between opening the alert or action
        // sheet and tapping the button.
        if (viewLink.active) return
        scope.launch {
            link.setLoading(true)
            // Every completion clears the loading flag before its result is handled.
            restartConnection(url = viewLink.url) {
                link.setLoading(false)
                when (it) {
                    RestartConnection.Completion.Success -> {
                        // Success marks the link active locally without reloading the list.
                        link.setActive(true)
                        showSuccessPopUp("Link reconnected successfully.")
                    }
                    is RestartConnection.Completion.Error -> {
                        showErrorPopUp(it.message ?: "Unable to reconnect, please try again.")
                    }
                    is RestartConnection.Completion.InsufficientPermissions -> {
                        showErrorPopUp(it.message)
                    }
                }
            }
        }
    }

    fun onActions(link: CLILinkModel) {
        // Does nothing while the link has a remove or reconnect in progress.
        val viewLink = link.state.value.takeIf { !it.loading } ?: return
        delegate.onActions(
            url = viewLink.url,
            onOpenLink = { onOpen(link) },
            canReconnect = !viewLink.active,
            onReconnect = { _reconnect(link) },
            onRemove = { onRemove(link) },
        )
    }

    fun onRetry() {
        getLinksInitially()
    }

    /**
     * Keeps the last launched refresh so onRefreshIOS can wait for it.
     */
    private var refreshJob: Job? = null

    fun onRefresh() {
        // When a refresh is already running, this returns without launching, and refreshJob still
        // points at the running job.
        if (_isRefreshing.value) return
        refreshJob = scope.launch {
            _isRefreshing.value = true
            getLinks()
            _isRefreshing.value = false
        }
    }

    /**
     * Suspending wrapper around [onRefresh]; returns once the refresh has finished.
     */
    suspend fun onRefreshIOS() {
        // When a refresh is already running, this call launches nothing, so the join below waits
        // for the running refresh.
        onRefresh()
        refreshJob?.join()
    }

    /**
     * The value is not validated here; onGenerate checks it against the current minimum.
     */
    fun onDurationUntilSelected(untilMillis: Long) {
        _selectedDurationUntilMillis = untilMillis
        updateDurationField(untilMillis)
    }

    fun onGenerate() {
        if (_isGenerating.value) return

        // Clears any earlier error so each attempt starts fresh.
        _durationUntilFieldError.value = null
        // Because the minimum is read at call time, a selection that was valid can expire. A time
        // picked 30 minutes ahead becomes invalid if generation waits about 30 minutes.
        if (_selectedDurationUntilMillis < minTimeMillis) {
            _durationUntilFieldError.value = "Invalid duration."
            return
        }

        // Whole seconds from now until the selected time. For a selection 30 minutes ahead, this
        // gives about 1800. The five-year maximum is about 157,680,000 seconds, so it fits in an
        // Int.
        val durationInSeconds = (_selectedDurationUntilMillis / 1000 - Clock.System.now().epochSeconds).toInt()
        scope.launch {
            _isGenerating.value = true
            generateDeviceCLILink(
                deviceId = deviceId,
                durationInSeconds = durationInSeconds
            ) { response ->
                _isGenerating.value = false
                when (response) {
                    is GenerateDeviceCLILink.Response.Success -> {
                        // Reloads the list so the new link appears. Because this goes through
                        // onRefresh, a load error shows as a pop-up rather than replacing the
                        // screen.
                        onRefresh()
                        alert.show(Alert {
                            title = "Generated link"
                            // The alert text shows visualLink, while the Open button opens link.
                            message = response.visualLink
                            buttons = listOf(
                                Alert.Button.Cancel(title = "Close"),
                                Alert.Button {
                                    title = "Open"
                                    onClick = { delegate.onOpenLink(response.link) }
                                }
                            )
                        })
                    }
                    is GenerateDeviceCLILink.Response.Error -> {
                        showErrorPopUp(message = response.message ?: "Unable to generate link, please try again.")
                    }
                }
            }
        }
    }

    /**
     * Converts milliseconds to seconds and formats them in the local time zone, for example
     * "2024-01-31 14:05"-style text.
     */
    private fun updateDurationField(untilMillis: Long) {
        _durationUntilField.value = dateTimeFormatter.stringLocalTimezone(
            timestamp = (untilMillis / 1000),
            pattern = "yyyy-MM-dd HH:mm"
        )
    }

    /**
     * Used by init and onRetry. Showing Loading first means a load error here becomes the full
     * Error state, not a pop-up.
     */
    private fun getLinksInitially() {
        scope.launch {
            _viewState.value = DeviceCLIViewState.Loading
            getLinks()
        }
    }

    private suspend fun getLinks() {
        when (val response = getDeviceCLILinks(deviceId)) {
            is GetDeviceCLILinks.Response.Data -> {
                // Existing models are matched by id and reused, so any state the UI holds for a
                // link keeps its identity. Unknown ids get new models, and ids missing from the
                // response are dropped.
                _viewState.update { viewState ->
                    DeviceCLIViewState.Content(links = response.links.map { link ->
                        val existing = (viewState as? DeviceCLIViewState.Content)?.links?.find { it.id == link.id }
                        // Only the received time, time left and active flag are copied into a
                        // reused model. Its url and loading flag stay as they were.
                        existing?.apply {
                            setReceivedAtInSeconds(link.receivedAtInSeconds)
                            setTimeLeftInSeconds(link.timeLeftInSeconds)
                            setActive(link.active)
                        } ?: CLILinkModel(
                            id = link.id,
                            url = link.url,
                            active = link.active,
                            receivedAtInSeconds = link.receivedAtInSeconds,
                            timeLeftInSeconds = link.timeLeftInSeconds
                        )
                    })
                }
            }
            is GetDeviceCLILinks.Response.Empty -> _viewState.value = emptyViewState()
            is GetDeviceCLILinks.Response.Error -> {
                // During a refresh, an error keeps the current content and shows a pop-up.
                // Otherwise the screen is replaced with the Error state.
                if (_isRefreshing.value) {
                    showErrorPopUp(message = response.message ?: "Unable to load links, please try again.")
                } else {
                    _viewState.value = DeviceCLIViewState.Error(
                        title = response.message ?: "Unable to load CLI links, please try again."
                    )
                }
            }
        }
    }

    /**
     * Shared by the load path and by removal of the last link.
     */
    private fun emptyViewState() = DeviceCLIViewState.Empty(
        message = "There are no generated CLI links. Feel free to generate a new link above"
    )

    /**
     * The error and success helpers differ only in pop-up type. Each pop-up dismisses itself
     * through the controller.
     */
    private fun showErrorPopUp(message: String) {
        scope.launch {
            popUpController.show(popUp = PopUp {
                type = PopUp.Type.ERROR
                this.message = message
                onDismiss = { popUpController.dismiss() }
            })
        }
    }

    private fun showSuccessPopUp(message: String) {
        scope.launch {
            popUpController.show(popUp = PopUp {
                type = PopUp.Type.SUCCESS
                this.message = message
                onDismiss = { popUpController.dismiss() }
            })
        }
    }

    /**
     * Implemented by the host for navigation. onActions receives closures already bound to one
     * link, and canReconnect is true only for inactive links.
     */
    interface Delegate {
        fun onActions(url: String, onOpenLink: () -> Unit, canReconnect: Boolean, onReconnect: () -> Unit, onRemove: () -> Unit)
        fun onBack()
        fun onOpenLink(url: String)
    }
}
