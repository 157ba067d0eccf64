/*
 * Runs a remote access details screen. On creation it starts four separate loads: the access
 * record, its reachability, the device information and the recent logs. Each load publishes into
 * its own StateFlow, except the access record, which is handed to onFetched. A refresh reruns all
 * four at once and shows one error pop-up if any of them fails. Each load cancels the previous run
 * of itself, so a newer call replaces an older one. Navigation goes through the Delegate, and
 * removal goes through a confirmation alert before the delete use case runs.
 */
package com.renvozo.features.remote.access.details

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.remote.access.core.domain.RemoteAccess
import com.renvozo.features.remote.access.core.domain.usecase.CheckRemoteAccessStatus
import com.renvozo.features.remote.access.core.domain.usecase.DeleteRemoteAccess
import com.renvozo.features.remote.access.core.domain.usecase.GetRemoteAccessDeviceInformation
import com.renvozo.features.remote.access.core.domain.usecase.GetSingleRemoteAccess
import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel
import com.renvozo.features.remote.access.details.usecase.GetRecentRemoteAccessLogs
import com.renvozo.features.remote.access.logs.RemoteAccessLog
import com.renvozo.viewmodel.ViewModel
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

/**
 * access is a val and is only read for its id and deviceId or passed to the delegate, so a
 * refetched record reaches the caller through onFetched and never changes this model.
 */
