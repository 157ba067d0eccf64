/*
 * Registers a Koin scope's routes tab screen, its view model, and the use cases and delegate it
 * needs. Scoped entries are built once per scope and shared; the view model is built on every
 * request.
 */
package com.renvozo.rms.composition.navigation.flow.hub.details.components

import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.features.vpnhubs.details.routes.DeleteHubRoute
import com.renvozo.features.vpnhubs.details.routes.GetHubRoutes
import com.renvozo.features.vpnhubs.details.routes.RoutesViewModel
import com.renvozo.rms.composition.features.hub.usecase.route.DefaultDeleteHubRoute
import com.renvozo.rms.composition.features.hub.usecase.route.DefaultGetHubRoutes
import com.renvozo.rms.composition.navigation.flow.hub.details.delegate.DefaultRoutesDelegate
import com.renvozo.rms.composition.navigation.screens.hub.details.routes.HubRoutesTabScreen

import org.koin.dsl.ScopeDSL

fun ScopeDSL.hubRoutesScreenComponents() {
    // Routes tab screen
    scoped { HubRoutesTabScreen(scope = this, factory = get()) }
    // Bound to the interface type so the view model's delegate lookup resolves to this
    // implementation.
    scoped<RoutesViewModel.Delegate> {
        DefaultRoutesDelegate(
            crashlytics = get(),
        )
    }
    // Both route use cases get their route service from the same scope.
    scoped<GetHubRoutes> { DefaultGetHubRoutes(vpnRouteService = get()) }
    scoped<DeleteHubRoute> { DefaultDeleteHubRoute(vpnRouteService = get()) }
    // A factory rather than scoped, so each request gives a new view model with its own pop-up
    // controller, which is created here rather than taken from the scope.
    factory {
            RoutesViewModel(
                sharedHub = get(),
                getHubRoutes = get(),
                alert = get(),
                deleteHubRoute = get(),
                restartHub = get(),
                popUpController = DefaultPopUpController(),
                delegate = get()
            )
    }
}
