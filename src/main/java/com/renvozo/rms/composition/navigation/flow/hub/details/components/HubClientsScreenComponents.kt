/*
 * Registers, inside a Koin scope, the objects behind the hub clients tab: the screen, its
 * navigation delegate, the VPN client use cases and the clients view model. The screen and the
 * toggle, remove, certificate-update and DHCP use cases are scoped, so one instance serves the
 * whole scope. The delegate and view model are factories, built anew on each request. Each view
 * model gets its own filter store, seeded with the hub-client type filter, and a single observable
 * cache over that store is handed to client loading, reset, unselect, the applied-filters view and
 * the delegate.
 */
package com.renvozo.rms.composition.navigation.flow.hub.details.components

import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.observable.AppliedFiltersObservable
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.filtersnew.shared.usecase.ResetFilters
import com.renvozo.features.filtersnew.shared.usecase.UnselectFilter
import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.features.vpnhubs.details.clients.ClientsViewModel
import com.renvozo.features.vpnhubs.details.clients.usecase.GetVPNClients
import com.renvozo.features.vpnhubs.details.clients.usecase.RemoveVPNClient
import com.renvozo.features.vpnhubs.details.clients.usecase.SetHubClientIPToDHCP
import com.renvozo.features.vpnhubs.details.clients.usecase.ToggleVPNClient
import com.renvozo.features.vpnhubs.details.clients.usecase.UpdateVPNDeviceConfigurationAndCertificates
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.usecase.DefaultResetFiltersUseCase
import com.renvozo.rms.composition.features.filter.usecase.DefaultUnselectFilterUseCase
import com.renvozo.rms.composition.features.filter.vpn.vpnHubClientType
import com.renvozo.rms.composition.features.hub.usecase.client.DefaultGetVPNClients
import com.renvozo.rms.composition.features.hub.usecase.client.DefaultRemoveVPNClient
import com.renvozo.rms.composition.features.hub.usecase.client.DefaultSetHubClientIPToDHCP
import com.renvozo.rms.composition.features.hub.usecase.client.DefaultToggleVPNClient
import com.renvozo.rms.composition.features.hub.usecase.client.DefaultUpdateVPNDeviceConfigurationAndCertificates
import com.renvozo.rms.composition.navigation.flow.hub.details.delegate.DefaultClientsDelegate
import com.renvozo.rms.composition.navigation.screens.hub.details.clients.HubClientsTabScreen
import com.renvozo.rms.composition.navigation.screens.hub.details.clients.HubClientsTabScreenFactory
import org.koin.core.parameter.parametersOf
import org.koin.dsl.ScopeDSL

fun ScopeDSL.hubClientsScreenComponents() {
    scoped { HubClientsTabScreen(this, get<HubClientsTabScreenFactory>()) }
    // The delegate takes its filter cache from the parameters given at resolution, not from the
    // scope, so it has to be requested with that cache, as the view model factory below does.
    factory {
        DefaultClientsDelegate(
            scope = this,
            navigator = get(),
            filterStoreObservableCache = it.get<FilterStoreObservableCache>(),
            crashlytics = get()
        ) as ClientsViewModel.Delegate
    }
    // Use case
    scoped { DefaultToggleVPNClient(get()) as ToggleVPNClient }
    scoped { DefaultRemoveVPNClient(get()) as RemoveVPNClient }
    scoped { DefaultUpdateVPNDeviceConfigurationAndCertificates(get()) as UpdateVPNDeviceConfigurationAndCertificates }
    scoped { DefaultSetHubClientIPToDHCP(get()) as SetHubClientIPToDHCP }
    // As a factory, every resolution builds a fresh filter store, so filter choices made on one
    // view model do not carry over to the next.
    factory {
        // The hub comes from the scope, and its isQuick flag selects the variant of the
        // client-type filter.
        val hub: Hub = get()
        val filterStore = FilterStore(
            data = listOf(
                RMSFilters.vpnHubClientType(hub.isQuick)
            )
        )
        // This one cache object is passed to every filter consumer below, including the delegate,
        // so they all work on the same filter state.
        val filtersObservableCache = FilterStoreObservableCache(filterStore)
        val getVPNClients = DefaultGetVPNClients(get(), filtersObservableCache) as GetVPNClients
        val resetFiltersUseCase = DefaultResetFiltersUseCase(filtersObservableCache) as ResetFilters
        val unselectFilterUseCase = DefaultUnselectFilterUseCase(filtersObservableCache) as UnselectFilter
        // The initial store is read from the cache at construction, so applied filters start from
        // the seeded client-type filter.
        val filters = AppliedFiltersObservable(
            initialStore = filtersObservableCache.get(),
            filterStoreObservable = filtersObservableCache
        )
        // Toggle, remove, DHCP and update resolve to the scoped instances above, so view models
        // created in the same scope share them.
        ClientsViewModel(
            sharedHub = hub,
            getVPNClients = getVPNClients,
            resetFilters = resetFiltersUseCase,
            unselectFilter = unselectFilterUseCase,
            appliedFiltersObservable = filters,
            popUpController = DefaultPopUpController(),
            alert = get(),
            toggleVPNClient = get(),
            removeVPNClient = get(),
            setIPToDHCP = get(),
            updateVPNDeviceConfigurationAndCertificates = get(),
            delegate = get { parametersOf(filtersObservableCache) }
        )
    }
}
