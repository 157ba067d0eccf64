/*
 * Implements the connect screen's callbacks: opening the drawer goes straight to the navigator,
 * the screen broadcast action starts a ScreenBroadcastFlow, and the other callbacks do nothing.
 */
package com.renvozo.rms.composition.navigation.flow.rms_connect

import com.renvozo.features.connect.RMSConnectDelegate
import com.renvozo.rms.composition.navigation.core.Navigator
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.scope.Scope

class DefaultRMSConnectDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
): RMSConnectDelegate, KoinComponent {
    override fun onOpenDrawer() {
        navigator.openDrawer()
    }

    override fun onLogDetails() { }

    override fun onNewRemoteAccess() { }

    override fun onRemoteAccessDetails()  { }

    override fun onViewAllAccesses()  { }

    override fun onViewAllLogs()  { }

    override fun onScreenBroadcast() {
        // The flow comes from the global Koin container, not from the held scope.
        get<ScreenBroadcastFlow>().start()
    }
}
