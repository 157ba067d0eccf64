/*
 * Drives a screen showing one hub's configuration and DHCP options, keeping each in its own
 * StateFlow that the UI observes. Loading starts in init and runs again on refresh, retry, and
 * after edits, creations or deletions; getData fetches both parts concurrently and shows at most
 * one error pop-up per run. The number of options that wait for a hub restart is derived from each
 * successful options fetch, and restarting is allowed only when that number is non-null. Editing
 * and creation are handed to the Delegate, whose callbacks show a pop-up and reload the data.
 */
package com.renvozo.features.vpnhubs.details.configuration

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.features.vpnhubs.core.usecase.RestartHub
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ConfigurationViewModel(
    private val sharedHub: Hub,
    private val getHubConfigurationInfo: GetHubConfigurationInfo,
    private val getDHCPOptions: GetHubDHCPOptions,
    private val deleteDHCPOption: DeleteHubDHCPOption,
    private val restartHub: RestartHub,
    internal val popUpController: PopUpController,
    private val alert: Alert.Coordinator,
    private val delegate: Delegate
) : ViewModel() {
    /**
     * Callbacks receive the hub id; onEditIPAndNetmask also receives the currently loaded values,
     * and its onUpdated value is passed unchanged into the success pop-up.
     */
    interface Delegate {
        fun onEditIPAndNetmask(
            hubId: Int,
            ipAddress: String,
            netmask: String,
            onUpdated: (String?) -> Unit
        )

        fun onNewDHCPOption(
            hubId: Int,
            onCreated: (String) -> Unit
        )
    }

    /**
     * Set true by delete and onRestartHub; delete resets it once the response arrives, while
     * onRestartHub does not reset it itself.
     */
    internal val _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _hubConfigurationState: MutableStateFlow<HubConfigurationState> =
        MutableStateFlow(HubConfigurationState.Loading)
    val hubConfigurationState: StateFlow<HubConfigurationState> = _hubConfigurationState.asStateFlow()

    private val _dhcpOptionsState: MutableStateFlow<DHCPOptionsState> = MutableStateFlow(DHCPOptionsState.Loading)
    val dhcpOptionsState: StateFlow<DHCPOptionsState> = _dhcpOptionsState.asStateFlow()

    /**
     * Null when no option waits for a restart, otherwise a count of at least 1, so it is never 0.
     */
    private val _pendingDHCPOptionsCount: MutableStateFlow<Int?> = MutableStateFlow(null)
    val pendingDHCPOptionsCount: StateFlow<Int?> = _pendingDHCPOptionsCount.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    val popUp: StateFlow<PopUp?> = popUpController.popUp

    /**
     * Holds only the latest refresh so a new pull-to-refresh can cancel one still running.
     */
    private var refreshJob: Job? = null

    init {
        scope.launch {
            getData()
        }
    }

    /**
     * A cancelled job skips its own reset of _isRefreshing, which is harmless because the
     * replacing job sets it true and resets it when it finishes.
     */
    fun onRefresh() {
        refreshJob?.cancel()
        refreshJob = null

        refreshJob = scope.launch {
            _isRefreshing.value = true

            getData()

            _isRefreshing.value = false
        }
    }

    // iOS only
    suspend fun refreshIOS() {
        // Joining makes the caller suspend until the launched refresh completes, which a plain
        // onRefresh call does not do.
        onRefresh()
        refreshJob?.join()
    }

    internal suspend fun getData() {
        // Switches to Loading only when nothing is loaded yet and this is not a pull-to-refresh,
        // so existing content stays on screen during reloads.
        _hubConfigurationState.value.takeIf {
            it is HubConfigurationState.Data
        } ?: run {
            if (!_isRefreshing.value) {
                _hubConfigurationState.value = HubConfigurationState.Loading
            }
        }

        _dhcpOptionsState.value.takeIf {
            it is DHCPOptionsState.Data
        } ?: run {
            if (!_isRefreshing.value) {
                _dhcpOptionsState.value = DHCPOptionsState.Loading
            }
        }

        // Both fetches run in parallel, and awaitAll returns their results in argument order once
        // both finish.
        coroutineScope {
            val results = awaitAll(
                async { getConfiguration() },
                async { getDHCPOptions() }
            )

            // A permission result takes precedence: only the first such message is shown, and the
            // generic error pop-up is skipped, so [InsufficientPermissions("x"), Error] shows only
            // "x".
            if (results.firstOrNull { it is FetchResult.InsufficientPermissions }
                    .let { it as? FetchResult.InsufficientPermissions }
                    ?.also { response ->
                        fetchErrorPopUp(response.message)
                    } != null
            ) {
                return@coroutineScope
            }

            if (results.any { it is FetchResult.Error }) {
                fetchErrorPopUp("Unable to load data, try again.")
            }
        }
    }

    private fun fetchErrorPopUp(message: String) {
        // Showing runs in its own coroutine so getData returns without waiting on the pop-up.
        scope.launch {
            popUpController.show(
                popUp = PopUp(FetchErrorPopUpConfig(message, this@ConfigurationViewModel))
            )
        }
    }

    fun onRetry() {
        scope.launch {
            getData()
        }
    }

    /**
     * Lets getData pick one pop-up for the whole load without inspecting the screen states.
     */
    sealed interface FetchResult {
        data object Success : FetchResult
        data class InsufficientPermissions(val message: String) : FetchResult
        data object Error : FetchResult
    }

    /**
     * A generic error keeps previously loaded Data visible, but a permission response always
     * replaces it with Error.
     */
    internal suspend fun getConfiguration(): FetchResult =
        getHubConfigurationInfo(hubId = sharedHub.id)
            .let { response ->
                when (response) {
                    is GetHubConfigurationInfo.Response.Success -> {
                        HubConfigurationState.Data(response.data).also {
                            _hubConfigurationState.value = it
                        }

                        FetchResult.Success
                    }

                    is GetHubConfigurationInfo.Response.InsufficientPermissions -> {
                        HubConfigurationState.Error.also {
                            _hubConfigurationState.value = it
                        }

                        FetchResult.InsufficientPermissions(
                            response.message
                        )
                    }

                    is GetHubConfigurationInfo.Response.Error -> {
                        if (_hubConfigurationState.value !is HubConfigurationState.Data) {
                            HubConfigurationState.Error.also {
                                _hubConfigurationState.value = it
                            }
                        }

                        FetchResult.Error
                    }
                }
            }

    /**
     * Same rules as getConfiguration; Success and Empty also recompute the pending-restart count,
     * with Empty clearing it to null.
     */
    internal suspend fun getDHCPOptions(): FetchResult =
        getDHCPOptions(hubId = sharedHub.id)
            .let { response ->
                when (response) {
                    is GetHubDHCPOptions.Response.Success -> {
                        DHCPOptionsState.Data(response.data).also {
                            _dhcpOptionsState.value = it
                        }

                        updatePendingDHCPOptions(response.data)

                        FetchResult.Success
                    }

                    is GetHubDHCPOptions.Response.Empty -> {
                        DHCPOptionsState.Empty("No DHCP options created.").also {
                            _dhcpOptionsState.value = it
                        }

                        updatePendingDHCPOptions(emptyList())

                        FetchResult.Success
                    }

                    is GetHubDHCPOptions.Response.Error -> {
                        if (_dhcpOptionsState.value !is DHCPOptionsState.Data) {
                            DHCPOptionsState.Error("Unable to load DHCP options.").also {
                                _dhcpOptionsState.value = it
                            }
                        }

                        FetchResult.Error
                    }

                    is GetHubDHCPOptions.Response.InsufficientPermissions -> {
                        DHCPOptionsState.Error(response.message).also {
                            _dhcpOptionsState.value = it
                        }

                        FetchResult.InsufficientPermissions(
                            response.message
                        )
                    }
                }
            }

    /**
     * For options in states ACTIVE, ACTIVE_AFTER_RESTART and DELETED_AFTER_RESTART the count
     * becomes 2, and if no option matches, it becomes null.
     */
    private fun updatePendingDHCPOptions(options: List<DHCPOption>) {
        options
            .filter {
                it.state == DHCPOption.State.DELETED_AFTER_RESTART
                    ||
                    it.state == DHCPOption.State.ACTIVE_AFTER_RESTART
            }
            .takeIf { it.isNotEmpty() }
            .let {
                _pendingDHCPOptionsCount.value = it?.count()
            }
    }

    /**
     * Nothing is deleted here; the alert only offers Cancel and a button built from this view
     * model and the option.
     */
    fun onDelete(
        option: DHCPOption
    ) {
        alert.show(
            alert = Alert {
                title = "Are you sure to remove DHCP option?"
                buttons = listOf(
                    Alert.Button.Cancel(),
                    Alert.Button(DeleteButtonConfig(this@ConfigurationViewModel, option))
                )
            }
        )
    }

    internal fun delete(
        option: DHCPOption
    ) {
        // Loading is cleared before the response is inspected, so it resets for every response
        // type, including ones neither branch handles.
        scope.launch {
            _isLoading.value = true

            deleteDHCPOption(
                hubId = sharedHub.id,
                option = option
            ).also {
                _isLoading.value = false
            }.let { response ->
                if (response is DeleteHubDHCPOption.Response.Success) {
                    // The success pop-up and the reload run in separate coroutines, so the reload
                    // does not wait for the pop-up.
                    scope.launch {
                        showDeleteSuccessPopUp(response)
                    }

                    scope.launch {
                        reloadData()
                    }
                } else if (response is DeleteHubDHCPOption.Response.Error) {
                    scope.launch {
                        showDeleteErrorPopUp(response)
                    }
                }
            }
        }
    }

    fun onRestartHub() {
        // Without options pending a restart, the call does nothing.
        _pendingDHCPOptionsCount.value.takeIf { it != null } ?: return

        scope.launch {
            _isLoading.value = true

            // The outcome is delivered to a handler that holds this view model instead of being
            // returned here.
            restartHub(
                hubId = sharedHub.id,
                completion = RestartHubResponseHandler(this@ConfigurationViewModel)
            )
        }
    }

    fun onExplainState(
        option: DHCPOption
    ) {
        // Only the two restart-pending states have an explanation, and other states show no alert.
        when (option.state) {
            DHCPOption.State.ACTIVE_AFTER_RESTART -> explanationAlert(
                message = "This DHCP option is not yet fully setup. To finish setting up this option, please restart the VPN hub."
            )

            DHCPOption.State.DELETED_AFTER_RESTART -> explanationAlert(
                message = "This DHCP option is ready to be deleted. To finish deleting it, please restart the VPN hub."
            )

            else -> {}
        }
    }

    private fun explanationAlert(
        message: String
    ) {
        alert.show(
            alert = Alert(ExplanationAlertConfig(message))
        )
    }

    /**
     * Does nothing until configuration Data is loaded, because the delegate needs the current IP
     * and netmask.
     */
    fun onEditIPAndNetmask() {
        (_hubConfigurationState.value as? HubConfigurationState.Data)
            ?.also { resource ->
                delegate.onEditIPAndNetmask(
                    hubId = sharedHub.id,
                    ipAddress = resource.data.ip,
                    netmask = resource.data.netmask,
                    onUpdated = { ip ->
                        scope.launch {
                            popUpController.show(
                                popUp = PopUp(EditIpAndNetmaskPopUpConfig(ip, this@ConfigurationViewModel))
                            )
                        }

                        scope.launch {
                            getData()
                        }
                    }
                )
            }
    }

    fun onNewDHCPOption() {
        // The String passed to the trailing callback is ignored, and each creation shows a pop-up
        // and reloads both lists concurrently.
        delegate.onNewDHCPOption(
            hubId = sharedHub.id
        ) {
            scope.launch {
                DhcpOptionAddedPopUp(this@ConfigurationViewModel).show()
            }

            scope.launch {
                getData()
            }
        }
    }
}
