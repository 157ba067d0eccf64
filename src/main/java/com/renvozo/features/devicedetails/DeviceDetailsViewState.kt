/*
 * Models the device details screen as loading, an error carrying a title, or loaded device data.
 */
package com.renvozo.features.devicedetails

import com.renvozo.rms.features.common.domain.model.device.DeviceDetails

sealed class DeviceDetailsViewState {
    data object Loading : DeviceDetailsViewState()
    data class Error(val title: String) : DeviceDetailsViewState()
    data class Content(val data: DeviceDetails) : DeviceDetailsViewState()
}
