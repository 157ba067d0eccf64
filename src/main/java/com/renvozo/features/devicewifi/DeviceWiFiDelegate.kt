/*
 * Declares the single back-navigation callback that a WiFi device screen's owner implements.
 */
package com.renvozo.features.devicewifi

interface DeviceWiFiDelegate {

    /**
     * Navigate back.
     */
    fun onBack()
}
