package com.renvozo.rms.services.device.access.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.put
import com.renvozo.rms.services.device.access.value.DeviceAccessValue
import com.renvozo.rms.services.device.access.value.DevicePortType

/**
 * Information about the device's connected ports from the auto scan
 *
 * @param(deviceId) You can get deviceId using [DevicesService]
 * @param(type) [DevicePortType] of the ports to get
 * */
class GetInformationAboutDeviceConnectedPorts(private val deviceId: Int, type: DevicePortType):RMSRequest {

    /**
     * The port type is the only query parameter. It is fixed at construction and nothing can
     * change it later.
     */
    private val params : QueryParams = QueryParams().apply { put(DeviceAccessValue.PortType(type))}

    /**
     * The device ID goes into the path as it is, so 42 gives "devices/42/connect-auto-scan".
     */
    override fun build() = HttpRequestRefactored(
        method = HttpMethod.GET,
        path = "devices/${deviceId}/connect-auto-scan",
        queryParams = params
    )
}
