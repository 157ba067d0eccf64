/*
 * Exposes the hotspot operations of the RMS API as suspend functions. Each one builds a single
 * request object from the builder package and hands it to the shared RMSHttpClient, together with
 * the response class the result should be read as. The service holds no state besides the client,
 * so its calls need no particular order. The builders have internal constructors, so code outside
 * this module reaches these endpoints only through this service.
 */
package com.renvozo.rms.services.device.hotspot

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.response.SimpleSuccessResponse
import com.renvozo.rms.services.device.hotspot.builder.CreateUserForHotspot
import com.renvozo.rms.services.device.hotspot.builder.DeleteHotspotUser
import com.renvozo.rms.services.device.hotspot.builder.GetAllHotspots
import com.renvozo.rms.services.device.hotspot.builder.GetDeviceHotspots
import com.renvozo.rms.services.device.hotspot.builder.GetHotspotActiveUsers
import com.renvozo.rms.services.device.hotspot.builder.GetHotspotUsers
import com.renvozo.rms.services.device.hotspot.response.DeviceHotspotActiveUsersDataListResponse
import com.renvozo.rms.services.device.hotspot.response.DeviceHotspotsDataListResponse
import com.renvozo.rms.services.device.hotspot.response.HotspotsDataListResponse

class DeviceHotspotService(
    private val client: RMSHttpClient
) {
    suspend fun getDeviceHotspots(
        deviceId: Int
    ): RMSResult<DeviceHotspotsDataListResponse> {
        return client.request(
            request = GetDeviceHotspots(
                deviceId = deviceId
            ),
            clazz = DeviceHotspotsDataListResponse::class
        )
    }

    /**
     * The builder lambda runs via apply on a fresh GetAllHotspots before the request is handed to
     * the client, so the filters, paging and search chosen in it all go into one query. The
     * default empty lambda leaves the query parameters as a new, unfilled QueryParams.
     */
    suspend fun getAllHotspots(
        builder: GetAllHotspots.() -> Unit = {}
    ): RMSResult<HotspotsDataListResponse> {
        return client.request(
            request = GetAllHotspots().apply(builder),
            clazz = HotspotsDataListResponse::class
        )
    }

    /**
     * deviceId and index go into the URL path, while username and password travel in the JSON body
     * built by CreateUserForHotspot.
     */
    suspend fun createUserForHotspot(
        deviceId: Int,
        index: Int,
        username: String,
        password: String
    ): RMSResult<SimpleSuccessResponse> {
        return client.request(
            request = CreateUserForHotspot(
                deviceId = deviceId,
                index = index,
                username = username,
                password = password
            ),
            clazz = SimpleSuccessResponse::class
        )
    }

    suspend fun getHotspotUsers(
        deviceId: Int,
        index: Int
    ): RMSResult<SimpleSuccessResponse> {
        return client.request(
            request = GetHotspotUsers(
                deviceId = deviceId,
                index = index
            ),
            clazz = SimpleSuccessResponse::class
        )
    }

    suspend fun getHotspotActiveUsers(
        deviceId: Int,
        index: Int
    ): RMSResult<DeviceHotspotActiveUsersDataListResponse> {
        return client.request(
            request = GetHotspotActiveUsers(
                deviceId = deviceId,
                index = index
            ),
            clazz = DeviceHotspotActiveUsersDataListResponse::class
        )
    }

    /**
     * Unlike creation, the username to remove is sent as a query parameter, not in a body.
     */
    suspend fun deleteHotspotUser(
        deviceId: Int,
        index: Int,
        username: String
    ): RMSResult<SimpleSuccessResponse> {
        return client.request(
            request = DeleteHotspotUser(
                deviceId = deviceId,
                index = index,
                username = username
            ),
            clazz = SimpleSuccessResponse::class
        )
    }
}
