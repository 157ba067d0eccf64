/*
 * Translates the service-layer device status into the domain enum value with the same name. The
 * when has no else branch and is used as an expression, so adding a service status breaks
 * compilation until it is mapped here.
 */
package com.renvozo.rms.composition.features.device.mapper

import com.renvozo.rms.features.common.domain.model.device.DeviceStatus

fun com.renvozo.rms.services.device.value.DeviceStatus.toDomain(): DeviceStatus {
    return when (this) {
        com.renvozo.rms.services.device.value.DeviceStatus.ONLINE -> DeviceStatus.ONLINE
        com.renvozo.rms.services.device.value.DeviceStatus.OFFLINE -> DeviceStatus.OFFLINE
        com.renvozo.rms.services.device.value.DeviceStatus.PENDING -> DeviceStatus.PENDING
        com.renvozo.rms.services.device.value.DeviceStatus.NOT_ACTIVATED -> DeviceStatus.NOT_ACTIVATED
    }
}
