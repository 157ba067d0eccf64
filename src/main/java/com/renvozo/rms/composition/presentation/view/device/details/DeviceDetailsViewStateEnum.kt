/*
 * Lists the three states the device details view can be in.
 */
package com.renvozo.rms.composition.presentation.view.device.details

enum class DeviceDetailsViewStateEnum {
    LOADING,
    CONTENT,
    ERROR
}
