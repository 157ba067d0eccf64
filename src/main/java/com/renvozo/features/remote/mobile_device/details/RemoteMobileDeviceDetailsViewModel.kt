/*
 * Drives a details screen for one remote mobile device connection, loading the connection, the
 * device and its recent access logs into three separate state flows. The three loads start
 * concurrently at construction and can run again together through a pull-to-refresh. Each load
 * cancels any earlier run of the same load, so only the newest result reaches its state. A load
 * keeps content already on screen when it fails, and shows an error state only when nothing was
 * loaded. Navigation, name editing and log browsing go to the Delegate, while removal asks for
 * confirmation through an alert before it calls the delete use case.
 */
package com.renvozo.features.remote.mobile_device.details

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceAccessLog
import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceConnection
import com.renvozo.features.remote.mobile_device.core.domain.usecase.DeleteRemoteMobileDeviceConnection
import com.renvozo.features.remote.mobile_device.core.domain.usecase.GetRecentRemoteMobileDeviceAccessLogs
import com.renvozo.features.remote.mobile_device.core.domain.usecase.GetSingleRemoteMobileDevice
import com.renvozo.features.remote.mobile_device.core.domain.usecase.GetSingleRemoteMobileDeviceConnection
import com.renvozo.viewmodel.ViewModel
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

/**
 * The screen's state holder: deviceDetails supplies the connection and device ids for every fetch,
 * and a Predefined value can also supply an initial connection and the onFetched and onRemoved
 * callbacks.
 */
