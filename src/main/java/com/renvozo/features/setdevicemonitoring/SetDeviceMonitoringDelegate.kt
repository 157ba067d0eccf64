/*
 * Receives params for a monthly data-usage estimate, and a back action.
 */
package com.renvozo.features.setdevicemonitoring

interface SetDeviceMonitoringDelegate {
    fun onEstimatedMonthlyDataUsage(params: List<MonitoringParam>)
    fun onBack()
}
