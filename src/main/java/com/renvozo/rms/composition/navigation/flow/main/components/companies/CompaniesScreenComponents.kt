/*
 * Registers the companies tab's objects into a Koin scope. Each CompaniesViewModel request builds
 * its own filter cache holding one Parent Company filter and passes that same cache to the
 * companies query, the applied-filters observable, the reset and unselect use cases and the
 * delegate. Changing a filter through one of them therefore changes the store the others read. The
 * screen and view model are factories, while GetSingleCompany is scoped.
 */
package com.renvozo.rms.composition.navigation.flow.main.components.companies

import com.renvozo.features.companies.core.GetSingleCompany
import com.renvozo.features.companies.list.CompaniesViewModel
import com.renvozo.features.companies.list.DeleteCompany
import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.observable.AppliedFiltersObservable
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.rms.composition.features.company.usecase.DefaultGetCompanies
import com.renvozo.rms.composition.features.company.usecase.DefaultGetSingleCompany
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.company.company
import com.renvozo.rms.composition.features.filter.usecase.DefaultResetFiltersUseCase
import com.renvozo.rms.composition.features.filter.usecase.DefaultUnselectFilterUseCase
import com.renvozo.rms.composition.features.filter.usecase.company.GetParentCompaniesFilterValues
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.company.list.CompaniesScreen
import com.renvozo.rms.composition.navigation.screens.company.list.CompaniesScreenFactory
import com.renvozo.rms.features.common.CurrentUserManager
import com.renvozo.rms.features.common.domain.usecase.user.GetSessionUser
import com.renvozo.rms.services.company.CompanyService
import org.koin.dsl.ScopeDSL

fun ScopeDSL.companiesScreenComponents() {
    // Factory: each lookup creates a new CompaniesScreen, which receives the scope it was resolved
    // from.
    factory {
        CompaniesScreen(
            this,
            get<CompaniesScreenFactory>()
        )
    }

    // Scoped, so one instance is reused within the scope; the fully qualified name is the same
    // type that the import supplies for get<GetSingleCompany>() below.
    scoped<com.renvozo.features.companies.core.GetSingleCompany> {
        DefaultGetSingleCompany(service = get<CompanyService>())
    }

    factory<CompaniesViewModel> {
        // Created once per view model, so the filters start from this initial store every time a
        // view model is built rather than carrying over.
        val filterStore = FilterStoreObservableCache(
            initial = FilterStore(
                data = listOf(
                    RMSFilters.company(
                        title = "Parent Company",
                        useCase = get<GetParentCompaniesFilterValues>()
                    )
                )
            )
        )

        // Starts from the cache's current store, then follows later changes made to the same
        // cache.
        val appliedFiltersObservable = AppliedFiltersObservable(
            initialStore = filterStore.get(),
            filterStoreObservable = filterStore
        )

        val getCompanies = DefaultGetCompanies(
            filterStore = filterStore,
            companyService = get<CompanyService>()
        )

        val resetFilters = DefaultResetFiltersUseCase(
            cache = filterStore
        )

        val unselectFilters = DefaultUnselectFilterUseCase(
            cache = filterStore
        )

        // Receives the same filter cache instance as the use cases above, not a separate copy.
        val delegate = DefaultCompaniesDelegate(
            crashlytics = get(),
            filterStore = filterStore,
            navigator = get<Navigator>()
        )

        // Dependencies not built above come from Koin; popUpController and alert are resolved by
        // type inference from the constructor's parameter types.
        CompaniesViewModel(
            getSessionUser = get<GetSessionUser>(),
            getCompanies = getCompanies,
            getSingleCompany = get<GetSingleCompany>(),
            resetFilters = resetFilters,
            unselectFilter = unselectFilters,
            deleteCompany = get<DeleteCompany>(),
            appliedFiltersObservable = appliedFiltersObservable,
            currentUserObservable = get<CurrentUserManager>(),
            popUpController = get(),
            alert = get(),
            delegate = delegate
        )
    }
}
