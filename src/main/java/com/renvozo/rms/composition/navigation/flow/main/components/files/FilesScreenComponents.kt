/*
 * Registers the Koin definitions for the files list screen inside a scope. The view model's filter
 * collaborators are built by hand around one filter cache, and its other dependencies come from
 * the scope via get(). Because the view model is a factory, each lookup builds a fresh filter
 * store, so filter selections are not carried between view model instances.
 */
package com.renvozo.rms.composition.navigation.flow.main.components.files

import com.renvozo.features.files.core.usecase.GetSingleFile
import com.renvozo.features.files.list.FilesViewModel
import com.renvozo.features.files.list.GetFiles
import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.model.FilterModel
import com.renvozo.features.filtersnew.shared.observable.AppliedFiltersObservable
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.filtersnew.shared.usecase.ResetFilters
import com.renvozo.features.filtersnew.shared.usecase.UnselectFilter
import com.renvozo.rms.composition.features.file.usecase.DefaultGetFiles
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.company.company
import com.renvozo.rms.composition.features.filter.device.deviceModel
import com.renvozo.rms.composition.features.filter.file.fileTypes
import com.renvozo.rms.composition.features.filter.usecase.DefaultResetFiltersUseCase
import com.renvozo.rms.composition.features.filter.usecase.DefaultUnselectFilterUseCase
import com.renvozo.rms.composition.navigation.screens.file.list.FilesScreen
import com.renvozo.rms.composition.features.file.usecase.DefaultGetSingleFile

import org.koin.dsl.ScopeDSL

fun ScopeDSL.filesScreenComponents() {
    // Factory, so each lookup yields a new screen; the current Koin scope is passed as its first
    // argument.
    factory { FilesScreen(this, get()) }
    // Scoped, so one instance is reused for the lifetime of this scope instead of being rebuilt
    // per lookup.
    scoped<GetSingleFile> { DefaultGetSingleFile(get()) }

    factory {
        // One filter store shared by all filter-aware collaborators of the view model
        val cache = FilterStoreObservableCache(
            FilterStore(
                listOf<FilterModel>(
                    RMSFilters.fileTypes(),
                    RMSFilters.company(),
                    RMSFilters.deviceModel()
                )
            )
        )
        // Takes the store's current value and the cache itself, so applied-filter observers see
        // the same state that the reset and unselect use cases act on.
        val observableAppliedFilters = AppliedFiltersObservable(cache.get(), cache)
        val delegate = DefaultFilesDelegate(
            get(),
            get(),
            cache
        )
        val getFiles: GetFiles = DefaultGetFiles(get(), cache)
        val resetFiltersUseCase: ResetFilters = DefaultResetFiltersUseCase(cache)
        val unselectFilterUseCase: UnselectFilter = DefaultUnselectFilterUseCase(cache)
        // The unnamed get() arguments are resolved by type from the scope, so their positions must
        // keep matching the constructor's parameters.
        FilesViewModel(
            getFiles,
            get(),
            resetFiltersUseCase,
            unselectFilterUseCase,
            get(),
            get(),
            observableAppliedFilters,
            delegate,
            get(),
            get()
        )
    }
}
