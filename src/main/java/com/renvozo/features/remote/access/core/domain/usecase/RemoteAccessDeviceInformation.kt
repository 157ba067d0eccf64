/*
 * Holds the details shown for a device in remote access: model, serial, name, description,
 * connection type, and an optional WAN IP and mobile operator.
 */
package com.renvozo.features.remote.access.core.domain.usecase

import com.renvozo.rms.features.common.domain.model.device.DeviceConnectionType

data class RemoteAccessDeviceInformation(
    val model : String,
    val serial : String,
    val name : String,
    val description : String,
    val connectionType : DeviceConnectionType,
    val wanIP : String?,
    val mobileOperator : String?
)
