/*
 * Callbacks that RMSConnectViewModel forwards each screen action to; none take arguments or return
 * data.
 */
package com.renvozo.features.connect

interface RMSConnectDelegate {
    fun onNewRemoteAccess()
    fun onScreenBroadcast()
    fun onRemoteAccessDetails()
    fun onViewAllAccesses()
    fun onLogDetails()
    fun onViewAllLogs()
    fun onOpenDrawer()
}
