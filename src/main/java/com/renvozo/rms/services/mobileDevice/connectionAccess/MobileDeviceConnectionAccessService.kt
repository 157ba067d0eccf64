/*
 * Exposes suspend calls for the access records of mobile device connections, each sending one
 * request through the shared RMSHttpClient. Every method builds a request object from its
 * arguments and passes it to client.request along with the class to read the response as. It then
 * returns that RMSResult unchanged. The service keeps no state of its own beyond the client.
 */
package com.renvozo.rms.services.mobileDevice.connectionAccess

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.response.SimpleSuccessResponse
import com.renvozo.rms.services.mobileDevice.connectionAccess.builder.CheckMobileDeviceConnectionAccess
import com.renvozo.rms.services.mobileDevice.connectionAccess.builder.CloseMobileConnectionAccess
import com.renvozo.rms.services.mobileDevice.connectionAccess.builder.ConnectToMobileConnectionViaAccessLink
import com.renvozo.rms.services.mobileDevice.connectionAccess.builder.CreateMobileDeviceConnectionAccess
import com.renvozo.rms.services.mobileDevice.connectionAccess.builder.GetAllMobileDeviceConnectionsAccess
import com.renvozo.rms.services.mobileDevice.connectionAccess.response.MobileDeviceConnectionsAccessDataListResponse

internal class MobileDeviceConnectionAccessService(private val client: RMSHttpClient) {
    /**
     * The connection id and duration go into the request object as given, with no checks here, and
     * success comes back only as a SimpleSuccessResponse.
     */
    suspend fun createMobileDeviceConnectionAccess(mobileDeviceConnectionId: Int, duration: Int): RMSResult<SimpleSuccessResponse> =
        client.request(
            CreateMobileDeviceConnectionAccess(
                mobileDeviceConnectionId = mobileDeviceConnectionId,
                duration = duration
            ), SimpleSuccessResponse::class
        )

    suspend fun checkMobileDeviceConnectionAccess(accessId: Int): RMSResult<SimpleSuccessResponse> =
        client.request(
            CheckMobileDeviceConnectionAccess(accessId = accessId), SimpleSuccessResponse::class
        )

    /**
     * The lambda runs with a new GetAllMobileDeviceConnectionsAccess as its receiver before the
     * request is sent, so callers can configure it there; the default empty lambda sends the
     * object as constructed.
     */
    suspend fun getAllMobileDeviceConnectionsAccess(builder: GetAllMobileDeviceConnectionsAccess.() -> Unit = {}): RMSResult<MobileDeviceConnectionsAccessDataListResponse> =
        client.request(
            GetAllMobileDeviceConnectionsAccess().apply(builder),
            MobileDeviceConnectionsAccessDataListResponse::class
        )

    /**
     * Like the check and close calls, this takes only an access id and differs from them solely in
     * the request object sent.
     */
    suspend fun connectToMobileConnectionViaAccessLink(accessId: Int): RMSResult<SimpleSuccessResponse> =
        client.request(
            ConnectToMobileConnectionViaAccessLink(accessId = accessId), SimpleSuccessResponse::class
        )

    suspend fun closeMobileConnectionAccess(accessId: Int): RMSResult<SimpleSuccessResponse> =
        client.request(
            CloseMobileConnectionAccess(accessId = accessId), SimpleSuccessResponse::class
        )
}
