/*
 * Lets the device events screen pass back navigation to whoever owns it.
 */
package com.renvozo.features.deviceevents

interface DeviceEventsDelegate {
    fun onBack()
}
