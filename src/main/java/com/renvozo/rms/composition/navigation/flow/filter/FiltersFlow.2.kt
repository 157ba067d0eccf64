package com.renvozo.rms.composition.navigation.flow.filter

import com.renvozo.features.filtersnew.AddFilterStoreObserver
import com.renvozo.features.filtersnew.ApplyFilters
import com.renvozo.features.filtersnew.FiltersDelegate
import com.renvozo.features.filtersnew.FiltersViewModel
import com.renvozo.features.filtersnew.GetFilterStore
import com.renvozo.features.filtersnew.RemoveFilterStoreObserver
import com.renvozo.rms.composition.navigation.screens.filter.FiltersScreen
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val scope = module {
    // Each scoped definition keeps one instance per FiltersFlow scope, so the screen, delegate and
    // store helpers live only as long as that scope.
    scope<FiltersFlow> {
        scoped<FiltersScreen> {
            FiltersScreen(
                scope = this,
                factory = get(),
            )
        }

        scoped<AddFilterStoreObserver> {
            DefaultAddFilterStoreObserver(
                cache = get(),
            )
        }

        scoped<RemoveFilterStoreObserver> {
            DefaultRemoveFilterStoreObserver(
                cache = get(),
            )
        }

        scoped<GetFilterStore> {
            DefaultGetFilterStore(
                cache = get(),
            )
        }

        scoped<ApplyFilters> {
            DefaultApplyFilters(
                cache = get(),
            )
        }

        // Passing this hands over the Koin scope itself, so the delegate resolves from the same
        // flow scope.
        scoped<FiltersDelegate> {
            DefaultFiltersDelegate(
                scope = this,
                navigator = get(),
                crashlytics = get(),
            )
        }

        // Resolving FiltersTitle fails at view model creation unless the scope or its parents
        // provide one.
        viewModel {
            FiltersViewModel(
                title = get<FiltersTitle>().value,
                delegate = get(),
                addObserver = get(),
                removeObserver = get(),
                getStore = get(),
                applyFilters = get(),
            )
        }
    }
}
