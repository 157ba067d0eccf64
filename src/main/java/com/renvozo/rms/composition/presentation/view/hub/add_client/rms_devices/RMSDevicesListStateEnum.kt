/*
 * Enumerates four list states: data, empty, error and loading.
 */
package com.renvozo.rms.composition.presentation.view.hub.add_client.rms_devices

internal enum class RMSDevicesListStateEnum {
    DATA,
    EMPTY,
    ERROR,
    LOADING
}
