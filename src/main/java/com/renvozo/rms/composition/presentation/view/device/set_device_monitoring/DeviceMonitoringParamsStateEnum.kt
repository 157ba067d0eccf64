/*
 * Names three display states (content, loading and error), visible only inside this module.
 */
package com.renvozo.rms.composition.presentation.view.device.set_device_monitoring

internal enum class DeviceMonitoringParamsStateEnum {
    CONTENT,
    LOADING,
    ERROR
}
