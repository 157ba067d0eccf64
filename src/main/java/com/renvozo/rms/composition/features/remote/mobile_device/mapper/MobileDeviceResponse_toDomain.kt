/*
 * Maps a mobile device response to the domain device and turns the operating system enum into a
 * display label.
 */
package com.renvozo.rms.composition.features.remote.mobile_device.mapper

import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDevice
import com.renvozo.rms.services.mobileDevice.response.MobileDeviceResponse
import com.renvozo.rms.services.mobileDevice.value.MobileDeviceOperatingSystem

/**
 * Only a lowercase first character is title-cased, so "samsung" becomes "Samsung" and an empty
 * manufacturer stays empty.
 */
fun MobileDeviceResponse.toDomain() =
    RemoteMobileDevice(
        id = id,
        manufacturer = manufacturer.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() },
        model = model,
        operatingSystem = when (operatingSystem) {
            MobileDeviceOperatingSystem.ANDROID -> "Android"
            MobileDeviceOperatingSystem.IOS -> "iOS"
        }
    )
