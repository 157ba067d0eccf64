/*
 * Starts the select-location navigation by opening or reusing this flow's Koin scope, registering
 * the chosen SelectionType in it, resolving the screen from that scope and pushing it.
 */
package com.renvozo.rms.composition.navigation.flow.select_location

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.select_location.SelectionType
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.select_location.SelectLocationScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.scope.Scope

class SelectLocationFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
) : KoinScopeComponent {
    // Reuses an already open select-location scope, otherwise opens a new one
    override val scope: Scope by lazy { getKoin().getOrCreateScope<SelectLocationFlow>(Scopes.SELECT_LOCATION.name) }

    fun start(selectionType: SelectionType) {
        crashlytics.log("SelectLocationFlow: start")

        // This must run before resolving the screen, because the screen's scoped definition reads
        // SelectionType from this scope.
        scope.declare(selectionType)

        val screen: SelectLocationScreen = scope.get()
        navigator.push(screen)
    }

    companion object {
        /**
         * Inside the companion, this name refers to the package-level module, not the instance
         * scope property.
         */
        val module: Module = scope
    }
}
