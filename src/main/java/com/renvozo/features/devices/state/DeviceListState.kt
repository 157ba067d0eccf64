/*
 * Lists the exclusive states of a device list: idle with a message, loading, failed, empty, or
 * showing a page of devices.
 */
package com.renvozo.features.devices.state

import com.renvozo.features.devices.Device

sealed class DeviceListState {

    data class Idle(val title: String, val message: String) : DeviceListState()

    data object Loading : DeviceListState()

    data class Error(val title: String) : DeviceListState()

    /**
     * message is optional and initiallyEmpty defaults to false, so callers need to set only title.
     */
    data class Empty(
        val title: String,
        val message: String? = null,
        val initiallyEmpty: Boolean = false
    ) : DeviceListState()

    data class Content(
        val data: List<Device>,
        val total: Int,
        val isFirstPage: Boolean
    ) : DeviceListState()
}
