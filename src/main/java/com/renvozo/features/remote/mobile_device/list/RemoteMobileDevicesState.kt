/*
 * Models what the connection list shows: loading, an error title, an empty notice, or a page of
 * connection models.
 */
package com.renvozo.features.remote.mobile_device.list

import com.renvozo.features.remote.mobile_device.core.presentation.RemoteMobileDeviceConnectionModel

sealed interface RemoteMobileDevicesState {

    data object Loading : RemoteMobileDevicesState

    data class Error(val title: String) : RemoteMobileDevicesState

    /**
     * Only title is required; message defaults to null and initiallyEmpty to false.
     */
    data class Empty(
        val title: String,
        val message: String? = null,
        val initiallyEmpty: Boolean = false,
    ) : RemoteMobileDevicesState

    data class Content(
        val data: List<RemoteMobileDeviceConnectionModel>,
        val total: Int,
        val isFirstPage: Boolean,
    ) : RemoteMobileDevicesState
}
