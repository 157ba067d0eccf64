/*
 * Adapts the mobile device connection service to the tag-update use case by sending one
 * connection's new tag set and turning the service result into Success or Error.
 */
package com.renvozo.rms.composition.features.remote.mobile_device.usecase

import com.renvozo.features.remote.mobile_device.core.domain.usecase.UpdateRemoteMobileDeviceConnectionTags
import com.renvozo.features.remote.mobile_device.core.domain.usecase.UpdateRemoteMobileDeviceConnectionTags.Result.Error
import com.renvozo.features.remote.mobile_device.core.domain.usecase.UpdateRemoteMobileDeviceConnectionTags.Result.Success
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.mobileDevice.connection.MobileDeviceConnectionService

class DefaultUpdateRemoteMobileDeviceConnectionTags(
    private val service: MobileDeviceConnectionService,
) : UpdateRemoteMobileDeviceConnectionTags {

    /**
     * Insufficient permissions gets a readable message; every other non-success result becomes an
     * Error with no arguments.
     */
    override suspend fun invoke(connectionId: Int, tagIds: List<Int>) = when (
        service.updateMobileDeviceConnection(
            connectionId,
            { this.tagIds(tagIds.toSet()) }
        )
    ) {
        is RMSResult.Success -> Success
        is RMSResult.InsufficientPermissions -> Error("You don't have permission to update remote mobile device connections!")
        else -> Error()
    }
}
