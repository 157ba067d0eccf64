/*
 * Drives a screen that loads one device's monitoring parameters, shows them, and submits them
 * back. Construction starts a load that moves paramsState from Loading to Content or Error, and
 * onRetry runs that load again. onApply acts only when the state holds Content: it raises
 * isLoading around the submit, then either goes back through the delegate and calls onUpdated, or
 * shows an error pop-up. onExplain and onEstimatedMonthlyDataUsage read the current data without
 * changing state.
 */
package com.renvozo.features.setdevicemonitoring

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SetDeviceMonitoringViewModel(
    private val deviceId: Int,
    private val onUpdated: () -> Unit,
    private val getDeviceMonitoringParameters: GetDeviceMonitoringParameters,
    private val setDeviceMonitoring: SetDeviceMonitoring,
    val popUpController: PopUpController,
    private val alert: Alert.Coordinator,
    private val delegate: SetDeviceMonitoringDelegate,
) : ViewModel() {

    /**
     * Starts at Loading, so observers see a loading state before the fetch launched from init
     * finishes.
     */
    private val _paramsState =
        MutableStateFlow<DeviceMonitoringParamsState>(DeviceMonitoringParamsState.Loading)
    val paramsState: StateFlow<DeviceMonitoringParamsState> = _paramsState.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Exposes the controller's flow directly, so pop-ups shown or dismissed through
     * popUpController appear here.
     */
    val popUp: StateFlow<PopUp?> = popUpController.popUp

    init {
        getMonitoringParams()
    }

    fun onBack() {
        delegate.onBack()
    }

    fun onRetry() {
        getMonitoringParams()
    }

    /**
     * Does nothing while the state is Loading or Error; the captured content is what gets
     * submitted, even if the state changes afterwards.
     */
    fun onApply() {
        (paramsState.value as? DeviceMonitoringParamsState.Content)?.let { content ->
            scope.launch {
                _isLoading.update { true }
                val result = setDeviceMonitoring(deviceId, content.params)
                // Cleared once the call returns and before branching, so isLoading is false on
                // both success and error.
                _isLoading.update { false }
                when (result) {
                    is SetDeviceMonitoring.Result.Success -> {
                        // Navigates back first, then calls onUpdated so the caller can react to
                        // the change.
                        delegate.onBack()
                        onUpdated()
                    }

                    is SetDeviceMonitoring.Result.Error -> {
                        scope.launch {
                            popUpController.show(
                                PopUp {
                                    type = PopUp.Type.ERROR
                                    message =
                                        result.message ?: "Unable to update, please try again."
                                    onDismiss = { popUpController.dismiss() }
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    fun onExplain(param: MonitoringParam) {
        alert.show(
            Alert {
                title = "Notice"
                message = param.explanation
                buttons = listOf(
                    Alert.Button {
                        title = "OK"
                    }
                )
            }
        )
    }

    fun onEstimatedMonthlyDataUsage() {
        (paramsState.value as? DeviceMonitoringParamsState.Content)?.params?.let { params ->
            delegate.onEstimatedMonthlyDataUsage(params)
        }
    }

    private fun getMonitoringParams() {
        scope.launch {
            // Reset on every run, so a retry from Error shows Loading again until the new response
            // arrives.
            _paramsState.value = DeviceMonitoringParamsState.Loading

            when (val response = getDeviceMonitoringParameters(deviceId)) {
                is GetDeviceMonitoringParameters.Response.Content -> {
                    _paramsState.value = DeviceMonitoringParamsState.Content(
                        params = response.params,
                        restrictions = response.restrictions,
                    )
                }

                is GetDeviceMonitoringParameters.Response.Error -> {
                    // A generic title is used only when the response carries no message
                    _paramsState.value = DeviceMonitoringParamsState.Error(
                        title = if (response.message == null) "Unable to get monitoring parameters, try again" else null,
                        message = response.message,
                    )
                }
            }
        }
    }
}
