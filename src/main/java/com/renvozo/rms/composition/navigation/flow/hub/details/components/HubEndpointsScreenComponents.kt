/*
 * Registers Koin definitions for a hub's endpoints tab in the scope this is called on. The view
 * model takes the scope's Hub, the shared endpoint fetcher and a delegate. The delegate turns link
 * taps into Navigator opens and name edits into a pushed edit-field modal. The modal closes itself
 * through the Navigator once a new name is saved.
 */
package com.renvozo.rms.composition.navigation.flow.hub.details.components

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.editfield.EditField
import com.renvozo.features.editfield.EditFieldConfiguration
import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.features.vpnhubs.details.endpoints.EndpointsViewModel
import com.renvozo.features.vpnhubs.details.endpoints.GetHubEndpoints
import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.rms.composition.features.hub.usecase.endpoint.DefaultGetHubEndpoints
import com.renvozo.rms.composition.features.hub.usecase.endpoint.EditHubEndpointNameUseCase
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.core.Uri
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import com.renvozo.rms.composition.navigation.modals.edit_field.EditFieldModal
import com.renvozo.rms.composition.navigation.modals.edit_field.EditFieldModalFactory
import com.renvozo.rms.composition.navigation.modals.edit_field.FieldType
import com.renvozo.rms.composition.navigation.screens.hub.details.endpoints.HubEndpointsTabScreen
import com.renvozo.rms.composition.navigation.screens.hub.details.endpoints.HubEndpointsTabScreenFactory
import com.renvozo.rms.services.vpn.route.VPNRouteService
import org.koin.dsl.ScopeDSL

fun ScopeDSL.hubEndpointsScreenComponents() {
    scoped {
        // Inside a Koin definition lambda, this is the Scope, so the screen receives the same
        // scope that holds the other definitions below.
        HubEndpointsTabScreen(
            scope = this,
            factory = get<HubEndpointsTabScreenFactory>()
        )
    }
    scoped { EditHubEndpointNameUseCase(vpnRouteService = get()) }
    // A single delegate instance per scope is shared by every view model built by the factory
    // below.
    scoped<EndpointsViewModel.Delegate> {
        object : EndpointsViewModel.Delegate {
            override fun onOpen(url: String) {
                get<Crashlytics>().log("HubDetailsFlow: endpointsDelegate: onOpenLink")
                // The raw url string is wrapped in Uri unchanged, and the Navigator decides how to
                // open it.
                get<Navigator>().open(Uri(url))
            }

            override fun onEditName(
                hubId: Int,
                routeId: Int,
                currentName: String,
                onUpdated: (String) -> Unit
            ) {
                // Resolved from this scope and passed as the generic EditField interface that the
                // configuration expects.
                val editFieldUseCase: EditField = get<EditHubEndpointNameUseCase>()
                // On a successful update, the Navigator is closed first to dismiss the modal, and
                // then the caller's callback receives the new name.
                val configuration = EditFieldConfiguration(
                    initialValue = currentName,
                    parentId = hubId,
                    objectId = routeId,
                    editField = editFieldUseCase,
                    onUpdated = { newName ->
                        get<Navigator>().close()
                        onUpdated(newName)
                    }
                )
                val modal = EditFieldModal(
                    title = "Edit name",
                    fieldLabel = "Name",
                    type = FieldType.SINGLE_LINE,
                    configuration = configuration,
                    factory = get<EditFieldModalFactory>(),
                    delegate = get<ModalDelegate>(),
                )
                get<Navigator>().push(modal)
            }
        }
    }
    scoped<GetHubEndpoints> {
        DefaultGetHubEndpoints(
            vpnRouteService = get<VPNRouteService>(),
        )
    }
    // Unlike the scoped entries, this builds a new view model on each request, each with its own
    // pop-up controller.
    factory {
        // Hub must be declared in this scope or a linked one, because Koin's get throws when no
        // definition is found.
        val hub = this.get<Hub>()
        EndpointsViewModel(
            sharedHub = hub,
            getHubEndpoints = get<GetHubEndpoints>(),
            popUpController = DefaultPopUpController(),
            delegate = get<EndpointsViewModel.Delegate>()
        )
    }
}
