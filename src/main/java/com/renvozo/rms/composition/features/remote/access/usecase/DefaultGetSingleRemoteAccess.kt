/*
 * Fetches one remote access configuration by asking the service for all configurations limited to
 * a single id, then maps the first returned item to the domain model. No match, a permission
 * denial (which carries a message) or any other failure gives Error.
 */
package com.renvozo.rms.composition.features.remote.access.usecase

import com.renvozo.features.remote.access.core.domain.usecase.GetSingleRemoteAccess
import com.renvozo.rms.composition.features.remote.access.mapper.toDomain
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.access.DeviceAccessService

class DefaultGetSingleRemoteAccess(
    private val service: DeviceAccessService,
) : GetSingleRemoteAccess {

    override suspend fun invoke(id: Int): GetSingleRemoteAccess.Result {
        when (
            val result = service.getAllRemoteAccessConfigurations {
                // If the service returns several items only the first is used. An empty list gives
                // Error with no message.
                ids(setOf(id))
            }
        ) {
            is RMSResult.Success -> return result.data.data.firstOrNull()?.toDomain()?.let(GetSingleRemoteAccess.Result::Success) ?: GetSingleRemoteAccess.Result.Error()
            is RMSResult.InsufficientPermissions -> return GetSingleRemoteAccess.Result.Error("You don't have permission to view device remote access!")
            else -> return GetSingleRemoteAccess.Result.Error()
        }
    }
}
