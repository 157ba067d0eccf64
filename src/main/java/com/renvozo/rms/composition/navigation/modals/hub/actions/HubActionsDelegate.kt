/*
 * Callbacks passed to the hub actions factory, one for each hub action.
 */
package com.renvozo.rms.composition.navigation.modals.hub.actions

interface HubActionsDelegate {
    fun onClose()
    fun onDisable()
    fun onEnable()
    fun onRemove()
    fun onRestart()
}
