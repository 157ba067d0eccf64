/*
 * Starts the device-configuration flow by pushing a screen resolved from a Koin scope tied to this
 * flow, and logs each start to Crashlytics.
 */
package com.renvozo.rms.composition.navigation.flow.device.configuration

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.configuration.DeviceConfigurationScreen
import org.koin.core.module.Module
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

class DeviceConfigurationFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
) : KoinScopeComponent {

    /**
     * Looks up the scope by its shared name before creating it, so a later flow instance reuses a
     * still-open scope and gets the same scoped screen.
     */
    override val scope: Scope by lazy {
        val koin = getKoin()
        val scopeName = Scopes.DEVICE_CONFIGURATION.name
        val qualifier = TypeQualifier(DeviceConfigurationFlow::class)
        koin.getScopeOrNull(scopeName) ?: koin.createScope(scopeName, qualifier)
    }

    @Deprecated("not used internaly anymore")
    override fun closeScope() {
        super.closeScope()
    }

    fun start() {
        crashlytics.log("DeviceConfigurationFlow: start")
        // The screen comes from the scope, so it lives until the scope closes, which the delegate
        // does on back.
        navigator.push(scope.get<DeviceConfigurationScreen>())
    }

    companion object {
        /**
         * Inside the companion, this `scope` is the top-level module declared in
         * DeviceConfigurationFlowKt.
         */
        val module: Module = scope
    }

}
