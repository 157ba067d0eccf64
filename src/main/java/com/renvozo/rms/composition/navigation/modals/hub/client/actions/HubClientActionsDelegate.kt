/*
 * Callbacks handed with Configuration to the client actions factory, one for each client action.
 */
package com.renvozo.rms.composition.navigation.modals.hub.client.actions

interface HubClientActionsDelegate {
    fun onClose()
    fun onDeviceDetails()
    fun onRemove()
    fun onSetDHCPIP()
    fun onSetStaticIP()
    fun onUpdateConfigurationAndCertificates()
}
