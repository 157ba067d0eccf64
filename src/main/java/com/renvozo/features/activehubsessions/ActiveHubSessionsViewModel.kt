/*
 * Loads the active sessions of one hub, keeps the full list, and exposes a filtered view of it as
 * state flows for a UI. Each load, whether from init, refresh or retry, launches a job on the
 * inherited scope. The job sets Loading and calls the use case. It then either stores the sessions
 * and applies the current tab filter, or shows Empty or Error. Tab changes filter the stored list
 * again without fetching. Navigation and opening links go out through the delegate, and pop-ups
 * come from the shared controller.
 */
package com.renvozo.features.activehubsessions

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ActiveHubSessionsViewModel(
    private val hubId: Int,
    private val getActiveSessions: GetActiveHubSessions,
    private val popUpController: PopUpController,
    private val delegate: ActiveHubSessionsDelegate,
) : ViewModel() {
    val sessionTypes: List<SessionType> = SessionType.entries

    private val _sessionType = MutableStateFlow(SessionType.ALL)
    val sessionType = _sessionType.asStateFlow()

    private var allSessions: List<ActiveSession> = emptyList()

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Loading)
    val viewState = _viewState.asStateFlow()

    private val _tabsVisible = MutableStateFlow(true)
    val tabsVisible = _tabsVisible.asStateFlow()

    val popUp: StateFlow<PopUp?> = popUpController.popUp

    init {
        init()
    }

    fun onBack() = delegate.onBack()

    fun onChangeType(type: SessionType) {
        // Picking the tab that is already selected does nothing, so any open pop-up stays and no
        // filtering runs.
        if (_sessionType.value == type) return
        popUpController.dismiss()
        _sessionType.value = type
        filterSessions()
    }

    fun onClickIP(session: ActiveSession) {
        // Sessions whose IP has no link are ignored, and nothing is opened for them.
        val link = session.ip.link ?: return
        delegate.onOpen(link)
    }

    fun onRefresh() = init()

    /**
     * Starts a reload, then suspends on the stored job until it completes, if one is stored, so
     * the caller can wait for the new data.
     */
    suspend fun refreshIOS() {
        onRefresh()
        loadJob?.join()
    }

    fun onRetry() = init()

    fun onEvent(event: Event) = when (event) {
        Event.OnPullToRefresh -> onRefresh()
        is Event.OnShowInGoogleMaps -> onClickIP(event.session)
        Event.OnFallbackButton -> onRetry()
    }

    private var loadJob: Job? = null

    private fun init() {
        // Each call starts a new job and replaces the stored reference; an earlier job is not
        // cancelled here.
        loadJob = scope.launch {
            _viewState.value = ViewState.Loading
            getSessions()
        }
    }

    private suspend fun getSessions() {
        when (val response = getActiveSessions.invoke(hubId)) {
            is GetActiveHubSessions.Response.Content -> {
                if (response.sessions.isNotEmpty()) {
                    _tabsVisible.value = true
                    allSessions = response.sessions
                    // Content with the full list is set before filtering, because filterSessions
                    // returns early while the state is Loading.
                    _viewState.value = ViewState.Content(allSessions)
                    filterSessions()
                } else {
                    // An empty result resets the tab to ALL and hides the tabs, since there is
                    // nothing to filter.
                    _sessionType.value = SessionType.ALL
                    _tabsVisible.value = false
                    allSessions = emptyList()
                    setEmptyViewState()
                }
            }
            is GetActiveHubSessions.Response.Error -> {
                _viewState.value = ViewState.Error("Unable to get active sessions, try again")
            }
            is GetActiveHubSessions.Response.InsufficientPermissions -> {
                // Permission failures show the message carried by the response instead of the
                // fixed text.
                _viewState.value = ViewState.Error(
                    title = response.message,
                )
            }
        }
    }

    private fun setEmptyViewState() {
        _viewState.value = ViewState.Empty("There are no active sessions")
    }

    private fun filterSessions() {
        // While a load is running, a tab change only records the selected type; the load applies
        // the filter once its sessions arrive.
        if (_viewState.value == ViewState.Loading) return
        val sessions = when (_sessionType.value) {
            SessionType.ALL -> allSessions
            // USERS matches both user kinds. For example, sessions of type DEVICE, RMS_USER and
            // CUSTOM_USER give two here and one under DEVICES.
            SessionType.USERS -> allSessions.filter { it.type == ActiveSession.Type.RMS_USER || it.type == ActiveSession.Type.CUSTOM_USER }
            SessionType.DEVICES -> allSessions.filter { it.type == ActiveSession.Type.DEVICE }
        }
        // When a tab's filter matches nothing, the state becomes Empty while the tabs stay
        // visible.
        if (sessions.isEmpty()) {
            setEmptyViewState()
        } else {
            _viewState.value = ViewState.Content(sessions)
        }
    }

    sealed class Event {
        data object OnPullToRefresh : Event()
        data class OnShowInGoogleMaps(val session: ActiveSession) : Event()
        data object OnFallbackButton : Event()
    }

    /**
     * Loading is the only state that blocks filtering.
     */
    sealed class ViewState {
        data object Loading : ViewState()
        data class Error(val title: String) : ViewState()
        data class Empty(val title: String) : ViewState()
        data class Content(val sessions: List<ActiveSession>) : ViewState()
    }
}
