/*
 * Fetches one mobile device by id and converts the reply to the use case's Result. On success the
 * payload is cast and mapped to the domain model. A permission denial becomes an Error with a
 * message, and any other result becomes an Error without one.
 */
package com.renvozo.rms.composition.features.remote.mobile_device.usecase

import com.renvozo.features.remote.mobile_device.core.domain.usecase.GetSingleRemoteMobileDevice
import com.renvozo.rms.composition.features.remote.mobile_device.mapper.toDomain
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.mobileDevice.MobileDeviceService
import com.renvozo.rms.services.mobileDevice.response.MobileDeviceDataResponse

class DefaultGetSingleRemoteMobileDevice(
    private val service: MobileDeviceService,
) : GetSingleRemoteMobileDevice {
    /**
     * The cast throws if the success payload is not the single-device response type.
     */
    override suspend fun invoke(id: Int): GetSingleRemoteMobileDevice.Result =
        when (val response = service.getSingleMobileDevice(id)) {
            is RMSResult.Success ->
                GetSingleRemoteMobileDevice.Result.Success(
                    (response.data as MobileDeviceDataResponse).data.toDomain(),
                )

            is RMSResult.InsufficientPermissions ->
                GetSingleRemoteMobileDevice.Result.Error(
                    message = "You don't have permission to view remote mobile devices!",
                )

            else -> GetSingleRemoteMobileDevice.Result.Error()
        }
}
