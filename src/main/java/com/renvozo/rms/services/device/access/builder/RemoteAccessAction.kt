package com.renvozo.rms.services.device.access.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.device.access.value.RemoteActionType

/**
 * Perform remote access action.
 *
 * @param deviceId id for pointing to a device. Can find the id at [DevicesService]
 * @param action [RemoteActionType.ON] → Try to ensure device has remote access. Nothing will be done
 * if it already has. (if device has remote access - do nothing)
 *
 * [RemoteActionType.OFF] → Disables remote access if it is possible
 * */
class RemoteAccessAction internal constructor(
    private val deviceId: Int,
    private val action: RemoteActionType
) : RMSRequest {


    /**
     * The action is put into the path through its string form. If RemoteActionType changes how it
     * renders as text, this URL changes with it. No query or body is sent.
     */
    override fun build(): HttpRequestRefactored = HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "devices/${deviceId}/remote-access/${action}"
        )
}
