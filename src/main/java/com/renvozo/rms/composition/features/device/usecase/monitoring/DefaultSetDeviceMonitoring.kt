/*
 * Sends a monitoring update for one device through the device service and maps the service result
 * to a success or error outcome.
 */
package com.renvozo.rms.composition.features.device.usecase.monitoring

import com.renvozo.features.setdevicemonitoring.MonitoringParam
import com.renvozo.features.setdevicemonitoring.SetDeviceMonitoring
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.DeviceService
import com.renvozo.rms.services.device.builder.UpdateDevices

class DefaultSetDeviceMonitoring(private val service: DeviceService) : SetDeviceMonitoring {

    override suspend fun invoke(
        deviceId: Int,
        params: List<MonitoringParam>
    ): SetDeviceMonitoring.Result {
        // The builder adds one entry for deviceId. Only a permission failure gets a specific
        // message, and any other non-success result yields Error with its default arguments.
        return when (val result = service.updateDevicesInformation {
            add(deviceId) {
                monitoring { getFromParams(params = params) }
            }
        }) {
            is RMSResult.Success -> SetDeviceMonitoring.Result.Success

            is RMSResult.InsufficientPermissions -> SetDeviceMonitoring.Result.Error("You don't have permission to update devices!")
            else -> SetDeviceMonitoring.Result.Error()
        }
    }

    private fun UpdateDevices.DeviceBuilder.Monitoring.getFromParams(
        params: List<MonitoringParam>
    ) {
        params.forEach { param ->
            val duration = param.toSeconds()
            // Keys must match exactly, and a key not listed here is skipped without error.
            // l2tp_monitoring sets the vpn option, a repeated key calls its setter again in list
            // order, and an empty list still sends the update with nothing set.
            when (param.key) {
                "dynamic_monitoring" -> dynamic(durationSeconds =  duration)
                "hotspot_monitoring" -> hotspot(durationSeconds =  duration)
                "io_monitoring" -> io(durationSeconds =  duration)
                "ddns_monitoring" -> ddns(durationSeconds =  duration)
                "l2tp_monitoring" -> vpn(durationSeconds =  duration)
                "static_monitoring" -> static(durationSeconds =  duration)
                "gps_monitoring" -> gps(durationSeconds =  duration)
                "wireless_monitoring" -> wireless(durationSeconds =  duration)
            }
        }
    }
}
