/*
 * Represents the device-information panel as loading, loaded or failed; only Content holds a
 * RemoteAccessDeviceInformation, and Error carries no detail.
 */
package com.renvozo.features.remote.access.details

import com.renvozo.features.remote.access.core.domain.usecase.RemoteAccessDeviceInformation

sealed interface RemoteAccessDeviceInformationViewState {
    data object Loading : RemoteAccessDeviceInformationViewState
    data class Content(val info: RemoteAccessDeviceInformation) : RemoteAccessDeviceInformationViewState
    data object Error : RemoteAccessDeviceInformationViewState
}
