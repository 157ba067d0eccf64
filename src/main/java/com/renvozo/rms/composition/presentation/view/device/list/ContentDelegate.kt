/*
 * Groups the callbacks a device list content consumer implements; each takes a Device or nothing
 * and returns Unit.
 */
package com.renvozo.rms.composition.presentation.view.device.list

import com.renvozo.features.devices.Device

interface ContentDelegate {
    fun onRetry()
    fun onDeviceClick(device: Device)
    fun onToggleDevice(device: Device)
    fun onLoadNextPage()
    
    fun onRefresh()
    
    fun onScrollToTopDone()

    fun onExplainWarnings(device: Device)
}
