/*
 * Fetches a device's active web UI access links through a suspend call that returns a
 * GetDeviceWebUILinks response rather than using a callback. A successful empty list becomes Empty
 * and a non-empty one becomes Data holding WebUILink values. Missing permissions give an error
 * with a message, and every other result gives an error with a null message.
 */
package com.renvozo.rms.composition.features.device.usecase.web_ui

import com.renvozo.features.device_web_ui.GetDeviceWebUILinks
import com.renvozo.features.device_web_ui.WebUILink
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.access.DeviceAccessService
import com.renvozo.rms.services.device.access.value.DeviceAccessType
import com.renvozo.utils.SystemTime

class DefaultGetDeviceWebUILinks(
    private val deviceAccessService: DeviceAccessService
) : GetDeviceWebUILinks {

    override suspend fun invoke(deviceId: Int): GetDeviceWebUILinks.Response {
        val data = deviceAccessService.getActiveDeviceAccessLinks(deviceId, DeviceAccessType.WEB_UI)
        return when (data) {
            is RMSResult.Success -> {
                when {
                    // The innermost data is the list of links, and an empty list is reported as
                    // Empty instead of as Data with no items.
                    data.data.data.isEmpty() -> GetDeviceWebUILinks.Response.Empty
                    else -> {
                        // The time is read once, so every link shares the same receivedAtInSeconds, which is
                        // the fetch time rather than the link's own creation time.
                        val reallyNow = SystemTime.now()
                        GetDeviceWebUILinks.Response.Data(data.data.data.map {
                            // A missing ttl counts as zero seconds left, and a missing active flag
                            // counts as inactive.
                            WebUILink(
                                id = it.linkId,
                                url = it.url,
                                receivedAtInSeconds = reallyNow,
                                timeLeftInSeconds = it.ttl ?: 0,
                                active = it.active?.value ?: false
                            )
                        })
                    }
                }
            }

            is RMSResult.InsufficientPermissions -> GetDeviceWebUILinks.Response.Error(
                "You don't have permission to perform this action!"
            )

            else -> GetDeviceWebUILinks.Response.Error(null)
        }
    }

}
