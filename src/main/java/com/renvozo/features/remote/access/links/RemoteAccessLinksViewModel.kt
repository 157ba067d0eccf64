/*
 * Shows, pages, creates, reconnects and removes the remote access links of one access entry. A
 * DefaultPaginator fetches pages through GetRemoteAccessLinks, and init collects its list state
 * into viewState. When links are remapped, existing RemoteAccessLinkModel objects are reused, so
 * their loading and active flags survive reloads. Link creation takes the chosen expiry timestamp,
 * requires it to be at least a minute ahead, turns it into seconds from now and then reloads the
 * list on success. Use case results come back through callbacks as alerts or pop-ups, while
 * navigation and credential prompts are passed to Delegate.
 */
package com.renvozo.features.remote.access.links

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.remote.access.core.domain.RemoteAccessProtocol
import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel
import com.renvozo.features.remote.access.links.usecase.DeleteRemoteAccessLink
import com.renvozo.features.remote.access.links.usecase.GenerateRemoteAccessLink
import com.renvozo.features.remote.access.links.usecase.GetRemoteAccessLinks
import com.renvozo.features.remote.access.links.usecase.RemoteAccessLink
import com.renvozo.libraries.loader.Reason
import com.renvozo.libraries.loader.state.ListState
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.DefaultPaginator
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.rms.features.common.domain.usecase.connection_link.RestartConnection
import com.renvozo.utils.DateTimeFormatter
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimePeriod
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus

