/*
 * Drives a paged list of generated reports for one report template and turns the user's actions
 * into paginator calls, pop-ups, alerts and navigation. The paginator owns the loading. The init
 * block mirrors its list state into listState and a one-shot scroll-to-top flag, and it turns
 * refresh errors into error pop-ups. Deletion goes through a confirmation alert, then the delete
 * use case, then either a local removal of the item or an error pop-up. Navigation and report
 * details go to the delegate.
 */
package com.renvozo.features.generatedreports

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.libraries.loader.Reason
import com.renvozo.libraries.loader.state.ListState
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.DefaultPaginator
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.rms.features.common.domain.usecase.report.DeleteGeneratedReport
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class GeneratedReportsViewModel(
    val reportTemplate: ReportTemplate,
    private val getGeneratedReports: GetGeneratedReports,
    internal val deleteGeneratedReport: DeleteGeneratedReport,
    private val delegate: GeneratedReportsDelegate,
    internal val popUpController: PopUpController,
    private val alert: Alert.Coordinator,
) : ViewModel() {

    /**
     * Every page request is scoped to this template's id, and the offset and size wrappers are
     * unwrapped to raw values before they reach getGeneratedReports.
     */
    internal val paginator = DefaultPaginator<GeneratedReport>(
        initialPage = 30,
        pageSize = 30,
        onLoadPage = { offset, size -> getGeneratedReports(reportTemplate.id, offset.value, size.value) }
    )
    internal val _listState = MutableStateFlow<GeneratedReportsListState>(GeneratedReportsListState.Loading)
    val listState: StateFlow<GeneratedReportsListState> = _listState.asStateFlow()
    internal val _scrollToTop = MutableStateFlow(false)
    /**
     * Three independent coroutines start on scope: the first load, a collector that maps list
     * states, and a collector that watches refresh states, so the order in which they run is not
     * fixed.
     */
    init {
        scope.launch {
            paginator.loadInitially()
        }
        scope.launch {
            paginator.listState.collect { state ->
                _listState.value = state.toGeneratedReportsListState()
                // Only Data states touch the flag: a first page that came from a fetch sets it to
                // true, and any other Data update sets it back to false. Loading, Error and Empty
                // states leave it as it is.
                when(state) {
                    is ListState.Data -> { _scrollToTop.value = state.isFirstPage && state.updateType == ListState.UpdateType.FETCH}
                    else -> Unit
                }
            }
        }
        scope.launch {
            paginator.refreshState.collect { state ->
                when (state) {
                    is RefreshState.Error -> {
                        // The pop-up is shown in a separate coroutine so that the refresh
                        // collector is not held by the show call.
                        scope.launch {
                            popUpController.show(
                                PopUp {
                                    type = PopUp.Type.ERROR
                                    message = "Unable to load generated reports, try again."
                                    onDismiss = { popUpController.dismiss() }
                                }
                            )
                        }
                    }

                    else -> Unit
                }
            }
        }
    }


    /**
     * These expose read-only views of paginator, pop-up and local state; scrollToTop wraps the
     * private flag so the UI cannot set it.
     */
    val refreshState: StateFlow<RefreshState> get() = paginator.refreshState
    val scrollToTop: StateFlow<Boolean> get() = _scrollToTop.asStateFlow()
    val paginatorState: StateFlow<PaginatorState> get() = paginator.state
    val popUp: StateFlow<PopUp?> get() = popUpController.popUp
    val endReached: StateFlow<Boolean> get() = paginator.endReached

    fun onBack() {
        delegate.onBack()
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
     * The UI calls this after scrolling, so the flag does not stay true until the next Data
     * update.
     */
    fun onScrollToTopDone() {
        _scrollToTop.value = false
    }

    /**
     * The callback handed to the delegate shows the same deleted message that
     * _deleteGeneratedReport shows, but it reloads the list from the start instead of removing one
     * item.
     */
    fun onDetails(generatedReport: GeneratedReport) {
        delegate.onDetails(generatedReport) {
            scope.launch {
                popUpController.show(
                    PopUp {
                        type = PopUp.Type.SUCCESS
                        message = "\"${generatedReport.name}\" successfully deleted."
                        onDismiss = { popUpController.dismiss() }
                    }
                )
            }
            scope.launch {
                paginator.loadInitially()
            }
        }
    }

    /**
     * Deletion runs only from the Remove button; the Cancel button adds no action here.
     */
    fun onDelete(generatedReport: GeneratedReport) {
        alert.show(
            alert = Alert {
                title = "Are you sure to remove generated report?"
                buttons = listOf(
                    Alert.Button.Cancel(),
                    Alert.Button {
                        title = "Remove"
                        event = Alert.Button.Event.DESTRUCTIVE
                        onClick = { _deleteGeneratedReport(generatedReport) }
                    }
                )
            }
        )
    }

    /**
     * The item shows a loading state only while the use case runs, and the flag is cleared before
     * the response is checked, so every outcome resets it.
     */
    internal fun _deleteGeneratedReport(generatedReport: GeneratedReport) {
        scope.launch {
            generatedReport.setLoading(true)
            val response = deleteGeneratedReport(generatedReport.id)
            generatedReport.setLoading(false)
            when (response) {
                is DeleteGeneratedReport.Response.Success -> {
                    // On success the item is dropped from the paginator's current data without a
                    // reload.
                    paginator.onItemRemoved(generatedReport)
                    scope.launch {
                        popUpController.show(
                            PopUp {
                                type = PopUp.Type.SUCCESS
                                message = "\"${generatedReport.name}\" successfully deleted."
                                onDismiss = { popUpController.dismiss() }
                            }
                        )
                    }
                }

                is DeleteGeneratedReport.Response.Error -> {
                    scope.launch {
                        popUpController.show(
                            PopUp {
                                type = PopUp.Type.ERROR
                                // The use case's message is preferred; with none, a report named
                                // Q3 gives "Unable to delete "Q3", try again.".
                                message = response.message ?: "Unable to delete \"${generatedReport.name}\", try again."
                                onDismiss = { popUpController.dismiss() }
                            }
                        )
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * The Reason when is an expression with no else, so each Reason subtype needs its own branch.
     * Permission errors pass their own message through, and generic errors get fixed text.
     */
    internal fun ListState<GeneratedReport>.toGeneratedReportsListState(): GeneratedReportsListState {
        return when (this) {
            is ListState.Loading -> {
                GeneratedReportsListState.Loading
            }

            is ListState.Data -> {
                GeneratedReportsListState.Data(data = this.data, total = this.total, isFirstPage = this.isFirstPage)
            }

            is ListState.Error -> {
                GeneratedReportsListState.Error(
                    title = when (val reason = this.reason) {
                        is Reason.Error -> "Unable to load generated reports, try again"
                        is Reason.InsufficientPermissions -> reason.message
                    }
                )
            }

            is ListState.Empty -> {
                GeneratedReportsListState.Empty(
                    title = "No generated reports were found",
                )
            }
        }
    }

}
