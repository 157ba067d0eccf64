/*
 * Models the screen states for loading monitoring parameters: a loading marker, an error with an
 * optional title and message, or the loaded params with their restrictions.
 */
package com.renvozo.features.setdevicemonitoring

sealed interface DeviceMonitoringParamsState {

    data object Loading : DeviceMonitoringParamsState

    data class Error(
        val title: String? = null,
        val message: String? = null,
    ) : DeviceMonitoringParamsState

    data class Content(
        val params: List<MonitoringParam>,
        val restrictions: List<DeviceMonitoringRestriction>,
    ) : DeviceMonitoringParamsState
}
