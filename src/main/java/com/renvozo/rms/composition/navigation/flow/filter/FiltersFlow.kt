/*
 * Wires the filters feature into a Koin scope and launches it. The module registers, under the
 * FiltersFlow scope qualifier, the filters screen, four cache-backed use cases, a delegate and the
 * view model. FiltersFlow opens or reuses the scope named after Scopes.FILTERS, and start places
 * per-launch values into that scope before resolving and pushing the screen. The view model reads
 * its title from the scope, so start must run before anything resolves the view model.
 */
package com.renvozo.rms.composition.navigation.flow.filter

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.feature.Screen
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.filter.FiltersScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import com.renvozo.features.filtersnew.AddFilterStoreObserver
import com.renvozo.features.filtersnew.ApplyFilters
import com.renvozo.features.filtersnew.FiltersDelegate
import com.renvozo.features.filtersnew.FiltersViewModel
import com.renvozo.features.filtersnew.GetFilterStore
import com.renvozo.features.filtersnew.RemoveFilterStoreObserver
import org.koin.androidx.viewmodel.dsl.viewModel

private val filtersFlowScope = module {
    // These definitions apply only to scopes created with the FiltersFlow type qualifier, which is
    // the qualifier the scope property passes to createScope.
    scope<FiltersFlow> {
        // Scoped means one instance per open scope. Because the scope is reused, later starts get
        // back the same screen instance.
        scoped<FiltersScreen> {
            FiltersScreen(
                scope = this,
                factory = get(),
            )
        } bind Screen::class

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

        scoped<FiltersDelegate> {
            DefaultFiltersDelegate(
                scope = this,
                navigator = get(),
                crashlytics = get(),
            )
        }

        // FiltersTitle has no definition in this module, so it resolves only after start has
        // declared it.
        viewModel {
            FiltersViewModel(
                title = get<FiltersTitle>().value,
                delegate = get(),
                addFilterStoreObserver = get(),
                removeFilterStoreObserver = get(),
                getFilterStore = get(),
                applyFilters = get(),
            )
        }
    }
}

class FiltersFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {
    // Reuses the shared FILTERS scope if it is already open
    override val scope: Scope by lazy {
        getKoin()
            .run {
                // Looking the scope up by name first lets later accesses share the open scope
                // rather than trying to create a second scope with the same id.
                getScopeOrNull(Scopes.FILTERS.name)
                    ?: createScope(Scopes.FILTERS.name, qualifier = TypeQualifier(FiltersFlow::class))
            }
    }

    @Deprecated("not used internaly anymore")
    override fun closeScope() {
        super.closeScope()
    }

    fun start(
        cacheOverride: FilterStoreObservableCache? = null,
        title: FiltersTitle = FiltersTitle(value = "Filters"),
    ) {
        crashlytics.log("FiltersFlow: start")

        // The override takes effect only for cache-backed definitions that have not already been
        // created in this scope.
        if (cacheOverride != null) {
            scope.declare(cacheOverride)
        }

        scope.declare(title)

        // The screen is resolved last, so the declared title and any cache override are already in
        // place.
        navigator.push(
            screen = scope.get<FiltersScreen>(),
        )
    }

    companion object {
        val module = filtersFlowScope
    }
}