class RemoteAccessDetailsViewModel(
    val access: RemoteAccessModel,
    private val onFetched: (RemoteAccess) -> Unit,
    private val onRemoved: (String?) -> Unit,
    private val checkRemoteAccessStatus: CheckRemoteAccessStatus,
    private val getRemoteAccessDeviceInformation: GetRemoteAccessDeviceInformation,
    private val getRecentLogs: GetRecentRemoteAccessLogs,
    private val getSingleRemoteAccess: GetSingleRemoteAccess,
    private val deleteRemoteAccess: DeleteRemoteAccess,
    private val delegate: Delegate,
    private val popUpController: PopUpController,
    private val alert: Alert.Coordinator
): ViewModel() {
    /**
     * Implemented by the host screen to handle navigation. The view model never navigates by
     * itself.
     */
    interface Delegate {
        fun onBack()
        fun onEdit(access: RemoteAccessModel, onUpdated: (String?) -> Unit)
        fun onConnect(access: RemoteAccessModel)
        /**
         * The three lambdas are the actions the delegate may invoke from its menu; onActions()
         * wires them to connect, edit and removeAccess.
         */
        fun onActions(access: RemoteAccessModel, onConnect: () -> Unit, onEdit: () -> Unit, onRemove: () -> Unit)
        fun onViewAllLogs(access: RemoteAccessModel)
        fun onLogDetails(log: RemoteAccessLog)
    }

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing = _isRefreshing.asStateFlow()
    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()
    val popUp = popUpController.popUp
    private val _reachability = MutableStateFlow<RemoteAccessReachabilityViewState>(RemoteAccessReachabilityViewState.Loading)
    val reachability = _reachability.asStateFlow()
    private val _deviceInfo = MutableStateFlow<RemoteAccessDeviceInformationViewState>(RemoteAccessDeviceInformationViewState.Loading)
    val deviceInfo = _deviceInfo.asStateFlow()
    private val maxRecentLogsCount = 3
    /**
     * The placeholder is built with the same count that getRecentRemoteAccessLogs asks for, so
     * both use 3.
     */
    private val _recentLogs = MutableStateFlow<RecentRemoteAccessLogsViewState>(RecentRemoteAccessLogsViewState.Loading(maxRecentLogsCount))
    val recentLogs = _recentLogs.asStateFlow()

    /**
     * The results of these launches are discarded, so a failed first load shows no pop-up. It only
     * changes its own view state.
     */
    init {
        scope.launch { getAccess() }
        scope.launch { checkReachability() }
        scope.launch { getDeviceInfo() }
        scope.launch { getRecentRemoteAccessLogs() }
    }

    /**
     * Holds the most recent refresh so onRefreshIOS can wait on it. A second onRefresh while one
     * is running starts another refresh and overwrites this field.
     */
    private var refreshJob: Job? = null

    fun onRefresh() {
        refreshJob = scope.launch {
            _isRefreshing.value = true
            // The four async children run at the same time inside the refresh coroutine. Example:
            // results true, false, true, true give allSucceeded = false, and one error pop-up
            // appears.
            val allSucceeded = listOf(
                async { getAccess() },
                async { checkReachability() },
                async { getDeviceInfo() },
                async { getRecentRemoteAccessLogs() }
            ).map { deferred ->
                // A load replaced by a newer call of the same load counts as successful.
                try { deferred.await() } catch (e: CancellationException) { if (!isActive) throw e; true }
            }.all { it }
            if (!allSucceeded) {
                // This is launched rather than called inline, so _isRefreshing is cleared at once
                // and does not wait for the pop-up.
                scope.launch {
                    popUpController.show(
                        PopUp {
                            type = PopUp.Type.ERROR
                            message = "Unable to get some of the data, please try again."
                            onDismiss = { popUpController.dismiss() }
                        }
                    )
                }
            }
            _isRefreshing.value = false
        }
    }

    /**
     * Suspends until the refresh started by onRefresh has finished.
     */
    suspend fun onRefreshIOS() {
        onRefresh()
        refreshJob?.join()
    }

    fun onBack() = delegate.onBack()

    fun onActions() {
        delegate.onActions(
            access,
            { delegate.onConnect(access) },
            {
                // The edit screen reports an optional message. On update this shows it as a
                // success pop-up and refetches the access so onFetched receives the new record.
                delegate.onEdit(access) {
                    scope.launch {
                        popUpController.show(
                            PopUp {
                                type = PopUp.Type.SUCCESS
                                // A null message falls back to the default text.
                                this@PopUp.message = it ?: "Remote access updated successfully!"
                                onDismiss = { popUpController.dismiss() }
                            }
                        )
                    }
                    scope.launch { getAccess() }
                }
            }
        ) {
            // The trailing lambda is the delegate's onRemove action, which leads to the
            // confirmation alert.
            removeAccess(access)
        }
    }

    fun onExplainNetworkLevelAuthentication() = explanationAlert("Network level authentication enabled")

    fun onViewAllLogs() = delegate.onViewAllLogs(access)

    fun onLogDetails(log: RemoteAccessLog) = delegate.onLogDetails(log)

    /**
     * Nothing is deleted until the user presses Remove. The Cancel button has no onClick set here.
     */
    private fun removeAccess(access: RemoteAccessModel) {
        alert.show(Alert {
            title = "Remove access?"
            buttons = listOf(
                Alert.Button.Cancel(),
                Alert.Button {
                    title = "Remove"
                    event = Alert.Button.Event.DESTRUCTIVE
                    onClick = {
                        scope.launch {
                            _isLoading.value = true
                            // _isLoading is cleared before branching, so both outcomes stop the
                            // spinner. On success the screen navigates back first, then onRemoved
                            // receives the optional server message.
                            deleteRemoteAccess.invoke(access.id) { result ->
                                _isLoading.value = false
                                when (result) {
                                    is DeleteRemoteAccess.Result.Success -> {
                                        delegate.onBack()
                                        this@RemoteAccessDetailsViewModel.onRemoved(result.message)
                                    }
                                    is DeleteRemoteAccess.Result.Error -> {
                                        scope.launch {
                                            popUpController.show(
                                                PopUp {
                                                    type = PopUp.Type.ERROR
                                                    message = result.message ?: "Unable to remove access, try again."
                                                    onDismiss = { popUpController.dismiss() }
                                                }
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            )
        })
    }

    /**
     * Each load method keeps the job of its latest run.
     */
    private var accessFetchJob: Job? = null
    /** True if succeeded. */
    private suspend fun getAccess(): Boolean {
        // coroutineContext.job is whatever coroutine called this: a launch from init or an async
        // child of onRefresh. Cancelling the older one makes its await throw
        // CancellationException, which onRefresh treats as success.
        accessFetchJob?.cancel()
        accessFetchJob = coroutineContext.job
        return when (val result = getSingleRemoteAccess(access.id)) {
            is GetSingleRemoteAccess.Result.Success -> {
                onFetched(result.access)
                true
            }
            is GetSingleRemoteAccess.Result.Error -> false
        }
    }

    private var reachabilityJob: Job? = null
    /** True if succeeded. */
    private suspend fun checkReachability(): Boolean {
        reachabilityJob?.cancel()
        reachabilityJob = coroutineContext.job
        // Once a Status exists it stays visible during a reload instead of flashing Loading. An
        // Error, however, replaces a Status.
        if (_reachability.value !is RemoteAccessReachabilityViewState.Status) _reachability.value = RemoteAccessReachabilityViewState.Loading
        return when (val result = checkRemoteAccessStatus(access.id)) {
            is CheckRemoteAccessStatus.Result.Success -> {
                _reachability.value = RemoteAccessReachabilityViewState.Status(result.reachable)
                true
            }
            is CheckRemoteAccessStatus.Result.Error -> {
                _reachability.value = RemoteAccessReachabilityViewState.Error(result.message ?: "Unable to get status")
                false
            }
        }
    }

    /**
     * Device information is looked up by access.deviceId, not by the access id.
     */
    private var deviceInfoJob: Job? = null
    /** True if succeeded. */
    private suspend fun getDeviceInfo(): Boolean {
        deviceInfoJob?.cancel()
        deviceInfoJob = coroutineContext.job
        // A Content view state stays on screen during a reload, and also through a failed reload
        // (see below).
        if (_deviceInfo.value !is RemoteAccessDeviceInformationViewState.Content) _deviceInfo.value = RemoteAccessDeviceInformationViewState.Loading
        return when (val result = getRemoteAccessDeviceInformation(access.deviceId)) {
            is GetRemoteAccessDeviceInformation.Result.Success -> {
                _deviceInfo.value = RemoteAccessDeviceInformationViewState.Content(result.info)
                true
            }
            is GetRemoteAccessDeviceInformation.Result.Error -> {
                // On failure after an earlier success, the old Content is kept and only the false
                // return reports the error.
                if (_deviceInfo.value !is RemoteAccessDeviceInformationViewState.Content) {
                    _deviceInfo.value = RemoteAccessDeviceInformationViewState.Error
                }
                false
            }
        }
    }

    private var recentLogsJob: Job? = null
    /** True if succeeded. */
    private suspend fun getRecentRemoteAccessLogs(): Boolean {
        recentLogsJob?.cancel()
        recentLogsJob = coroutineContext.job
        // As with device information, existing Content is not replaced by Loading.
        if (_recentLogs.value !is RecentRemoteAccessLogsViewState.Content) _recentLogs.value = RecentRemoteAccessLogsViewState.Loading(maxRecentLogsCount)
        return when (val result = getRecentLogs(access.id, maxRecentLogsCount)) {
            is GetRecentRemoteAccessLogs.Result.Content -> {
                _recentLogs.value = RecentRemoteAccessLogsViewState.Content(result.logs)
                true
            }
            // An empty result still counts as success, so it triggers no refresh error pop-up.
            GetRecentRemoteAccessLogs.Result.Empty -> {
                _recentLogs.value = RecentRemoteAccessLogsViewState.Empty("No recent logs found")
                true
            }
            is GetRecentRemoteAccessLogs.Result.Error -> {
                // An error only replaces Loading, Empty or a previous Error; any shown logs
                // remain. Error also receives the requested count.
                if (_recentLogs.value !is RecentRemoteAccessLogsViewState.Content) {
                    _recentLogs.value = RecentRemoteAccessLogsViewState.Error(maxRecentLogsCount)
                }
                false
            }
        }
    }

    /**
     * Shows an informational alert with a single OK button that has no onClick handler.
     */
    private fun explanationAlert(message: String) {
        alert.show(Alert {
            title = "Notice"
            this.message = message
            buttons = listOf(Alert.Button { title = "OK" })
        })
    }
}
