package com.renvozo.features.addhubclient.device

import com.renvozo.libraries.loader.Reason
import com.renvozo.libraries.loader.state.ListState

/**
 * Generic load errors become a fixed retry hint. Permission errors pass the reason's own message
 * through unchanged. Loading and Empty carry no loader details.
 */
fun ListState<RMSDevice>.toRMSDevicesListState(): RMSDevicesListState = when (this) {
    is ListState.Data -> RMSDevicesListState.Data(
        data = data,
        total = total,
        isFirstPage = isFirstPage
    )
    is ListState.Error -> RMSDevicesListState.Error(
        when (val r = reason) {
            is Reason.Error -> "Unable to load devices, try again"
            is Reason.InsufficientPermissions -> r.message
        }
    )
    is ListState.Empty -> RMSDevicesListState.Empty("No devices found")
    is ListState.Loading -> RMSDevicesListState.Loading
}
