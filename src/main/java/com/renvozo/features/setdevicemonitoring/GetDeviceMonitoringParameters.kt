/*
 * Declares a suspending call that loads monitoring params and restrictions for a device id and
 * returns either content or an error with an optional message.
 */
package com.renvozo.features.setdevicemonitoring

interface GetDeviceMonitoringParameters {

    interface Response {
        data class Content(
            val params: List<MonitoringParam>,
            val restrictions: List<DeviceMonitoringRestriction>,
        ) : Response

        data class Error(
            val message: String? = null,
        ) : Response
    }

    suspend operator fun invoke(deviceId: Int): Response
}
