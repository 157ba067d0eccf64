/*
 * Opens the mobile device access logs screen inside a named Koin scope and closes that scope when
 * the user goes back. start puts the connection id and name into the scope, builds the screen with
 * a back callback, declares it, then pushes it onto the navigator. The popped flag lets the back
 * callback act once, so pop and close are not repeated.
 */
package com.renvozo.rms.composition.navigation.flow.remote.mobile_device.log.list

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.remote.mobile_device.log.list.RemoteMobileDeviceAccessLogsViewModel
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.remote.mobile_device.access_log.list.RemoteMobileDeviceAccessLogsScreen
import com.renvozo.rms.composition.navigation.screens.remote.mobile_device.access_log.list.RemoteMobileDeviceAccessLogsScreenFactory
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.get
import org.koin.core.module.Module
import org.koin.core.scope.Scope

class RemoteMobileDeviceAccessLogsFlow(
    private val crashlytics: Crashlytics,
    private val navigator: Navigator
) : KoinScopeComponent {
    // Reuses an already open scope with the same id, otherwise creates it
    override val scope: Scope by lazy {
        getKoin().getOrCreateScope<RemoteMobileDeviceAccessLogsFlow>(Scopes.REMOTE_MOBILE_DEVICE_ACCESS_LOGS.name)
    }

    /**
     * Set on the first back; start does not reset it, so later back calls on this instance do
     * nothing.
     */
    private var popped: Boolean = false

    fun start(mobileDeviceConnectionId: Int, mobileDeviceConnectionName: String) {
        crashlytics.log("RemoteMobileDeviceAccessLogsFlow: start")
        // Declaring the config makes the id and name resolvable by type from this scope.
        scope.declare(
            RemoteMobileDeviceAccessLogsViewModel.MobileDeviceConnectionConfig(
                mobileDeviceConnectionId,
                mobileDeviceConnectionName
            )
        )

        scope.declare(
            RemoteMobileDeviceAccessLogsScreen(
                onBack = {
                    if (popped) {
                        // Returns from the onBack lambda only, ignoring repeated back events.
                        return@RemoteMobileDeviceAccessLogsScreen
                    }
                    popped = true
                    crashlytics.log("RemoteMobileDeviceAccessLogsFlow: onBack")
                    navigator.pop()
                    scope.close()
                },
                scope = scope,
                remoteMobileDeviceAccessLogsScreenFactory = get<RemoteMobileDeviceAccessLogsScreenFactory>()
            )
        )
        // Resolves the instance declared just above, so the pushed screen is the one held by the
        // scope.
        navigator.push(scope.get<RemoteMobileDeviceAccessLogsScreen>())
    }

    companion object {
        // Top-level Koin module declared in this package
        val module: Module = scope
    }
}
