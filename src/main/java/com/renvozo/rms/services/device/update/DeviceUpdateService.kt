/*
 * Exposes the device update operations over one shared client. Each method creates a fresh request
 * builder, runs the caller's configuration lambda on it with apply, and hands the configured
 * builder to the client's request extension, returning its typed result. The only state is the
 * client, so no builder is reused across calls.
 */
package com.renvozo.rms.services.device.update

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.http.request
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.response.SimpleSuccessResponse
import com.renvozo.rms.services.device.update.builder.GetAllPendingDeviceUpdates
import com.renvozo.rms.services.device.update.builder.cancelDeviceUpdates.CancelDeviceUpdates
import com.renvozo.rms.services.device.update.builder.setDeviceUpdate.SetDeviceUpdate
import com.renvozo.rms.services.device.update.response.CancelDeviceUpdatesResponse
import com.renvozo.rms.services.device.update.response.PendingDeviceUpdatesDataListResponse

/**
 * The constructor is internal, so callers outside this module cannot create the service directly.
 */
class DeviceUpdateService internal constructor(private val client: RMSHttpClient) {

    suspend fun setDeviceUpdate(builder: (SetDeviceUpdate.() -> Unit)): RMSResult<SimpleSuccessResponse> =
        client.request(SetDeviceUpdate().apply(builder))

    suspend fun getAllPendingDeviceUpdates(builder: (GetAllPendingDeviceUpdates.() -> Unit)): RMSResult<PendingDeviceUpdatesDataListResponse> =
        client.request(GetAllPendingDeviceUpdates().apply(builder))

    suspend fun cancelDeviceUpdates(builder: (CancelDeviceUpdates.() -> Unit)): RMSResult<CancelDeviceUpdatesResponse> =
        client.request(CancelDeviceUpdates().apply(builder))

}
