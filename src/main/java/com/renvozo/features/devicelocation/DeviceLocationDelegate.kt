/*
 * Navigation callbacks for the location screen: going back, or opening history for a device by id
 * and name.
 */
package com.renvozo.features.devicelocation

interface DeviceLocationDelegate {
    fun onBack()
    fun onHistory(deviceId: Int, deviceName: String)
}
