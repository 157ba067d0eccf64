/*
 * Callbacks that receive the device metrics screen's back and filter actions.
 */
package com.renvozo.features.devicemetrics

interface DeviceMetricsDelegate {
    fun onBack()
    fun onFilter()
}
