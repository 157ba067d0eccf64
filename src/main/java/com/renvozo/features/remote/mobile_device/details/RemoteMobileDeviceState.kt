/*
 * Models the three states of a single device's details: loading, failed, or showing the loaded
 * device.
 */
package com.renvozo.features.remote.mobile_device.details

import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDevice

sealed interface RemoteMobileDeviceState {
    data object Loading : RemoteMobileDeviceState
    data object Error : RemoteMobileDeviceState
    data class Content(val device: RemoteMobileDevice) : RemoteMobileDeviceState
}
