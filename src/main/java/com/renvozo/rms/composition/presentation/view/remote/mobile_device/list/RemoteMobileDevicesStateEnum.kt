/*
 * Declares four field-free constants whose ordinals follow declaration order, CONTENT 0 through
 * LOADING 3.
 */
package com.renvozo.rms.composition.presentation.view.remote.mobile_device.list

internal enum class RemoteMobileDevicesStateEnum {
    CONTENT,
    EMPTY,
    ERROR,
    LOADING,
}
