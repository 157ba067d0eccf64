/*
 * Exposes the mobile device connection operations as suspend functions that share one
 * RMSHttpClient. Each function builds a request object from the builder package and passes it to
 * client.request along with the response class to decode into. It returns the resulting RMSResult
 * as is. Create, update and delete decode into SimpleSuccessResponse, while the two reads decode
 * into connection data responses.
 */
package com.renvozo.rms.services.mobileDevice.connection

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.response.SimpleSuccessResponse
import com.renvozo.rms.services.common.value.Protocol
import com.renvozo.rms.services.mobileDevice.connection.builder.CreateMobileDeviceConnection
import com.renvozo.rms.services.mobileDevice.connection.builder.DeleteMobileDeviceConnections
import com.renvozo.rms.services.mobileDevice.connection.builder.GetAllMobileDeviceConnections
import com.renvozo.rms.services.mobileDevice.connection.builder.GetSingleMobileDeviceConnection
import com.renvozo.rms.services.mobileDevice.connection.builder.UpdateMobileDeviceConnection
import com.renvozo.rms.services.mobileDevice.connection.response.MobileDeviceConnectionsDataListResponse
import com.renvozo.rms.services.mobileDevice.connection.response.SingleMobileDeviceConnectionDataResponse

public class MobileDeviceConnectionService(
    private val client: RMSHttpClient
) {
    /**
     * All five fields are required and go straight to CreateMobileDeviceConnection, which writes
     * them into the JSON body; port is passed as a String, not a number.
     */
    public suspend fun createMobileDeviceConnection(
        mobileDeviceId: Int,
        connectionName: String,
        ip: String,
        port: String,
        protocol: Protocol
    ): RMSResult<SimpleSuccessResponse> {
        val request =
            CreateMobileDeviceConnection(
                mobileDeviceId,
                connectionName,
                ip,
                port,
                protocol
            )

        return client.request(request, SimpleSuccessResponse::class)
    }

    public suspend fun getSingleMobileDeviceConnection(
        id: Int
    ): RMSResult<SingleMobileDeviceConnectionDataResponse> {
        val request = GetSingleMobileDeviceConnection(id)

        return client.request(request, SingleMobileDeviceConnectionDataResponse::class)
    }

    /**
     * The builder runs via apply on a fresh GetAllMobileDeviceConnections, so any filters, paging,
     * search or sort set inside it become query parameters; the default empty lambda sends the
     * request with no parameters.
     */
    public suspend fun getAllMobileDeviceConnections(
        builder: GetAllMobileDeviceConnections.() -> Unit = {}
    ): RMSResult<MobileDeviceConnectionsDataListResponse> {
        val request = GetAllMobileDeviceConnections().apply(builder)

        return client.request(request, MobileDeviceConnectionsDataListResponse::class)
    }

    /**
     * The id fixes which connection is targeted, and the builder lambda then sets fields on the
     * request; with the default empty lambda the request carries only that id.
     */
    public suspend fun updateMobileDeviceConnection(
        id: Int,
        builder: UpdateMobileDeviceConnection.() -> Unit = {}
    ): RMSResult<SimpleSuccessResponse> {
        val request = UpdateMobileDeviceConnection(id).apply(builder)

        return client.request(request, SimpleSuccessResponse::class)
    }

    /**
     * Because this takes a Set, a repeated id is sent only once; the ids travel in the body of a
     * DELETE request rather than in the path.
     */
    public suspend fun deleteMobileDeviceConnections(
        connectionIds: Set<Int>
    ): RMSResult<SimpleSuccessResponse> {
        val request = DeleteMobileDeviceConnections(connectionIds)

        return client.request(request, SimpleSuccessResponse::class)
    }
}