public class RemoteMobileDeviceDetailsViewModel(
    public val deviceDetails: RemoteMobileDeviceDetailsType,
    private val getDeviceConnection: GetSingleRemoteMobileDeviceConnection,
    private val getDevice: GetSingleRemoteMobileDevice,
    private val getRecentLogs: GetRecentRemoteMobileDeviceAccessLogs,
    private val deleteRemoteMobileDeviceConnection: DeleteRemoteMobileDeviceConnection,
    private val delegate: Delegate,
    internal val popUpController: PopUpController,
    private val alert: Alert.Coordinator,
) : ViewModel() {

    /**
     * Navigation the screen cannot do itself. onEditName hands back an onUpdated callback, which
     * the view model uses to refetch the connection after an edit.
     */
    public interface Delegate {
        public fun onEditName(
            connectionId: Int,
            currentValue: String,
            onUpdated: (String) -> Unit,
        )

        public fun onViewAllLogs(connectionId: Int, connectionName: String)

        public fun onLogDetails(log: RemoteMobileDeviceAccessLog)
    }

    /**
     * @property isLoading Indicates that this screen is loading while performing an action
     * ([remove])
     */
    private val _connectionState = MutableStateFlow<RemoteMobileDeviceConnectionState>(
        (deviceDetails as? RemoteMobileDeviceDetailsType.Predefined)
            ?.connection
            ?.toState()
            ?: RemoteMobileDeviceConnectionState.Loading
    )
    /**
     * Starts as Content when a Predefined details value carries a connection, so that connection
     * shows before the first fetch returns; otherwise it starts as Loading.
     */
    public val connectionState: StateFlow<RemoteMobileDeviceConnectionState> = _connectionState.asStateFlow()

    /**
     * Set by the host screen; onBack and a successful remove call it, and it does nothing while
     * null.
     */
    public var backDelegate: (() -> Unit)? = null

    private val _deviceState = MutableStateFlow<RemoteMobileDeviceState>(RemoteMobileDeviceState.Loading)
    public val deviceState: StateFlow<RemoteMobileDeviceState> = _deviceState.asStateFlow()

    /**
     * Number of placeholder rows shown for the recent logs in both the Loading and Error states.
     */
    private val recentLogsPlaceholderCount: Int = 3

    private val _recentLogsState = MutableStateFlow<RemoteMobileDeviceConnectionRecentAccessLogsState>(
        RemoteMobileDeviceConnectionRecentAccessLogsState.Loading(recentLogsPlaceholderCount)
    )
    public val recentLogsState: StateFlow<RemoteMobileDeviceConnectionRecentAccessLogsState> =
        _recentLogsState.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    public val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    internal val _isLoading = MutableStateFlow(false)
    public val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Job of the coroutine that last ran each fetch, kept so a newer call can cancel an older one.
     */
    private var connectionFetchJob: Job? = null
    private var deviceFetchJob: Job? = null
    private var recentLogsJob: Job? = null
    /**
     * Set by onRefresh so onRefreshIOS can wait for it.
     */
    private var refreshJob: Job? = null

    public val popUp: StateFlow<PopUp?> = popUpController.popUp

    /**
     * Three separate launches let the fetches run concurrently, so one slow or failing fetch does
     * not hold up the others.
     */
    init {
        scope.launch { getConnection() }
        scope.launch { getMobileDevice() }
        scope.launch { getLogs() }
    }

    public fun onBack() {
        backDelegate?.invoke()
    }

    /**
     * Returns true on success and false on error. Loading is shown only if no content exists yet,
     * so a refetch leaves the current connection on screen.
     */
    @Suppress("CANT_INFER_TYPE_PARAMETER_FROM_BLOCK_BODY", "CyclomaticComplexMethod")
    internal suspend fun getConnection(): Boolean {
        // Cancels the previous connection fetch and records the calling coroutine's job. Inside
        // onRefresh this is the async job, so a later edit refetch can cancel it.
        connectionFetchJob?.cancel()
        connectionFetchJob = coroutineContext.job
        if (_connectionState.value !is RemoteMobileDeviceConnectionState.Content) {
            _connectionState.value = RemoteMobileDeviceConnectionState.Loading
        }
        return when (val result = getDeviceConnection(deviceDetails.connectionId)) {
            is GetSingleRemoteMobileDeviceConnection.Result.Success -> {
                val details = deviceDetails
                if (details is RemoteMobileDeviceDetailsType.Predefined) {
                    // Passes the fresh connection back to whoever created the Predefined details
                    // before the state updates.
                    details.onFetched?.invoke(result.connection)
                }
                _connectionState.value = result.connection.toState()
                true
            }

            is GetSingleRemoteMobileDeviceConnection.Result.Error -> {
                // A failed refetch keeps stale content on screen instead of replacing it with an
                // error.
                if (_connectionState.value !is RemoteMobileDeviceConnectionState.Content) {
                    _connectionState.value = RemoteMobileDeviceConnectionState.Error
                }
                false
            }
        }
    }

    /**
     * Follows the same cancel-previous, keep-content rules as getConnection, keyed by deviceId.
     */
    @Suppress("CANT_INFER_TYPE_PARAMETER_FROM_BLOCK_BODY", "CyclomaticComplexMethod")
    internal suspend fun getMobileDevice(): Boolean {
        deviceFetchJob?.cancel()
        deviceFetchJob = coroutineContext.job
        if (_deviceState.value !is RemoteMobileDeviceState.Content) {
            _deviceState.value = RemoteMobileDeviceState.Loading
        }
        return when (val result = getDevice(deviceDetails.deviceId)) {
            is GetSingleRemoteMobileDevice.Result.Success -> {
                _deviceState.value = RemoteMobileDeviceState.Content(result.device)
                true
            }

            is GetSingleRemoteMobileDevice.Result.Error -> {
                if (_deviceState.value !is RemoteMobileDeviceState.Content) {
                    _deviceState.value = RemoteMobileDeviceState.Error
                }
                false
            }
        }
    }

    /**
     * Follows the same pattern for the recent logs, keyed by connectionId. An empty result counts
     * as success, while an error leaves existing log content in place.
     */
    @Suppress("CANT_INFER_TYPE_PARAMETER_FROM_BLOCK_BODY", "CyclomaticComplexMethod")
    internal suspend fun getLogs(): Boolean {
        recentLogsJob?.cancel()
        recentLogsJob = coroutineContext.job
        if (_recentLogsState.value !is RemoteMobileDeviceConnectionRecentAccessLogsState.Content) {
            _recentLogsState.value = RemoteMobileDeviceConnectionRecentAccessLogsState.Loading(recentLogsPlaceholderCount)
        }

        return when (val result = getRecentLogs(deviceDetails.connectionId)) {
            is GetRecentRemoteMobileDeviceAccessLogs.Result.Content -> {
                _recentLogsState.value = RemoteMobileDeviceConnectionRecentAccessLogsState.Content(result.logs)
                true
            }

            // An empty list is shown as a message rather than as placeholders.
            GetRecentRemoteMobileDeviceAccessLogs.Result.Empty -> {
                _recentLogsState.value =
                    RemoteMobileDeviceConnectionRecentAccessLogsState.Empty("No recent logs found")
                true
            }

            is GetRecentRemoteMobileDeviceAccessLogs.Result.Error -> {
                if (_recentLogsState.value !is RemoteMobileDeviceConnectionRecentAccessLogsState.Content) {
                    _recentLogsState.value =
                        RemoteMobileDeviceConnectionRecentAccessLogsState.Error(recentLogsPlaceholderCount)
                }
                false
            }
        }
    }

    /**
     * Does nothing until the connection has loaded. The onUpdated callback ignores the new name
     * and refetches the whole connection, then shows a success pop-up.
     */
    public fun onEditName() {
        val connection = (_connectionState.value as? RemoteMobileDeviceConnectionState.Content)?.connection
            ?: return

        delegate.onEditName(
            connectionId = connection.id,
            currentValue = connection.name.value,
            onUpdated = { _ ->
                scope.launch { getConnection() }
                showSuccessPopUp("Updated successfully!")
            }
        )
    }

    /**
     * Ignored until the connection has loaded. The actual delete runs only from the destructive
     * button of the confirmation alert.
     */
    public fun onRemove() {
        val isConnectionLoaded = _connectionState.value is RemoteMobileDeviceConnectionState.Content
        if (!isConnectionLoaded) return

        alert.show(
            Alert {
                title = "Remove mobile device connection?"
                buttons = listOf(
                    Alert.Button.Cancel(),
                    Alert.Button {
                        title = "Remove"
                        event = Alert.Button.Event.DESTRUCTIVE
                        onClick = { remove() }
                    },
                )
            }
        )
    }

    /**
     * isLoading covers the delete call. On success the screen closes first and then the Predefined
     * onRemoved callback runs. On error the use case's message is shown, or a default message if
     * it has none.
     */
    internal fun remove() {
        scope.launch {
            _isLoading.value = true
            deleteRemoteMobileDeviceConnection(deviceDetails.connectionId) { result ->
                _isLoading.value = false
                if (result is DeleteRemoteMobileDeviceConnection.Result.Success) {
                    onBack()
                    (deviceDetails as? RemoteMobileDeviceDetailsType.Predefined)
                        ?.onRemoved
                        ?.invoke()
                } else if (result is DeleteRemoteMobileDeviceConnection.Result.Error) {
                    showErrorPopUp(result.message ?: "Unable to remove connection, try again.")
                }
            }
        }
    }

    /**
     * Ignored until the connection has loaded. The name is passed through toUI for display.
     */
    public fun onViewAllLogs() {
        (_connectionState.value as? RemoteMobileDeviceConnectionState.Content)
            ?.connection
            ?.let {
                delegate.onViewAllLogs(
                    connectionId = it.id,
                    connectionName = it.name.toUI()
                )
            }
    }

    public fun onLogDetails(log: RemoteMobileDeviceAccessLog) {
        delegate.onLogDetails(log)
    }

    /**
     * Runs all three fetches concurrently and waits for each. If a fetch was cancelled by a newer
     * call of the same fetch, such as an edit refetch, it counts as finished. A cancellation of
     * the refresh itself is rethrown. For example, results of true, false and true show one error
     * pop-up.
     */
    public fun onRefresh() {
        refreshJob = scope.launch {
            _isRefreshing.value = true

            val results = listOf(
                async { getConnection() },
                async { getMobileDevice() },
                async { getLogs() },
            ).map { deferred ->
                // A fetch replaced by a newer call of the same fetch counts as finished.
                try { deferred.await() } catch (e: CancellationException) { if (!isActive) throw e; true }
            }

            // One combined pop-up covers any number of failed fetches.
            if (results.any { !it }) {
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
     * Lets a caller suspend until the refresh it just started has completed, by joining the job
     * that onRefresh stored.
     */
    public suspend fun onRefreshIOS() {
        onRefresh()
        refreshJob?.join()
    }

    /**
     * Wraps a connection as screen content; it is used for both the initial state and fetched
     * results.
     */
    private fun RemoteMobileDeviceConnection.toState(): RemoteMobileDeviceConnectionState.Content {
        return RemoteMobileDeviceConnectionState.Content(this)
    }

    /**
     * Launched on the scope so the suspending show call can be made from non-suspending callbacks;
     * dismissing the pop-up clears it through the same controller.
     */
    private fun showSuccessPopUp(message: String) {
        scope.launch {
            popUpController.show(
                PopUp {
                    type = PopUp.Type.SUCCESS
                    this@PopUp.message = message
                    onDismiss = { popUpController.dismiss() }
                }
            )
        }
    }

    /**
     * Error pop-up used by remove; it dismisses through the same controller.
     */
    internal fun showErrorPopUp(message: String) {
        scope.launch {
            popUpController.show(
                PopUp {
                    type = PopUp.Type.ERROR
                    this@PopUp.message = message
                    onDismiss = { popUpController.dismiss() }
                }
            )
        }
    }
}
