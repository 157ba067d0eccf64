/*
 * Lists the five states a device list can be in, CONTENT through IDLE.
 */
package com.renvozo.rms.composition.presentation.view.device.list

enum class DeviceListStateEnum {
    CONTENT,
    EMPTY,
    ERROR,
    LOADING,
    IDLE
}
