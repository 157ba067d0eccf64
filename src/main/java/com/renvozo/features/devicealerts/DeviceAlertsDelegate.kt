/*
 * Defines the single onBack callback that DeviceAlertsViewModel forwards calls to.
 */
package com.renvozo.features.devicealerts

interface DeviceAlertsDelegate {
    fun onBack()
}
