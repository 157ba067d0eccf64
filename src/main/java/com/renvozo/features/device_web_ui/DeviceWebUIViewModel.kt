/*
 * Backs a screen that lists, creates, removes and reconnects the Web UI access links of one
 * device. It calls the use cases with deviceId, stores their results in _viewState, and reports
 * outcomes through pop-ups or confirmation alerts. The list loads once at construction and again
 * on retry, refresh or a successful generation. Each reload keeps the existing WebUILinkModel
 * objects, matched by id, so their loading and active flags survive. The host handles navigation,
 * opening URLs and the per-link action menu through Delegate.
 */
package com.renvozo.features.device_web_ui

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

class DeviceWebUIViewModel(
    private val deviceId: Int,
    private val getDeviceWebUILinks: GetDeviceWebUILinks,
    private val generateDeviceWebUILink: GenerateDeviceWebUILink,
    private val deleteDeviceWebUILink: DeleteDeviceWebUILink,
    private val restartConnection: RestartConnection,
    private val popUpController: PopUpController,
    private val alert: Alert.Coordinator,
    private val delegate: Delegate,
) : ViewModel() {
    /// Private

    private val dateTimeFormatter = DateTimeFormatter.shared

    /**
     * Starts as Loading. getLinks sets it to Content, Empty or Error, and onRemove can change
     * Content to Empty.
     */
    private val _viewState = MutableStateFlow<DeviceWebUIViewState>(DeviceWebUIViewState.Loading)
    val viewState = _viewState.asStateFlow()
    /**
     * True from the launch of a generate request until its callback runs. onGenerate ignores taps
     * while it is set.
     */
    private val _isGenerating = MutableStateFlow(value = false)
    val isGenerating = _isGenerating.asStateFlow()
    /**
     * Besides blocking overlapping refreshes, this flag decides in getLinks whether a load error
     * becomes a pop-up or the Error screen.
     */
    private val _isRefreshing = MutableStateFlow(value = false)
    val isRefreshing = _isRefreshing.asStateFlow()

    val popUp = popUpController.popUp

    // Generate link

    private val _durationUntilField = MutableStateFlow("")
    /**
     * Holds the chosen expiry as text, formatted "yyyy-MM-dd HH:mm" in the local time zone by
     * updateDurationField.
     */
    val durationUntilField = _durationUntilField.asStateFlow()
    private val _durationUntilFieldError = MutableStateFlow<String?>(null)
    val durationUntilFieldError = _durationUntilFieldError.asStateFlow()
    /**
     * Epoch milliseconds of the chosen expiry time. Only init and onDurationUntilSelected write
     * it.
     */
    val selectedDurationUntilMillis get() = _selectedDurationUntilMillis
    private var _selectedDurationUntilMillis: Long = 0

    /**
     * Recomputed on every read, so the lower bound moves with the clock. onGenerate uses it to
     * require an expiry at least one minute ahead.
     */
    val minTimeMillis get() = Clock.System.now().plus(value = 1, DateTimeUnit.MINUTE).toEpochMilliseconds()
    /**
     * Five calendar years from now, added in the system default zone, recomputed on every read.
     */
    val maxTimeMillis get() = Clock.System.now().plus(period = DateTimePeriod(years = 5), TimeZone.currentSystemDefault()).toEpochMilliseconds()

    /// Init

    init {
        // set default to 30 minutes from now
        _selectedDurationUntilMillis = Clock.System.now().plus(value = 30, DateTimeUnit.MINUTE).toEpochMilliseconds()
        // Fills the text field before the user picks anything.
        updateDurationField(_selectedDurationUntilMillis)

        // Starts the first load, which shows Loading until the use case answers.
        getLinksInitially()
    }

    /// Public

    fun onBack() {
        delegate.onBack()
    }

    fun onOpen(link: WebUILinkModel) {
        // Adds an http scheme to the stored url. The link from a generate response is passed on
        // unchanged.
        delegate.onOpenLink("http://${link.state.value.url}")
    }

    fun onRemove(link: WebUILinkModel) {
        // A local function so the Confirm button's click handler can run it with this link.
        fun remove() {
            scope.launch {
                // Marks the link busy, and onActions ignores busy links until the request ends.
                link.setLoading(true)
                deleteDeviceWebUILink(link.id) { result: DeleteDeviceWebUILink.Result ->
                    when (result) {
                        is DeleteDeviceWebUILink.Result.Success -> {
                            // find and update state, if empty replace with the empty state
                            val contentState = _viewState.value as? DeviceWebUIViewState.Content
                            // If the screen is no longer showing Content, the list is left as it
                            // is.
                            if (contentState != null) {
                                // Drops the link by id. Removing the last one shows the same Empty
                                // message that an empty load shows.
                                val links = contentState.links.filter { it.id != link.id }
                                _viewState.update {
                                    if (links.isEmpty()) {
                                        emptyViewState()
                                    } else {
                                        contentState.copy(links = links)
                                    }
                                }
                            }

                            scope.launch {
                                showSuccessPopUp(result.message ?: "Link removed successfully.")
                            }
                        }
                        is DeleteDeviceWebUILink.Result.Error -> {
                            // Only the error path clears loading, because on success the model
                            // leaves the list.
                            link.setLoading(false)
                            showErrorPopUp(result.message ?: "Unable to remove link, please try again.")
                        }
                    }
                }
            }
        }

        val alert = Alert {
            title = "Remove generated link?"
            buttons = listOf(
                Alert.Button.Cancel("Cancel"),
                Alert.Button {
                    title = "Confirm"
                    event = Alert.Button.Event.DESTRUCTIVE
                    onClick = { remove() }
                },
            )
        }

        // Nothing is deleted unless the user presses Confirm in this alert.
        this.alert.show(alert)
    }

    fun onExplainInactivityWarning(link: WebUILinkModel) {
        val state = link.state.value
        // Active links have no warning to explain, so the alert is skipped.
        if (state.active) return

        val alert = Alert {
            title = "Notice"
            message = "Connection is not active anymore. To continue using this access link you need to restore the connection by clicking on the reconnect button."
            buttons = listOf(
                Alert.Button.Cancel(onClick = {}),
                Alert.Button {
                    title = "Reconnect"
                    onClick = { reconnect(link) }
                },
            )
        }

        this.alert.show(alert)
    }

    fun onActions(link: WebUILinkModel) {
        // Busy links get no action menu. Reconnect is offered only when the link is inactive.
        val state = link.state.value.takeUnless { it.loading } ?: return
        delegate.onActions(
            url = state.url,
            onOpenLink = { onOpen(link) },
            canReconnect = !state.active,
            onReconnect = { reconnect(link) },
            onRemove = { onRemove(link) },
        )
    }

    fun onRetry() {
        getLinksInitially()
    }

    /**
     * Kept so onRefreshIOS can wait for the refresh it started.
     */
    private var refreshJob: Job? = null

    fun onRefresh() {
        // A second refresh is dropped while one runs, including the one that onGenerate triggers
        // after a success.
        if (_isRefreshing.value) return
        refreshJob = scope.launch {
            _isRefreshing.value = true
            getLinks()
            _isRefreshing.value = false
        }
    }

    /**
     * Suspends until the refresh ends, so a caller can await it. If a refresh was already running,
     * onRefresh returns early and this waits on that refresh's job.
     */
    suspend fun onRefreshIOS() {
        onRefresh()
        refreshJob?.join()
    }

    fun onDurationUntilSelected(untilMillis: Long) {
        _selectedDurationUntilMillis = untilMillis
        updateDurationField(untilMillis)
    }

    fun onGenerate() {
        if (_isGenerating.value) return

        // Clears the previous validation error before checking again.
        _durationUntilFieldError.value = null

        // Example: the default expiry of now plus 30 minutes passes until about 29 minutes have
        // gone by, and then it falls under the one-minute minimum.
        if (_selectedDurationUntilMillis < minTimeMillis) {
            _durationUntilFieldError.value = "Invalid duration."
            return
        }

        // Integer division drops the milliseconds. Example: an expiry 30 minutes ahead gives about
        // 1800 seconds. Five years is about 158 million seconds, which fits in an Int.
        val durationInSeconds = (_selectedDurationUntilMillis / 1000 - Clock.System.now().epochSeconds).toInt()

        scope.launch {
            _isGenerating.value = true
            // The callback clears _isGenerating before either outcome runs, so failures also
            // re-enable the button.
            generateDeviceWebUILink(deviceId, durationInSeconds) { response ->
                _isGenerating.value = false
                when (response) {
                    is GenerateDeviceWebUILink.Response.Success -> {
                        // Reloads the list so the new link appears. The alert shows visualLink,
                        // but Open passes response.link to the delegate.
                        onRefresh()
                        val alert = Alert {
                            title = "Generated link"
                            message = response.visualLink
                            buttons = listOf(
                                Alert.Button.Cancel("Close"),
                                Alert.Button {
                                    title = "Open"
                                    onClick = { delegate.onOpenLink(response.link) }
                                },
                            )
                        }
                        this@DeviceWebUIViewModel.alert.show(alert)
                    }
                    is GenerateDeviceWebUILink.Response.Error -> {
                        showErrorPopUp(message = response.message ?: "Unable to generate link, please try again.")
                    }
                }
            }
        }
    }

    /// Private

    /**
     * Restarts the connection of an inactive link and marks the link active again on success.
     */
    private fun reconnect(link: WebUILinkModel) {
        val state = link.state.value
        // Same guard as onExplainInactivityWarning: only inactive links are restarted.
        if (state.active) return

        scope.launch {
            link.setLoading(true)
            // The connection is addressed by the link's url, not its id.
            restartConnection(state.url) { result: RestartConnection.Completion ->
                link.setLoading(false)
                when (result) {
                    RestartConnection.Completion.Success -> {
                        link.setActive(true)
                        showSuccessPopUp("Link reconnected successfully.")
                    }

                    is RestartConnection.Completion.Error -> {
                        showErrorPopUp(message = result.message ?: "Unable to reconnect, please try again.")
                    }

                    is RestartConnection.Completion.InsufficientPermissions -> {
                        // This result always carries a message, so no default text is needed.
                        showErrorPopUp(message = result.message)
                    }
                }
            }
        }
    }

    private fun updateDurationField(timeMillis: Long) {
        // The formatter takes epoch seconds, so the milliseconds are dropped first.
        _durationUntilField.value = dateTimeFormatter.stringLocalTimezone(
            (timeMillis / 1000),
            "yyyy-MM-dd HH:mm",
        )
    }

    private fun getLinksInitially() {
        scope.launch {
            // Unlike onRefresh, this replaces the list with Loading until the response arrives.
            _viewState.value = DeviceWebUIViewState.Loading
            getLinks()
        }
    }

    private suspend fun getLinks() {
        val response = getDeviceWebUILinks(deviceId)
        when (response) {
            is GetDeviceWebUILinks.Response.Data -> {
                // Builds the list in response order. Ids missing from the response disappear, and
                // models that already exist are updated in place instead of being recreated.
                _viewState.update { state ->
                    DeviceWebUIViewState.Content(
                        links = response.links.map { item ->
                            val existingLink = (state as? DeviceWebUIViewState.Content)?.links?.firstOrNull { it.id == item.id }
                            // On reuse, only the times and the active flag are copied. The stored
                            // url and the loading flag stay as they were.
                            existingLink?.apply {
                                receivedAtInSeconds = item.receivedAtInSeconds
                                timeLeftInSeconds = item.timeLeftInSeconds
                                setActive(item.active)
                            } ?: WebUILinkModel(
                                id = item.id,
                                url = item.url,
                                active = item.active,
                                receivedAtInSeconds = item.receivedAtInSeconds,
                                timeLeftInSeconds = item.timeLeftInSeconds,
                            )
                        },
                    )
                }
            }

            is GetDeviceWebUILinks.Response.Empty -> {
                // Replaces whatever was shown, including an old list.
                _viewState.value = emptyViewState()
            }

            is GetDeviceWebUILinks.Response.Error -> {
                // While refreshing, the current list stays and the error appears as a pop-up. The
                // initial load and retry show the Error screen, from which onRetry reloads.
                if (_isRefreshing.value) {
                    showErrorPopUp(message = response.message ?: "Unable to load Web UI links, please try again.")
                } else {
                    _viewState.value = DeviceWebUIViewState.Error(title = response.message ?: "Unable to load Web UI links, try again")
                }
            }
        }
    }

    /**
     * Shared by the empty load result and by removing the last link.
     */
    private fun emptyViewState() = DeviceWebUIViewState.Empty(
        message = "There are no generated Web UI links. Feel free to generate a new link above",
    )

    /**
     * Builds and shows the pop-up in a coroutine on scope. Its dismiss handler clears it through
     * popUpController.
     */
    private fun showErrorPopUp(message: String) {
        scope.launch {
            val status = PopUp {
                type = PopUp.Type.ERROR
                this.message = message
                onDismiss = { popUpController.dismiss() }
            }
            popUpController.show(status)
        }
    }

    /**
     * Same as showErrorPopUp apart from the SUCCESS type.
     */
    private fun showSuccessPopUp(message: String) {
        scope.launch {
            val status = PopUp {
                type = PopUp.Type.SUCCESS
                this.message = message
                onDismiss = { popUpController.dismiss() }
            }
            popUpController.show(status)
        }
    }

    /// Delegate

    interface Delegate {
        fun onBack()
        fun onOpenLink(url: String)
        /**
         * Gets the link's raw url plus callbacks that lead back into this view model, so the
         * host's menu reuses the same open, reconnect and remove flows.
         */
        fun onActions(url: String, onOpenLink: () -> Unit, canReconnect: Boolean, onReconnect: () -> Unit, onRemove: () -> Unit)
    }
}
