/*
 * Maps the service device response to the domain Device, attaching warnings from getNotices. A
 * null model or name becomes "-", and an empty string stays as it is. A null or empty company name
 * becomes "-".
 */
package com.renvozo.rms.composition.features.device.mapper

import com.renvozo.features.devices.Device
import com.renvozo.rms.services.device.response.DeviceInformationResponse

fun DeviceInformationResponse.toDomain(): Device {
    return Device(
        id = id,
        warnings = getNotices(),
        _model = model ?: "-",
        _name = Device.Name(
            value = name ?: "-",
        ),
        _companyId = companyId,
        _companyName = companyName?.takeIf { it.isNotEmpty() } ?: "-",
        _status = status.toDomain(),
    )
}
