/*
 * Opens the active hub sessions screen for one hub inside a Koin scope tied to this flow. start
 * logs the call, declares the hub id in that scope, then resolves the screen from the same scope
 * and pushes it, so the scoped dependencies can read the id.
 */
package com.renvozo.rms.composition.navigation.flow.hub.active_sessions

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.hub.active_sessions.ActiveHubSessionsScreen
import org.koin.core.module.Module
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope

class ActiveHubSessionsFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {
    /**
     * Created on first access; getOrCreateScope returns the open scope with this id if one exists,
     * so a second start before the scope is closed reuses it.
     */
    override val scope: Scope by lazy { getKoin().getOrCreateScope<ActiveHubSessionsFlow>(Scopes.ACTIVE_HUB_SESSIONS.name) }

    fun start(hubId: Int) {
        crashlytics.log("ActiveHubSessionsFlow: start (hubId = $hubId)")

        scope.apply {
            val id = HubId(hubId)
            // Must run before the screen is resolved, because the view model factory reads HubId
            // from this scope; the empty list binds the value only as HubId.
            declare(id, secondaryTypes = emptyList())
        }

        navigator.push(screen = scope.get<ActiveHubSessionsScreen>())
    }

    companion object {
        /**
         * Points at the file-level module that defines what this flow's scope provides.
         */
        val module: Module = scope
    }
}
