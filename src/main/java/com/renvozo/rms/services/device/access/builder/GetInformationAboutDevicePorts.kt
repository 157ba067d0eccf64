package com.renvozo.rms.services.device.access.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.put
import com.renvozo.rms.services.device.access.value.DeviceAccessValue
import com.renvozo.rms.services.device.access.value.DevicePortType

/**
 * Information about the device's ports from the port scan
 *
 * @param(deviceId) You can get deviceId using [DevicesService]
 * @param(type) [DevicePortType] of the ports to get
 * */
class GetInformationAboutDevicePorts(private val deviceId: Int, type: DevicePortType) :RMSRequest{

    /**
     * The port type is set once here. The class has no setters, so every build() sends the same
     * query.
     */
    private val params : QueryParams = QueryParams().apply { put(DeviceAccessValue.PortType(type)) }

    /**
     * The device ID becomes a path segment, so 42 gives "devices/42/port-scan".
     */
    override fun build() = HttpRequestRefactored(
        method = HttpMethod.GET,
        path = "devices/${deviceId}/port-scan",
        queryParams = params
    )

}
