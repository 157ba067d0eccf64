/*
 * Starts the device metrics flow by logging and pushing a screen resolved from a Koin scope
 * created lazily on first use; the companion exposes the package module that defines what that
 * scope provides.
 */
package com.renvozo.rms.composition.navigation.flow.device.metrics

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.metrics.DeviceMetricsScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.get
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class DeviceMetricsFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
) : KoinScopeComponent {
    /**
     * Because the id is fixed, getOrCreateScope hands back the scope already open under this id
     * instead of making a second one.
     */
    override val scope: Scope by lazy {
        getKoin().getOrCreateScope(
            Scopes.DEVICE_METRICS.name,
            named<DeviceMetricsFlow>()
        )
    }

    fun start() {
        crashlytics.log("DeviceMetricsFlow: start")
        this.navigator.push(get<DeviceMetricsScreen>())
    }

    companion object {
        val module: Module = scope
    }
}
