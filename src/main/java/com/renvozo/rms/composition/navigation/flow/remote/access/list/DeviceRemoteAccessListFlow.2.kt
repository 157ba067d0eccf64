package com.renvozo.rms.composition.navigation.flow.remote.access.list

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.observable.AppliedFiltersObservable
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.remote.access.core.domain.RemoteAccessDevice
import com.renvozo.features.remote.access.core.domain.usecase.DeleteRemoteAccess
import com.renvozo.features.remote.access.core.domain.usecase.GetSingleRemoteAccess
import com.renvozo.features.remote.access.core.domain.usecase.UpdateRemoteAccessTags
import com.renvozo.features.remote.access.list.RemoteAccessListViewModel
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.protocol
import com.renvozo.rms.composition.features.filter.tag.tag
import com.renvozo.rms.composition.features.filter.usecase.DefaultResetFiltersUseCase
import com.renvozo.rms.composition.features.filter.usecase.DefaultUnselectFilterUseCase
import com.renvozo.rms.composition.features.remote.access.usecase.DefaultGetRemoteAccessList
import org.koin.dsl.module

/**
 * Koin module that registers the remote access list view model inside the
 * DeviceRemoteAccessListFlow scope.
 */
val scope = module {
    scope<DeviceRemoteAccessListFlow> {
        // A factory, so each resolution builds a new view model along with a new filter store, and
        // no filter state is shared between instances.
        factory<RemoteAccessListViewModel> {
            // Resolved from this scope; Koin throws if no RemoteAccessDevice has been declared for
            // it.
            val device = get<RemoteAccessDevice>()

            // This one instance goes to the list use case, the applied-filters observable, the
            // reset and unselect use cases and the delegate, so they all work on the same filters.
            val filterStore = FilterStoreObservableCache(
                FilterStore(
                    buildList {
                        // Filters are listed in this order, protocol and then tag.
                        add(protocol(RMSFilters))
                        add(tag(RMSFilters))
                    }
                )
            )
            val getRemoteAccessList = DefaultGetRemoteAccessList(
                get(),
                filterStore
            )
            // filterStore.get() is called once, when the view model is built, while the store
            // itself is passed as the observable source.
            val appliedFiltersObservable = AppliedFiltersObservable(
                getAppliedFilters = filterStore.get(),
                getAppliedFiltersObservable = filterStore
            )
            val resetFiltersUseCase = DefaultResetFiltersUseCase(filterStore)
            val unselectFilterUseCase = DefaultUnselectFilterUseCase(filterStore)
            val delegate = DefaultRemoteAccessListDelegate(
                navigator = get(),
                crashlytics = get(),
                filterStoreObservableCache = filterStore,
                containerName = "DeviceRemoteAccessListFlow"
            )
            val getSingleRemoteAccess = get<GetSingleRemoteAccess>()
            val updateRemoteAccessTagsUseCase = get<UpdateRemoteAccessTags>()
            val deleteRemoteAccessUseCase = get<DeleteRemoteAccess>()
            val popUpController = get<PopUpController>()
            val coordinator = get<Alert.Coordinator>()

            RemoteAccessListViewModel(
                device = device,
                getRemoteAccessList = getRemoteAccessList,
                getSingleRemoteAccess = getSingleRemoteAccess,
                updateRemoteAccessTagsUseCase = updateRemoteAccessTagsUseCase,
                deleteRemoteAccessUseCase = deleteRemoteAccessUseCase,
                resetFiltersUseCase = resetFiltersUseCase,
                unselectFilterUseCase = unselectFilterUseCase,
                appliedFiltersObservable = appliedFiltersObservable,
                delegate = delegate,
                popUpController = popUpController,
                coordinator = coordinator
            )
        }
    }
}
