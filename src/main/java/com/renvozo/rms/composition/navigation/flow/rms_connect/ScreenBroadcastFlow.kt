/*
 * Pushes the screen broadcast screen, taken from a named Koin scope that is created on first
 * access. The companion exposes the module that declares that scope's definitions.
 */
package com.renvozo.rms.composition.navigation.flow.rms_connect

import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.rms_connect.ScreenBroadcastScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.scope.Scope

class ScreenBroadcastFlow(private val navigator: Navigator) : KoinScopeComponent {
    fun start() {
        navigator.push(
            scope.get<ScreenBroadcastScreen>()
        )
    }

    // Reuses the screen broadcast scope if it is already open
    override val scope: Scope by lazy {
        // The scope id is the enum constant's name, so flow instances reuse one open scope until
        // the delegate closes it on back.
        getKoin().getOrCreateScope<ScreenBroadcastFlow>(Scopes.SCREEN_BROADCAST.name)
    }

    companion object {
        val module: Module = com.renvozo.rms.composition.navigation.flow.rms_connect.scope
    }
}
