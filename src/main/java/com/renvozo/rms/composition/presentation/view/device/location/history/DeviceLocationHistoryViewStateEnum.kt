/*
 * Lists the four states a device location history screen can show; visible only within this
 * module.
 */
package com.renvozo.rms.composition.presentation.view.device.location.history

internal enum class DeviceLocationHistoryViewStateEnum {
    CONTENT,
    LOADING,
    ERROR,
    EMPTY,
}
