/*
 * Describes what the device list shows: loading, an error title, an empty result with an optional
 * message, or devices with their total count.
 */
package com.renvozo.features.addhubclient.device

sealed class RMSDevicesListState {
    data object Loading : RMSDevicesListState()

    data class Error(val title: String) : RMSDevicesListState()

    data class Empty(
        val title: String,
        val message: String? = null,
    ) : RMSDevicesListState()

    data class Data(
        val data: List<RMSDevice>,
        val total: Int,
        val isFirstPage: Boolean,
    ) : RMSDevicesListState()
}
