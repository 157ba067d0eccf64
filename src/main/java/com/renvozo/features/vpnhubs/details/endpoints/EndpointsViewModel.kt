/*
 * Loads a hub's endpoints page by page and turns the paginator's output into view state, scroll
 * signals and pop-ups for a list screen. The paginator fetches each page through GetHubEndpoints,
 * always for the shared hub's id. The init block starts the first load and collects the
 * paginator's list and refresh flows into this model's own StateFlows. User actions either go to
 * the paginator or are handed to the Delegate, which handles name editing and link opening. After
 * the view scrolls on a true scrollToTop, it must call onScrollToTopDone to reset it.
 */
package com.renvozo.features.vpnhubs.details.endpoints

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.libraries.loader.state.ListState
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.DefaultPaginator
import com.renvozo.libraries.pagination.Offset
import com.renvozo.libraries.pagination.Paginator
import com.renvozo.libraries.pagination.Size
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import com.renvozo.libraries.loader.Reason

class EndpointsViewModel(
    private val sharedHub: Hub,
    private val getHubEndpoints: GetHubEndpoints,
    internal val popUpController: PopUpController,
    private val delegate: Delegate
) : ViewModel() {
    interface Delegate {
        fun onEditName(hubId: Int, routeId: Int, currentName: String, onUpdated: (String) -> Unit)

        fun onOpen(url: String)
    }

    /**
     * The Offset and Size values the paginator supplies are unwrapped into plain numbers for
     * getHubEndpoints.
     */
    val paginator: Paginator<HubEndpoint> = DefaultPaginator(
        15,
        15,
        { offset: Offset, size: Size ->
            getHubEndpoints(sharedHub.id, offset.value, size.value)
        }
    )

    /**
     * Stays Loading until the collector in init maps the paginator's first list state.
     */
    internal val _listState = MutableStateFlow<EndpointsViewState>(EndpointsViewState.Loading)
    val listState: StateFlow<EndpointsViewState> = _listState.asStateFlow()

    internal val _scrollToTop = MutableStateFlow(false)
    val scrollToTop: StateFlow<Boolean> get() = _scrollToTop.asStateFlow()

    val popUp = popUpController.popUp

    val paginatorState: StateFlow<PaginatorState> get() = paginator.state

    val refreshState get() = paginator.refreshState

    val endReached get() = paginator.endReached

    init {
        scope.launch {
            paginator.loadInitially()
        }

        scope.launch {
            paginator.listState.collect { state ->
                _listState.value = state.toHubEndpointsListState()

                // Only Data states change the flag, so Loading, Error and Empty keep the last
                // value.
                if (state is ListState.Data) {
                    // A first-page FETCH sets true. Appending a later page, or an update that is
                    // not a FETCH, sets false.
                    _scrollToTop.value = state.isFirstPage && state.updateType == ListState.UpdateType.FETCH
                }
            }
        }

        scope.launch {
            paginator.refreshState.collect { state ->
                when (state) {
                    is RefreshState.Error -> {
                        // Runs in its own coroutine so the refresh collector is not held while the
                        // pop-up is shown.
                        scope.launch {
                            popUpController.show(PopUp {
                                type = PopUp.Type.ERROR
                                message = "Unable to load endpoints, try again."
                                onDismiss = { popUpController.dismiss() }
                            })
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    fun onLoadNextPage() {
        scope.launch {
            paginator.loadNextItems()
        }
    }

    fun onRetry() {
        scope.launch {
            paginator.retry()
        }
    }

    fun onRefresh() {
        scope.launch {
            paginator.refresh()
        }
    }

    /**
     * Unlike onRefresh, this waits until the refresh finishes, so the caller can end its
     * pull-to-refresh indicator afterwards.
     */
    suspend fun refreshIOS() {
        scope.async {
            paginator.refresh()
        }.await()
    }

    fun onScrollToTopDone() {
        _scrollToTop.value = false
    }

    fun onEditName(endpoint: HubEndpoint) {
        // On success the endpoint's name is replaced in place and no page is fetched again, so the
        // list shows the new name only if it reads the same object.
        delegate.onEditName(sharedHub.id, endpoint.id, endpoint.name.value) { updatedName ->
            endpoint.name = HubEndpoint.Name(updatedName)

            scope.launch {
                popUpController.show(PopUp {
                    type = PopUp.Type.SUCCESS
                    message = "Updated successfully!"
                    onDismiss = { popUpController.dismiss() }
                })
            }
        }
    }

    fun onClickIP(endpoint: HubEndpoint) {
        // Endpoints whose ip has no link are ignored, and the delegate is not called.
        val link = endpoint.ip.link ?: return
        delegate.onOpen(link)
    }
}

/**
 * A generic Error reason gets a fixed retry message, while InsufficientPermissions shows its own
 * message.
 */
internal fun ListState<HubEndpoint>.toHubEndpointsListState(): EndpointsViewState {
    return when (this) {
        is ListState.Data -> EndpointsViewState.Data(
            data = data,
            total = total,
            isFirstPage = isFirstPage
        )

        is ListState.Error -> EndpointsViewState.Error(
            when (val reason = reason) {
                is Reason.Error -> "Unable to load endpoints, try again!"
                is Reason.InsufficientPermissions -> reason.message
            }
        )

        is ListState.Empty -> EndpointsViewState.Empty("No endpoints found")
        is ListState.Loading -> EndpointsViewState.Loading
    }
}
