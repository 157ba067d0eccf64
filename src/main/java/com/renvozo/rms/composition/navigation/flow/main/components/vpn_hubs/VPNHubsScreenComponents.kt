/*
 * Registers the Koin definitions for the VPN hubs list screen inside a scope: the screen itself,
 * the hub name and description editing use cases, the list view model and the hub actions modal.
 * The view model definition builds its filter pipeline by hand, so its own filter cache is passed
 * to the hub fetching, filter reset and unselect use cases, the applied-filters observable and the
 * delegate. The remaining collaborators are resolved from the surrounding scope. The modal can
 * only be created when the caller supplies both a hub config and an actions delegate as
 * parameters.
 */
package com.renvozo.rms.composition.navigation.flow.main.components.vpn_hubs

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.model.FilterModel
import com.renvozo.features.filtersnew.shared.observable.AppliedFiltersObservable
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.vpnhubs.core.usecase.DisableHub
import com.renvozo.features.vpnhubs.core.usecase.EnableHub
import com.renvozo.features.vpnhubs.core.usecase.GetSingleHub
import com.renvozo.features.vpnhubs.core.usecase.RemoveHub
import com.renvozo.features.vpnhubs.core.usecase.UpdateHubTags
import com.renvozo.features.vpnhubs.list.VPNHubsViewModel
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.company.company
import com.renvozo.rms.composition.features.filter.tag.tag
import com.renvozo.rms.composition.features.filter.usecase.DefaultResetFiltersUseCase
import com.renvozo.rms.composition.features.filter.usecase.DefaultUnselectFilterUseCase
import com.renvozo.rms.composition.features.filter.vpn.vpnHubStatus
import com.renvozo.rms.composition.features.hub.usecase.DefaultGetVPNHubsUseCase
import com.renvozo.rms.composition.features.hub.usecase.EditHubDescriptionUseCase
import com.renvozo.rms.composition.features.hub.usecase.EditHubNameUseCase
import com.renvozo.rms.composition.navigation.modals.hub.actions.HubActionsDelegate
import com.renvozo.rms.composition.navigation.modals.hub.actions.HubActionsModal
import com.renvozo.rms.composition.navigation.modals.hub.actions.HubConfigForActions
import com.renvozo.rms.composition.navigation.screens.hub.list.VPNHubsScreen

import org.koin.core.error.DefinitionParameterException
import org.koin.dsl.ScopeDSL
import org.koin.ext.getFullName

fun ScopeDSL.vpnHubsScreenComponents() {
  // A factory builds a new screen on every resolution and hands it the current Koin scope, so the
  // screen resolves its dependencies from this same scope.
  factory {
    VPNHubsScreen(
      scope = this,
      screenFactory = get(),
    )
  }

  // Scoped means one instance per scope, reused by every resolution made inside it.
  scoped {
    EditHubNameUseCase(
      vpnService = get(),
    )
  }

  scoped {
    EditHubDescriptionUseCase(
      vpnService = get(),
    )
  }

  // Being a factory, each resolved view model gets a new filter store and cache, so selected
  // filters are not carried over between view model instances.
  factory {
    // One filter cache shared by the delegate, the use cases and the applied-filters observable
    val cache = FilterStoreObservableCache(
      FilterStore(
        listOf<FilterModel>(
          RMSFilters.tag(),
          RMSFilters.company(),
          RMSFilters.vpnHubStatus(),
        )
      )
    )
    // Built from the cache's current value together with the cache itself.
    val filtersObservable = AppliedFiltersObservable(cache.get(), cache)
    val getHubs = DefaultGetVPNHubsUseCase(
      vpnService = get(),
      filterStore = cache,
    )
    // Arguments are positional; the second one is the Koin scope, the last one is the shared
    // cache.
    val delegate = DefaultVPNHubsDelegate(
      get(),
      this,
      get(),
      cache,
    )
    val resetFiltersUseCase = DefaultResetFiltersUseCase(
      cache = cache,
    )
    val unselectFilterUseCase = DefaultUnselectFilterUseCase(
      cache = cache,
    )
    // Typed locals make get() resolve each dependency by the declared type.
    val popUpController: PopUpController = get()
    val alertCoordinator: Alert.Coordinator = get()
    val getSingleHub: GetSingleHub = get()
    val enableHubUseCase: EnableHub = get()
    val disableHubUseCase: DisableHub = get()
    val removeHubUseCase: RemoveHub = get()
    val updateHubTagsUseCase: UpdateHubTags = get()
    VPNHubsViewModel(
      delegate = delegate,
      popUpController = popUpController,
      alert = alertCoordinator,
      getHubs = getHubs,
      getSingleHub = getSingleHub,
      resetFilters = resetFiltersUseCase,
      unselectFilter = unselectFilterUseCase,
      appliedFiltersObservable = filtersObservable,
      enableHubUseCase = enableHubUseCase,
      disableHubUseCase = disableHubUseCase,
      removeHubUseCase = removeHubUseCase,
      updateHubTagsUseCase = updateHubTagsUseCase,
    )
  }

  // Parameters are looked up by type rather than position, and a missing one fails with
  // DefinitionParameterException naming the missing class.
  factory { params ->
    HubActionsModal(
      hub = params.getOrNull<HubConfigForActions>()
        ?: throw DefinitionParameterException("No value found for type '${HubConfigForActions::class.getFullName()}'"),
      delegate = params.getOrNull<HubActionsDelegate>()
        ?: throw DefinitionParameterException("No value found for type '${HubActionsDelegate::class.getFullName()}'"),
      factory = get(),
    )
  }
}
