/*
 * Four internal constants naming the content, empty, error and loading states.
 */
package com.renvozo.rms.composition.presentation.view.remote.mobile_device.log.list

internal enum class RemoteMobileDeviceAccessLogsStateEnum {
    CONTENT,
    EMPTY,
    ERROR,
    LOADING,
}
