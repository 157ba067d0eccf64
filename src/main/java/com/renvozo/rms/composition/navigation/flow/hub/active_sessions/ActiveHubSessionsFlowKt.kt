/*
 * Defines what lives in the ActiveHubSessionsFlow scope: the screen, the delegate and the sessions
 * use case are each built once per scope, while the view model is built anew on every request.
 * Every entry resolves from the same scope, so closing it discards them together.
 */
@file:JvmName("ActiveHubSessionsFlowKt")

package com.renvozo.rms.composition.navigation.flow.hub.active_sessions

import com.renvozo.features.activehubsessions.ActiveHubSessionsDelegate
import com.renvozo.features.activehubsessions.ActiveHubSessionsViewModel
import com.renvozo.features.activehubsessions.GetActiveHubSessions
import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.rms.composition.features.hub.usecase.DefaultGetActiveHubSessions
import com.renvozo.rms.composition.navigation.screens.hub.active_sessions.ActiveHubSessionsScreen
import org.koin.core.module.Module

internal val scope: Module = org.koin.dsl.module {
    scope<ActiveHubSessionsFlow> {
        scoped { ActiveHubSessionsScreen(this, get()) }
        scoped<ActiveHubSessionsDelegate> {
            // Receives the scope itself so that back navigation can close it.
            DefaultActiveHubSessionsDelegate(this, get(), get())
        }
        scoped<GetActiveHubSessions> { DefaultGetActiveHubSessions(vpnService = get()) }
        // Reads the HubId declared by start, so resolving it before start has run fails.
        factory {
            ActiveHubSessionsViewModel(
                hubId = get<HubId>().value,
                getActiveSessions = get(),
                popUpController = DefaultPopUpController(),
                delegate = get()
            )
        }
    }
}
