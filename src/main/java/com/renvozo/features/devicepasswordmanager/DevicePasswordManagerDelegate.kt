/*
 * Receives the password manager screen's back and summary navigation requests.
 */
package com.renvozo.features.devicepasswordmanager

interface DevicePasswordManagerDelegate {
    fun onBack()
    fun onSummary()
}
