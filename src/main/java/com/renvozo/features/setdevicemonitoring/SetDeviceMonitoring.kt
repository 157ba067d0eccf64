/*
 * Applies a list of monitoring params to one device, returning Success or an Error with an
 * optional message.
 */
package com.renvozo.features.setdevicemonitoring

interface SetDeviceMonitoring {
    sealed interface Result {
        data object Success : Result
        data class Error(val message: String? = null) : Result
    }

    suspend operator fun invoke(
        deviceId: Int,
        params: List<MonitoringParam>,
    ): Result
}
