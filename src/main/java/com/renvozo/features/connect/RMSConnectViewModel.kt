/*
 * Passes each screen action straight to the injected RMSConnectDelegate method of the same name.
 * The view model keeps no state of its own, so whatever implements the delegate decides what every
 * action does.
 */
package com.renvozo.features.connect

import com.renvozo.viewmodel.ViewModel

class RMSConnectViewModel(
    private val delegate: RMSConnectDelegate
) : ViewModel() {

    fun onNewRemoteAccess() = delegate.onNewRemoteAccess()

    fun onScreenBroadcast() = delegate.onScreenBroadcast()

    fun onRemoteAccessDetails() = delegate.onRemoteAccessDetails()

    fun onViewAllAccesses() = delegate.onViewAllAccesses()

    fun onLogDetails() = delegate.onLogDetails()

    fun onViewAllLogs() = delegate.onViewAllLogs()

    fun onOpenDrawer() = delegate.onOpenDrawer()
}
