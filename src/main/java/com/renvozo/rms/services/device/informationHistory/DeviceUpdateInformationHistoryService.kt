/*
 * Wraps the device update information history endpoints in three suspend calls that all go through
 * one RMSHttpClient. Each call builds an internal RMSRequest from its arguments and hands it, with
 * the response class to decode into, to client.request, returning that RMSResult as is. The
 * service keeps no state besides the client, so the calls do not depend on one another or on call
 * order.
 */
package com.renvozo.rms.services.device.informationHistory

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.informationHistory.builder.GetDeviceUpdateInformationHistory
import com.renvozo.rms.services.device.informationHistory.builder.GetDeviceUpdateInformationHistoryDateTimes
import com.renvozo.rms.services.device.informationHistory.builder.GetDeviceUpdateInformationHistoryParameter
import com.renvozo.rms.services.device.informationHistory.response.DeviceUpdateInformationHistoryDataListResponse
import com.renvozo.rms.services.device.informationHistory.response.DeviceUpdateInformationHistoryDateTimeListResponse
import com.renvozo.rms.services.device.informationHistory.response.DeviceUpdateInformationHistoryParameterDataListResponse
import com.renvozo.rms.services.device.informationHistory.value.DeviceUpdateInformationHistoryParameter
import com.renvozo.utils.Timestamp

class DeviceUpdateInformationHistoryService (
    private val client: RMSHttpClient
) {

    /**
     * Asks for the history of one device at the given Timestamp, which is sent in the query of
     * devices/{deviceId}/information-history.
     */
    suspend fun getDeviceUpdateInformationHistory(
        deviceId: Int,
        dateTime: Timestamp
    ): RMSResult<DeviceUpdateInformationHistoryDataListResponse> {
        return client.request(
            request = GetDeviceUpdateInformationHistory(
                deviceId = deviceId,
                dateTime = dateTime
            ),
            clazz = DeviceUpdateInformationHistoryDataListResponse::class
        )
    }

    /**
     * Same lookup narrowed to one parameter; the Timestamp and the parameter both go into the
     * query string.
     */
    suspend fun getDeviceUpdateInformationHistoryParameter(
        deviceId: Int,
        dateTime: Timestamp,
        parameter: DeviceUpdateInformationHistoryParameter
    ): RMSResult<DeviceUpdateInformationHistoryParameterDataListResponse> {
        return client.request(
            request = GetDeviceUpdateInformationHistoryParameter(
                deviceId = deviceId,
                dateTime = dateTime,
                parameter = parameter
            ),
            clazz = DeviceUpdateInformationHistoryParameterDataListResponse::class
        )
    }

    /**
     * Needs only the device id, with no Timestamp or query values.
     */
    suspend fun getDeviceUpdateInformationHistoryDateTimes(
        deviceId: Int
    ): RMSResult<DeviceUpdateInformationHistoryDateTimeListResponse> {
        return client.request(
            request = GetDeviceUpdateInformationHistoryDateTimes(deviceId = deviceId),
            clazz = DeviceUpdateInformationHistoryDateTimeListResponse::class
        )
    }
}
