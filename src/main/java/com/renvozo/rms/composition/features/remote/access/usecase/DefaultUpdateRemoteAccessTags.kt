/*
 * Replaces the tags of one remote access option by sending only the tag set through the shared
 * update call. It returns the outcome instead of using a callback, and anything other than success
 * or missing permissions becomes a generic error.
 */
package com.renvozo.rms.composition.features.remote.access.usecase

import com.renvozo.features.remote.access.core.domain.usecase.UpdateRemoteAccessTags
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.access.DeviceAccessService

/**
 * Implementation of [UpdateRemoteAccessTags] use case.
 *
 * @param service Service responsible for API communication.
 */
internal class DefaultUpdateRemoteAccessTags(private val service: DeviceAccessService) : UpdateRemoteAccessTags {

    override suspend fun invoke(accessId: Int, tagIds: List<Int>): UpdateRemoteAccessTags.Result {
        return when(val result = service.updateDeviceRemoteAccessConfig(accessId, {
            // Duplicate IDs collapse, so [3, 3, 5] is sent as {3, 5}.
            tagIds(tagIds.toSet())
        })) {
            is RMSResult.Success -> UpdateRemoteAccessTags.Result.Success
            is RMSResult.InsufficientPermissions -> UpdateRemoteAccessTags.Result.Error("You don't have permission to update device remote access!")
            else -> UpdateRemoteAccessTags.Result.Error()
        }
    }
}
