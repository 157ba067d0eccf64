/*
 * Describes each state the device location history screen can show: loading, an empty message, an
 * error with optional title and message, or the list of points.
 */
package com.renvozo.features.devicelocation.history

import androidx.compose.runtime.Immutable

@Immutable
sealed interface DeviceLocationHistoryViewState {
    @Immutable
    data object Loading : DeviceLocationHistoryViewState

    @Immutable
    data class Empty(val message: String) : DeviceLocationHistoryViewState

    @Immutable
    data class Error(val title: String? = null, val message: String? = null) : DeviceLocationHistoryViewState

    @Immutable
    data class Content(val history: List<DeviceLocationHistoryPoint>) : DeviceLocationHistoryViewState
}