class RemoteAccessLinksViewModel(
    val access: RemoteAccessModel,
    private val getRemoteAccessLinks: GetRemoteAccessLinks,
    private val deleteRemoteAccessLink: DeleteRemoteAccessLink,
    private val generateRemoteAccessLink: GenerateRemoteAccessLink,
    private val restartConnection: RestartConnection,
    private val delegate: Delegate,
    private val popUpController: PopUpController,
    private val alert: Alert.Coordinator,
) : ViewModel() {
    /**
     * Every page request goes through this lambda, which passes the access id and the unwrapped
     * offset and size values to the use case.
     */
    private val paginator = DefaultPaginator(30, 30) { offset, size ->
        getRemoteAccessLinks.invoke(access.id, offset.value, size.value)
    }

    private val _scrollToTop = MutableStateFlow(false)
    val scrollToTop: StateFlow<Boolean>
        get() = _scrollToTop.asStateFlow()

    private val dateTimeFormatter = DateTimeFormatter.shared

    /**
     * Stays Loading until the first paginator list state has been mapped by the collector in init.
     */
    private val _viewState = MutableStateFlow<RemoteAccessLinksViewState>(RemoteAccessLinksViewState.Loading)
    val viewState = _viewState.asStateFlow()

    /**
     * Blocks a second generation while one is in flight; it is set true inside the launched
     * coroutine and reset in the use case callback on both outcomes.
     */
    private val _isGenerating = MutableStateFlow(false)
    val isGenerating = _isGenerating.asStateFlow()

    val refreshState: StateFlow<RefreshState>
        get() = paginator.refreshState
    val paginatorState: StateFlow<PaginatorState>
        get() = paginator.state
    val endReached: StateFlow<Boolean>
        get() = paginator.endReached

    val popUp = popUpController.popUp

    /**
     * Formatted form of the selected expiry; it stays empty only until init writes the default
     * value.
     */
    private val _durationUntilField = MutableStateFlow("")
    val durationUntilField = _durationUntilField.asStateFlow()
    private val _durationUntilFieldError = MutableStateFlow<String?>(null)
    val durationUntilFieldError = _durationUntilFieldError.asStateFlow()
    /**
     * Chosen expiry as epoch milliseconds; init sets it to now plus 30 minutes, and
     * onDurationUntilSelected overwrites it without validation.
     */
    private var _selectedDurationUntilMillis = 0L

    val selectedDurationUntilMillis: Long
        get() {
            return _selectedDurationUntilMillis
        }

    /**
     * Recomputed on every read, so the check in generate compares against the clock at that
     * moment, one minute ahead.
     */
    val minTimeMillis: Long
        get() = Clock.System.now().plus(1, DateTimeUnit.MINUTE).toEpochMilliseconds()

    /**
     * Adds five calendar years in the system time zone, so calendar arithmetic decides the exact
     * span, not a fixed number of milliseconds.
     */
    val maxTimeMillis: Long
        get() = Clock.System.now().plus(
            DateTimePeriod(years=5),
            TimeZone.currentSystemDefault()
        ).toEpochMilliseconds()

    fun onBack() {
        delegate.onBack()
    }

    private fun updateDurationField(untilMillis: Long) {
        // The formatter is given seconds, so the milliseconds are divided by 1000; for example
        // 90_500 ms becomes 90 s.
        _durationUntilField.value = dateTimeFormatter.stringLocalTimezone(
            untilMillis.div(1000),
            "yyyy-MM-dd HH:mm"
        )
    }

    fun onExplainInactivityWarning(link: RemoteAccessLinkModel) {
        // Only inactive links get the notice and Reconnect option; for an active link nothing is
        // shown.
        if (link.state.value.active) return

        alert.show(Alert {
            title = "Notice"
            message = "Connection is not active anymore. To continue using this access link you need to restore the connection by clicking on the reconnect button."
            buttons = listOf(
                Alert.Button.Cancel {},
                Alert.Button {
                    title = "Reconnect"
                    onClick = { _reconnect(link) }
                }
            )
        })
    }

    private fun _reconnect(link: RemoteAccessLinkModel) {
        val value = link.state.value
        // State is read again here because the Reconnect button may be pressed after the link
        // became active by other means.
        if (value.active) return

        scope.launch {
            // Loading is cleared in the callback whatever the result, but only Success marks the
            // link active.
            link.setLoading(true)
            restartConnection(value.url) { result ->
                link.setLoading(false)
                when (result) {
                    is RestartConnection.Completion.Success -> {
                        link.setActive(true)
                        showSuccessPopUp("Link reconnected successfully.")
                    }
                    is RestartConnection.Completion.Error ->
                        showErrorPopUp(result.message ?: "Unable to reconnect, please try again.")
                    is RestartConnection.Completion.InsufficientPermissions ->
                        showErrorPopUp(result.message)
                }
            }
        }
    }

    fun onActions(link: RemoteAccessLinkModel) {
        // Taps are ignored while a reconnect or delete is running for this link; canReconnect is
        // passed as the inverse of active.
        val state = link.state.value.takeUnless { it.loading } ?: return

        delegate.onActions(
            state.url,
            { _onOpen(link) },
            !state.active,
            { _reconnect(link) },
            { onRemove(link) },
        )
    }

    fun onRetry() {
        scope.launch {
            paginator.retry()
        }
    }

    fun onLoadNextPage() {
        scope.launch {
            paginator.loadNextItems()
        }
    }

    fun onRefresh() {
        scope.launch {
            paginator.refresh()
        }
    }

    // Suspending variant of onRefresh for iOS callers
    suspend fun onRefreshIOS() {
        // Awaiting the async keeps the caller suspended until the refresh finishes, while the work
        // still runs in the view model scope.
        scope.async { paginator.refresh() }.await()
    }

    fun onDurationUntilSelected(untilMillis: Long) {
        _selectedDurationUntilMillis = untilMillis
        updateDurationField(untilMillis)
    }

    fun onClickLink(link: RemoteAccessLinkModel) {
        _onOpen(link)
    }

    private fun _onOpen(link: RemoteAccessLinkModel) {
        delegate.onOpenUrl("http://" + link.state.value.url)
    }

    fun onRemove(link: RemoteAccessLinkModel) {
        // Only asks for confirmation; the delete itself starts from the Confirm button.
        alert.show(
            Alert {
                title = "Remove generated link?"
                buttons = listOf(
                    Alert.Button.Cancel("Cancel"),
                    Alert.Button {
                        title = "Confirm"
                        event = Alert.Button.Event.DESTRUCTIVE
                        this.onClick = { _remove(link) }
                    }
                )
            }
        )
    }

    private fun _remove(link: RemoteAccessLinkModel) {
        scope.launch {
            link.setLoading(true)
            deleteRemoteAccessLink.invoke(link.id) { result ->
                when (result) {
                    is DeleteRemoteAccessLink.Result.Success -> {
                        // On success the loading flag is left set because the item leaves the
                        // list. The item is found by id in the current Data page; if the list is
                        // not Data or the id is missing, only the pop-up appears.
                        val value = paginator.listState.value
                        if (value is ListState.Data) {
                            value.data
                                ?.find { it.id == link.id }
                                ?.let { paginator.onItemRemoved(it) }
                        }

                        showSuccessPopUp(result.message ?: "Link removed successfully.")
                    }
                    is DeleteRemoteAccessLink.Result.Error -> {
                        // On failure the link stays in the list, so its loading flag must be
                        // cleared to allow new actions.
                        link.setLoading(false)
                        showErrorPopUp(result.message ?: "Unable to remove link, please try again.")
                    }
                }
            }
        }
    }

    fun onGenerate() {
        if (_isGenerating.value) return
        val value = access.state.value
        // With network level authentication, credentials come from the delegate, and its
        // completion calls generate; a username is requested for every protocol except VNC.
        val requireAuthentication = access.state.value.networkLevelAuthentication
        if (requireAuthentication) {
            delegate.onAuthenticationRequested(value.protocol != RemoteAccessProtocol.VNC) {
                username, password ->
                generate(GenerateRemoteAccessLink.Authentication(username, password))
            }
        } else {
            generate()
        }
    }

    private fun generate(authentication: GenerateRemoteAccessLink.Authentication? = null) {
        // Checked again because the delegate completion may arrive while another generation is
        // already running.
        if (_isGenerating.value) return
        _durationUntilFieldError.value = null

        // For example, an expiry 30 seconds from now is below minTimeMillis and only sets the
        // field error.
        if (selectedDurationUntilMillis < minTimeMillis) {
            _durationUntilFieldError.value = "Invalid duration."
            return
        }

        // Seconds from now until the expiry; an expiry 30 minutes ahead gives about 1800.
        val durationInSeconds = (selectedDurationUntilMillis / 1000 - Clock.System.now().epochSeconds).toInt()

        scope.launch {
            _isGenerating.value = true
            generateRemoteAccessLink.invoke(
                access.id,
                durationInSeconds,
                authentication,
            ) { result ->
                _isGenerating.value = false
                when (result) {
                    is GenerateRemoteAccessLink.Result.Success -> {
                        alert.show(
                            Alert {
                                title = "Generated link"
                                message = result.visualLink
                                buttons = listOf(
                                    Alert.Button.Cancel("Close"),
                                    Alert.Button {
                                        title = "Open"
                                        onClick = {
                                            this@RemoteAccessLinksViewModel.delegate.onOpenUrl(result.link)
                                        }
                                    }
                                )
                            }
                        )

                        // Reloads from the first page so the new link appears in the list.
                        scope.launch { paginator.loadInitially() }
                    }
                    is GenerateRemoteAccessLink.Result.Error -> {
                        showErrorPopUp(result.message ?: "Unable to generate link, please try again.")
                    }
                }
            }
        }
    }

    private fun toLinksState(state: ListState<RemoteAccessLink>): RemoteAccessLinksViewState =
        when (state) {
            is ListState.Data -> {
                val data = state.data
                // Each fetched link updates the matching model already on screen if there is one;
                // otherwise a new model is built from the fetched values.
                RemoteAccessLinksViewState.Content(
                    data.map { link ->
                        lookForAndUpdate(_viewState.value, link)
                            ?: RemoteAccessLinkModel(
                                id = link.id,
                                url = link.url,
                                active = link.active,
                                receivedAtInSeconds = link.receivedAtInSeconds,
                                timeLeftInSeconds = link.timeLeftInSeconds,
                            )
                    },
                    state.total,
                    state.isFirstPage
                )
            }
            is ListState.Error -> {
                // Permission failures show the server message, and any other error shows a fixed
                // text.
                val message = when (val reason = state.reason) {
                    is Reason.Error -> "Unable to load access links, try again"
                    is Reason.InsufficientPermissions -> reason.message
                }
                RemoteAccessLinksViewState.Error(message)
            }
            is ListState.Empty ->
                RemoteAccessLinksViewState.Empty("There are no access links. Feel free to generate a new link above")
            is ListState.Loading -> RemoteAccessLinksViewState.Loading
        }

    /**
     * Returns null when the current state is not Content or no model has this id. Otherwise it
     * changes the existing model in place and returns it, so UI bound to that object sees the new
     * values.
     */
    private fun lookForAndUpdate(viewState: RemoteAccessLinksViewState, link: RemoteAccessLink): RemoteAccessLinkModel? =
        if (viewState !is RemoteAccessLinksViewState.Content) null
        else viewState.data?.firstOrNull { it.id == link.id }?.also {
            it.apply {
                setReceivedAtInSeconds(link.receivedAtInSeconds)
                setTimeLeftInSeconds(link.timeLeftInSeconds)
                setActive(link.active)
            }
        }

    private fun showSuccessPopUp(message: String) {
        // Launched on the view model scope so that it can be called directly from use case
        // callbacks; dismissing closes the pop-up through the same controller.
        scope.launch {
            popUpController.show(
                PopUp {
                    type = PopUp.Type.SUCCESS
                    this.message = message
                    onDismiss = { popUpController.dismiss() }
                }
            )
        }
    }

    private fun showErrorPopUp(message: String) {
        scope.launch {
            popUpController.show(
                PopUp {
                    type = PopUp.Type.ERROR
                    this.message = message
                    onDismiss = { popUpController.dismiss() }
                }
            )
        }
    }

    /**
     * UI side hooks; the view model never navigates or collects credentials itself.
     */
    interface Delegate {
        fun onOpenUrl(url: String)
        fun onBack()
        /**
         * username may be null, which fits prompts shown with requireUsername false.
         */
        fun onAuthenticationRequested(requireUsername: Boolean, completion: (username: String?, password: String) -> Unit)
        /**
         * The callbacks run the same open, reconnect and remove paths as the view model's own
         * handlers.
         */
        fun onActions(
            url: String,
            onOpenLink: () -> Unit,
            canReconnect: Boolean,
            onReconnect: () -> Unit,
            onRemove: () -> Unit
        )
    }

    /**
     * This init block comes after all property initializers in the class body, so the paginator
     * and flows already exist when it runs.
     */
    init {
        // The default expiry is 30 minutes ahead and is stored and formatted together.
        updateDurationField((Clock.System.now().plus(30, DateTimeUnit.MINUTE).toEpochMilliseconds()).also {
            _selectedDurationUntilMillis = it
        })

        scope.launch {
            paginator.loadInitially()
        }
        scope.launch {
            // Every list state emission, including reloads after generate or remove, is turned
            // into a new viewState.
            paginator.listState.collect {
                _viewState.value = toLinksState(it)
            }
        }

        scope.launch {
            paginator.refreshState.collect {
                // A failed refresh only shows a pop-up; list content comes from listState and is
                // not replaced here.
                if (it is RefreshState.Error) {
                    val message = when (val reason = it.reason) {
                        is Reason.Error -> "Unable to load access links, please try again."
                        is Reason.InsufficientPermissions -> reason.message
                    }
                    showErrorPopUp(message)
                }
            }
        }
    }
}
