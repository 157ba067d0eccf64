/*
 * Fetches a device's active CLI access links in one suspending call and turns the result into
 * Data, Empty or Error. Each link becomes a CLILink that records the fetch time next to its ttl. A
 * missing ttl becomes 0 and a missing active flag becomes false. A success with no links gives
 * Empty. A permission failure gives Error with a message, and any other result gives Error with
 * its default arguments.
 */
package com.renvozo.rms.composition.features.device.usecase.cli

import com.renvozo.features.device_cli.CLILink
import com.renvozo.features.device_cli.GetDeviceCLILinks
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.access.DeviceAccessService
import com.renvozo.rms.services.device.access.value.DeviceAccessType
import com.renvozo.utils.SystemTime

class DefaultGetDeviceCLILinks(
    private val deviceAccessService: DeviceAccessService
) : GetDeviceCLILinks {
    /**
     * result.data.data is the list inside the success payload. Because of the isNotEmpty check,
     * Data never carries an empty list.
     */
    override suspend operator fun invoke(deviceId: Int): GetDeviceCLILinks.Response =
        when(val result = deviceAccessService.getActiveDeviceAccessLinks(deviceId, DeviceAccessType.CLI)) {
            is RMSResult.Success -> if(result.data.data.isNotEmpty()) {
                // receivedAtInSeconds is the time of this fetch, taken once, so every link in one result
                // shares the same value.
                val currentTime = SystemTime.now()
                GetDeviceCLILinks.Response.Data(
                    links = result.data.data.map { item ->
                        CLILink(
                            id                  = item.linkId,
                            url                 = item.url,
                            receivedAtInSeconds = currentTime,
                            timeLeftInSeconds   = item.ttl ?: 0,
                            active              = item.active?.value ?: false
                        )
                    }
                )
            } else GetDeviceCLILinks.Response.Empty
            is RMSResult.InsufficientPermissions -> GetDeviceCLILinks.Response.Error("You don't have permission to perform this action!")
            else -> GetDeviceCLILinks.Response.Error()
        }
}
