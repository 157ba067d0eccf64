/*
 * Receives the ports screen's back and new-remote-access requests.
 */
package com.renvozo.features.deviceports

interface DevicePortsDelegate {
    fun onBack()
    fun onNewRemoteAccess()
}
