/*
 * Starts the device password manager flow by resolving its screen from a Koin scope and pushing
 * that screen onto the navigator. The scope id is fixed, so a second flow instance reuses the
 * scope that is already open until the delegate's onBack closes it.
 */
package com.renvozo.rms.composition.navigation.flow.device.password.manager

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.password.manager.DevicePasswordManagerScreen
import org.koin.core.module.Module
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

class DevicePasswordManagerFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {
    // Reuses an already open flow scope or creates a new one
    override val scope: Scope by lazy {
        val scopeId = Scopes.DEVICE_PASSWORD_MANAGER.name
        getKoin().getScopeOrNull(scopeId)
            ?: getKoin().createScope(scopeId, TypeQualifier(DevicePasswordManagerFlow::class))
    }

    fun start() {
        crashlytics.log("DevicePasswordManagerFlow: start")
        val screen = scope.get<DevicePasswordManagerScreen>()
        navigator.push(screen)
    }

    companion object {
        /**
         * Refers to the file-level module of the same name, not to the instance scope, which the
         * companion cannot reach.
         */
        val module: Module = scope
    }
}
