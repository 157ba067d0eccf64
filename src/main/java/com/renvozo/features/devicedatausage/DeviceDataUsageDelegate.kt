/*
 * Defines the single onBack callback that DeviceDataUsageViewModel forwards calls to.
 */
package com.renvozo.features.devicedatausage

interface DeviceDataUsageDelegate {
    fun onBack()
}
