/*
 * Receives the edit, connect and remove choices made in the remote access actions modal.
 */
package com.renvozo.rms.composition.navigation.modals.remote.access.actions

interface RemoteAccessActionsDelegate {
    fun onEdit()
    fun onConnect()
    fun onRemove()
}
