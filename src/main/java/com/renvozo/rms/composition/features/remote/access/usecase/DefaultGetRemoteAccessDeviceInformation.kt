/*
 * Fetches one device through DeviceService and turns its fields into the remote access summary,
 * using "-" wherever a text field is missing. A success payload is cast to SingleDeviceResponse
 * and mapped, a permission failure becomes an error with a message, and any other result becomes a
 * default error. The WAN IP and mobile operator are filled only when the WAN state is exactly
 * "Mobile", and are null otherwise.
 */
package com.renvozo.rms.composition.features.remote.access.usecase

import com.renvozo.features.remote.access.core.domain.usecase.GetRemoteAccessDeviceInformation
import com.renvozo.features.remote.access.core.domain.usecase.RemoteAccessDeviceInformation
import com.renvozo.rms.composition.features.device.mapper.getConnectionType
import com.renvozo.rms.composition.features.device.mapper.hasSecondModem
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.DeviceService
import com.renvozo.rms.services.device.response.SingleDeviceResponse

/**
 * Default implementation of [GetRemoteAccessDeviceInformation].
 *
 * Maps remote access specific information from the device information returned by [DeviceService].
 *
 * @property service A remote access specific information is obtained from the [DeviceService].
 */
internal class DefaultGetRemoteAccessDeviceInformation(
    private val service: DeviceService,
) : GetRemoteAccessDeviceInformation {

    override suspend fun invoke(deviceId: Int): GetRemoteAccessDeviceInformation.Result {
        return when (val result = service.getSingleDevice(deviceId)) {
            is RMSResult.Success -> {
                // The cast throws if a success carries any payload type other than
                // SingleDeviceResponse.
                val entity = (result.data as SingleDeviceResponse).data
                // Each run of newlines, then each run of whitespace, collapses to one space, so
                // "a\n\nb" becomes "a b". A description left empty falls back to "-".
                GetRemoteAccessDeviceInformation.Result.Success(
                    info = RemoteAccessDeviceInformation(
                        model = entity.model ?: "-",
                        serial = entity.serial ?: "-",
                        name = entity.name ?: "-",
                        description = entity.description?.trimIndent()
                            ?.replace(Regex("\\n+"), " ")
                            ?.replace(Regex("\\s+"), " ")
                            ?.takeIf { description -> description.isNotEmpty() }
                            ?: "-",
                        connectionType = entity.getConnectionType(),
                        wanIP = if (entity.wanState == "Mobile") entity.wanIp ?: "-" else null,
                        mobileOperator = if (entity.wanState == "Mobile") buildString {
                            // The first operator is always written, using "-" when it is missing.
                            append(entity.operator ?: "-")
                            // With a second modem the result reads "first / second", for example
                            // "A / -" when the second operator is missing.
                            if (entity.hasSecondModem()) {
                                append(" / ${entity.operator2 ?: "-"}")
                            }
                        } else null
                    )
                )
            }

            is RMSResult.InsufficientPermissions ->
                GetRemoteAccessDeviceInformation.Result.Error(
                    message = "You don't have permission to view devices!"
                )

            else -> GetRemoteAccessDeviceInformation.Result.Error()
        }
    }
}
