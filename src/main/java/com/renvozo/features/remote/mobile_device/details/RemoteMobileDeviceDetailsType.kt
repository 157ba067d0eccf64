/*
 * Describes how device details are opened: with a connection already in hand plus callbacks, or
 * with bare ids.
 */
package com.renvozo.features.remote.mobile_device.details

import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceConnection

sealed class RemoteMobileDeviceDetailsType(
    open val connectionId: Int,
    open val deviceId: Int,
) {

    /**
     * Derives both ids from the given connection, so connectionId equals connection.id and
     * deviceId equals connection.mobileDeviceId.
     */
    data class Predefined(
        val connection: RemoteMobileDeviceConnection,
        val onFetched: (RemoteMobileDeviceConnection) -> Unit,
        val onRemoved: () -> Unit,
    ) : RemoteMobileDeviceDetailsType(connection.id, connection.mobileDeviceId)

    data class NotDefined(
        override val connectionId: Int,
        override val deviceId: Int,
    ) : RemoteMobileDeviceDetailsType(connectionId, deviceId)
}
