/*
 * Models loading a single device connection as in progress, failed or finished. Only Content
 * carries data, so Loading and Error are objects.
 */
package com.renvozo.features.remote.mobile_device.details

import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceConnection

sealed interface RemoteMobileDeviceConnectionState {
    data object Loading : RemoteMobileDeviceConnectionState

    data object Error : RemoteMobileDeviceConnectionState

    data class Content(
        val connection: RemoteMobileDeviceConnection,
    ) : RemoteMobileDeviceConnectionState
}
