/*
 * Drives a screen showing one hub's general information. GetHubGeneralInfo supplies the data,
 * which is published as a ViewState flow and copied into the shared Hub object so other holders of
 * that object see the fetched values. Name, description and tag edits are handed to the Delegate.
 * Its callbacks update the displayed state straight away, then trigger a refresh and a success
 * pop-up; tag edits are also saved through UpdateHubTags. The refreshing flag blocks overlapping
 * refreshes and decides whether a fetch error becomes a pop-up or an error screen.
 */
package com.renvozo.features.vpnhubs.details.general_info

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.features.vpnhubs.core.usecase.UpdateHubTags
import com.renvozo.features.vpnhubs.details.HubFetchRequestor
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * sharedHub is mutated in place by fetchInfo and by the name edit callback, so whoever else holds
 * the same instance sees those writes.
 */
class GeneralInfoViewModel(
    private val sharedHub: Hub,
    private val hubFetchRequestor: HubFetchRequestor,
    private val getGeneralInfo: GetHubGeneralInfo,
    private val updateHubTags: UpdateHubTags,
    private val popUpController: PopUpController,
    private val delegate: Delegate,
) : ViewModel() {

    /**
     * Each edit method receives a callback that the view model runs with the edited value to
     * update its state.
     */
    interface Delegate {

        fun onEditName(
            id: Int,
            currentName: String,
            onUpdated: (newName: String) -> Unit,
        )

        fun onEditDescription(
            id: Int,
            currentValue: String,
            onUpdated: (newDescription: String) -> Unit,
        )

        fun onEditTags(
            tags: List<Hub.Tag>,
            onUpdated: (tags: List<Hub.Tag>) -> Unit,
        )

        fun onActiveSessions(
            hubId: Int,
        )
    }

    /**
     * Set only inside onRefresh jobs, so the first load from init() and onRetry() always report
     * failures as ViewState.Error rather than a pop-up.
     */
    private val _refreshing: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val refreshing = _refreshing.asStateFlow()

    /**
     * Covers only the UpdateHubTags call, not the fetches.
     */
    private val _loading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    private val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.Loading)
    val viewState = _viewState.asStateFlow()

    val popUp = popUpController.popUp

    init {
        init()
        // A request is acted on and acknowledged only while content is shown; requests arriving
        // during Loading or Error are neither refreshed nor passed to onFetched.
        scope.launch {
            hubFetchRequestor
                .request
                .collect { refresh ->
                    if (refresh && _viewState.value is ViewState.Content) {
                        onRefresh()
                        // onRefresh only launches the fetch, so this acknowledgement happens
                        // before the fetch completes.
                        hubFetchRequestor.onFetched()
                    }
                }
        }
    }

    fun onEditName() {
        val viewState = _viewState.value

        if (viewState is ViewState.Content) {
            delegate.onEditName(
                id = sharedHub.id,
                currentName = viewState.info.name.value,
            ) { name ->
                sharedHub.name = Hub.Name(value = name)
                // Built from the state captured when the edit began, not from whatever _viewState
                // holds when the callback runs.
                _viewState.value = viewState.copy(
                    info = viewState.info.copy(
                        name = GeneralInfo.Name(
                            value = name,
                        ),
                    ),
                )
                // Reloads from the server so the optimistic value is replaced by the stored one.
                onRefresh()
                successfulUpdatePopUp()
            }
        }
    }

    fun onEditDescription() {
        val viewState = _viewState.value

        if (viewState is ViewState.Content) {
            delegate
                .onEditDescription(
                    id = sharedHub.id,
                    currentValue = viewState.info.description.value,
                ) { description ->
                    _viewState.value = viewState.copy(
                        info = viewState.info.copy(
                            description = GeneralInfo.Description(
                                value = description
                            )
                        )
                    )
                    onRefresh()
                    successfulUpdatePopUp()
                }
        }
    }

    fun onEditTags() {
        val viewState = _viewState.value

        if (viewState is ViewState.Content) {
            delegate.onEditTags(
                tags = viewState.info.tags,
            ) { tags ->
                if (tags == viewState.info.tags) return@onEditTags

                // The display is sorted by id, while updateHubTagsAndRefreshInfo receives the list
                // in the order the delegate returned.
                _viewState.value = viewState.copy(
                    info = viewState.info.copy(tags = tags.sortedBy { it.id }),
                )
                updateHubTagsAndRefreshInfo(newTags = tags)
            }
        }
    }

    fun onActiveSessions() {
        delegate.onActiveSessions(
            hubId = sharedHub.id,
        )
    }

    private var refreshJob: Job? = null

    fun onRefresh() {
        // A call during a running refresh is dropped, and refreshJob still points at the running
        // job, so refreshIOS waits for that one.
        if (_refreshing.value) return

        refreshJob = scope.launch {
            _refreshing.value = true
            fetchInfo()
            _refreshing.value = false
        }
    }

    /**
     * Suspends until the refresh started or already running here has finished.
     */
    suspend fun refreshIOS() {
        onRefresh()
        refreshJob?.join()
    }

    fun onRetry() {
        init()
    }

    /**
     * Not guarded by _refreshing, so a retry during a refresh runs a second fetch alongside it.
     */
    private fun init() {
        scope.launch {
            _viewState.value = ViewState.Loading
            fetchInfo()
        }
    }

    private fun updateHubTagsAndRefreshInfo(newTags: List<Hub.Tag>) {
        scope.launch {
            _loading.value = true
            val response = updateHubTags(sharedHub.id, newTags.map { it.id })
            _loading.value = false

            // Any other response kind only clears the loading flag.
            if (response is UpdateHubTags.Response.Success) {
                onRefresh()
                successfulUpdatePopUp()
            } else if (response is UpdateHubTags.Response.Error) {
                scope.launch {
                    val popUp = PopUp {
                        type = PopUp.Type.ERROR
                        // Falls back to a fixed message when the server gives none.
                        message = response.message ?: "Unable to update hub, try again."
                        onDismiss = { popUpController.dismiss() }
                    }

                    popUpController.show(popUp)
                }
            }
        }
    }

    /**
     * Insufficient permissions replace the content with an error even during a refresh, unlike
     * plain errors.
     */
    private suspend fun fetchInfo() {
        val response = getGeneralInfo(hubId = sharedHub.id)

        if (response is GetHubGeneralInfo.Response.Content) {
            _viewState.value = ViewState.Content(
                info = response.info,
            )
            // Name and description are rewrapped into Hub types, while the other fields are
            // assigned as they come.
            sharedHub.name = Hub.Name(
                value = response.info.name.value,
            )
            sharedHub.description = Hub.Description(
                value = response.info.description.value,
            )
            sharedHub.tags = response.info.tags
            sharedHub.status = response.info.status
            sharedHub.endTime = response.info.endTime
            sharedHub.notices = response.info.notices
            sharedHub.disabledBecauseExpired = response.info.disabledBecauseExpired
        } else if (response is GetHubGeneralInfo.Response.InsufficientPermissions) {
            _viewState.value = ViewState.Error(
                message = response.message,
            )
        } else if (response is GetHubGeneralInfo.Response.Error) {
            // During a refresh the existing content stays visible and the error appears only as a
            // pop-up.
            if (_refreshing.value) {
                scope.launch {
                    val popUp = PopUp {
                        type = PopUp.Type.ERROR
                        message = response.message
                            ?: "Unable to get general information, please try again"
                        onDismiss = { popUpController.dismiss() }
                    }

                    popUpController.show(popUp)
                }

                return
            }

            _viewState.value = ViewState.Error(
                message = response.message
                    ?: "Unable to get general information, please try again",
            )
        }
    }

    /**
     * The pop-up's dismiss action closes it through the same controller that shows it.
     */
    private fun successfulUpdatePopUp() {
        scope.launch {
            val popUp = PopUp {
                type = PopUp.Type.SUCCESS
                message = "Updated successfully!"
                onDismiss = { popUpController.dismiss() }
            }

            popUpController.show(popUp)
        }
    }

    /**
     * Loading appears on first load and retry, Content after a successful fetch, and Error holds
     * the message to show.
     */
    sealed class ViewState {
        data class Content(
            val info: GeneralInfo,
        ) : ViewState()

        data class Error(
            val message: String,
        ) : ViewState()

        data object Loading : ViewState()
    }
}
