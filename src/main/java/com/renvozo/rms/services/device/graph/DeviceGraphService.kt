/*
 * Exposes device graph data fetches as suspend functions that each wrap their arguments in a
 * matching request builder and pass it, with the expected response class, to the shared
 * RMSHttpClient. The service holds no state besides the client, so calls are independent and can
 * run in any order. The three per-device methods take a device id and a date range. The four
 * single-parameter methods take a tag or company id, a DeviceGraphDataParameter and a date range,
 * and each grouped call returns a different response type from its ungrouped twin.
 */
package com.renvozo.rms.services.device.graph

import com.renvozo.rms.services.common.DateRange
import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.graph.builder.GetDeviceGraphDynamicData
import com.renvozo.rms.services.device.graph.builder.GetDeviceGraphGPSData
import com.renvozo.rms.services.device.graph.builder.GetDeviceGraphIOData
import com.renvozo.rms.services.device.graph.builder.GetDevicesGroupedSingleParameterByAssignedTag
import com.renvozo.rms.services.device.graph.builder.GetDevicesGroupedSingleParameterByCompany
import com.renvozo.rms.services.device.graph.builder.GetDevicesSingleParameterByAssignedTag
import com.renvozo.rms.services.device.graph.builder.GetDevicesSingleParameterByCompany
import com.renvozo.rms.services.device.graph.response.DeviceGraphDynamicDataListResponse
import com.renvozo.rms.services.device.graph.response.DeviceGraphGPSDataListResponse
import com.renvozo.rms.services.device.graph.response.DeviceGraphIODataListResponse
import com.renvozo.rms.services.device.graph.response.DeviceSingleParameterDataListResponse
import com.renvozo.rms.services.device.graph.response.DeviceSingleParameterGroupDataResponse
import com.renvozo.rms.services.device.graph.value.DeviceGraphDataParameter

/**
 * The client is the only dependency, and every method delegates to its request call, so sending
 * and decoding the response into the passed class are left entirely to that client.
 */
class DeviceGraphService(
    private val client: RMSHttpClient
) {

    /**
     * The dynamic, IO and GPS methods differ only in builder and response type; each builder puts
     * the device id in the path and the date range in the query.
     */
    suspend fun getDeviceGraphDynamicData(deviceId: Int, dateRange: DateRange): RMSResult<DeviceGraphDynamicDataListResponse> =
        client.request(GetDeviceGraphDynamicData(deviceId, dateRange), DeviceGraphDynamicDataListResponse::class)

    suspend fun getDeviceGraphIOData(deviceId: Int, dateRange: DateRange): RMSResult<DeviceGraphIODataListResponse> =
        client.request(GetDeviceGraphIOData(deviceId, dateRange), DeviceGraphIODataListResponse::class)

    suspend fun getDeviceGraphGPSData(deviceId: Int, dateRange: DateRange): RMSResult<DeviceGraphGPSDataListResponse> =
        client.request(GetDeviceGraphGPSData(deviceId, dateRange), DeviceGraphGPSDataListResponse::class)

    /**
     * The tag id selects the tag path segment, and the parameter and date range become query
     * values inside the builder.
     */
    suspend fun getDevicesSingleParameterByAssignedTag(
        tagId: Int,
        parameter: DeviceGraphDataParameter,
        dateRange: DateRange
    ): RMSResult<DeviceSingleParameterDataListResponse> =
        client.request(
            GetDevicesSingleParameterByAssignedTag(tagId, parameter, dateRange),
            DeviceSingleParameterDataListResponse::class
        )

    /**
     * Takes the same arguments as the ungrouped tag call, but its builder targets the group
     * sub-path and the result is decoded as DeviceSingleParameterGroupDataResponse instead of the
     * list response.
     */
    suspend fun getDevicesGroupedSingleParameterByAssignedTag(
        tagId: Int,
        parameter: DeviceGraphDataParameter,
        dateRange: DateRange
    ): RMSResult<DeviceSingleParameterGroupDataResponse> =
        client.request(
            GetDevicesGroupedSingleParameterByAssignedTag(tagId, parameter, dateRange),
            DeviceSingleParameterGroupDataResponse::class
        )

    suspend fun getDevicesSingleParameterByCompany(
        companyId: Int,
        parameter: DeviceGraphDataParameter,
        dateRange: DateRange
    ): RMSResult<DeviceSingleParameterDataListResponse> =
        client.request(
            GetDevicesSingleParameterByCompany(companyId, parameter, dateRange),
            DeviceSingleParameterDataListResponse::class
        )

    suspend fun getDevicesGroupedSingleParameterByCompany(
        companyId: Int,
        parameter: DeviceGraphDataParameter,
        dateRange: DateRange
    ): RMSResult<DeviceSingleParameterGroupDataResponse> =
        client.request(
            GetDevicesGroupedSingleParameterByCompany(companyId, parameter, dateRange),
            DeviceSingleParameterGroupDataResponse::class
        )
}
