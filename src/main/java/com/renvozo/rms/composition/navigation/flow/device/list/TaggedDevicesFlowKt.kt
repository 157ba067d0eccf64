/*
 * Defines the Koin scope for TaggedDevicesFlow. Inside it, one DevicesViewModel is built per open
 * scope and restricted to the tag that the flow declared. A single filter store cache is built and
 * handed to the device query, the delegate, the applied-filters observable and the reset and
 * unselect use cases. As a result, any filter change made through one of them is seen by all the
 * others, and the next device load reflects it.
 */
@file:JvmName("TaggedDevicesFlowKt")

package com.renvozo.rms.composition.navigation.flow.device.list

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.devices.DevicesViewModel
import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.observable.AppliedFiltersObservable
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.tags.TagModel
import com.renvozo.rms.composition.features.device.usecase.GetTaggedDevicesUseCase
import com.renvozo.rms.composition.features.filter.device.defaultDevicesFilters
import com.renvozo.rms.composition.features.filter.usecase.DefaultResetFiltersUseCase
import com.renvozo.rms.composition.features.filter.usecase.DefaultUnselectFilterUseCase
import com.renvozo.rms.features.common.CurrentUserManager
import com.renvozo.rms.features.common.domain.usecase.device.actions.UnregisterDevices
import org.koin.dsl.module

internal val scope = module {
    scope<TaggedDevicesFlow> {
        // Built lazily on first resolution and reused until the flow closes the scope, so every
        // piece below lives exactly as long as the screen.
        scoped {
            // One filter cache shared by every filter-related collaborator of this view model
            val store = FilterStoreObservableCache(FilterStore(defaultDevicesFilters(false)))
            // Starts from the store's current filter state and then follows later changes through
            // the same cache.
            val appliedFilters = AppliedFiltersObservable(store.get(), store)

            // Reads the tag id from the TagModel declared by the flow's start, so resolution fails
            // if the tag was not declared first.
            val getDevices = GetTaggedDevicesUseCase(
                tagId = get<TagModel>().id,
                deviceService = get(),
                filterStore = store,
            )
            // Receives this scope, so the delegate resolves its own dependencies from the same
            // tagged-devices scope.
            val delegate = DefaultDevicesDelegate(
                issuer = "TaggedDevicesFlow",
                crashlytics = get(),
                scope = this,
                navigator = get(),
                filterStoreObservableCache = store,
            )

            DevicesViewModel(
                delegate = delegate,
                isTagged = true,
                currentUserManager = get<CurrentUserManager>(),
                popUpController = get<PopUpController>(),
                resetFilters = DefaultResetFiltersUseCase(
                    cache = store,
                ),
                unselectFilter = DefaultUnselectFilterUseCase(
                    cache = store,
                ),
                unregisterDevices = get<UnregisterDevices>(),
                getDevices = getDevices,
                appliedFiltersObservable = appliedFilters,
                alert = get<Alert.Coordinator>(),
            )
        }
    }
}
