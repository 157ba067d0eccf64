/*
 * Starts the device data usage flow. The Koin scope is created lazily on first access, under a
 * fixed id and this class's type qualifier, so the scoped definitions in the module apply to it.
 * start() logs, resolves the screen from that scope and pushes it onto the navigator.
 */
package com.renvozo.rms.composition.navigation.flow.device.data_usage

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.data_usage.DeviceDataUsageScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

internal class DeviceDataUsageFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {
    // Reuses the flow's scope if one with the same id is already open
    override val scope: Scope by lazy {
        with(getKoin()) {
            // Because the id is fixed, two flow instances share one scope while it is open and get
            // the same screen and delegate.
            getScopeOrNull(Scopes.DEVICE_DATA_USAGE.name) ?: run {
                createScope(Scopes.DEVICE_DATA_USAGE.name, TypeQualifier(DeviceDataUsageFlow::class))
            }
        }
    }

    fun start() {
        crashlytics.log("DeviceDataUsageFlow: start")
        // The screen is built on first resolution and stays cached in the scope.
        val screen: DeviceDataUsageScreen = scope.get<DeviceDataUsageScreen>()
        navigator.push(screen)
    }

    companion object {
        /**
         * Exposes the file-level module so it can be loaded into Koin before start(). Without it,
         * resolving the screen throws.
         */
        val module: Module = scope
    }
}
