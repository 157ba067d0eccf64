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

/**
 * As a ScopeDSL extension, these definitions join whichever scope block calls it, here the
 * MainFlow scope.
 */
fun ScopeDSL.companiesScreenComponents() {
    factory {
        CompaniesScreen(
            this,
            get<CompaniesScreenFactory>()
        )
    }

    // Scoped, so one instance is shared for the scope's lifetime, unlike the view model factory
    // below.
    scoped<com.renvozo.features.companies.core.GetSingleCompany> {
        DefaultGetSingleCompany(companyService = get<CompanyService>())
    }

    factory<CompaniesViewModel> {
        // Each view model gets its own filter store. The same instance is passed to the applied
        // filters, get, reset and unselect use cases and the delegate, so they all work on one
        // filter state.
        val filterStore = FilterStoreObservableCache(
            filterStore = FilterStore(
                filters = listOf(
                    RMSFilters.company(
                        id = "Parent Company",
                        getFilterValuesUseCase = get<GetParentCompaniesFilterValues>()
                    )
                )
            )
        )

        // Starts from the store's current value at creation, then follows later changes through
        // the store.
        val appliedFiltersObservable = AppliedFiltersObservable(
            initialValue = filterStore.get(),
            observable = filterStore
        )

        val getCompanies = DefaultGetCompanies(
            filterStore = filterStore,
            companyService = get<CompanyService>()
        )

        val resetFilters = DefaultResetFiltersUseCase(
            filterStore = filterStore
        )

        val unselectFilters = DefaultUnselectFilterUseCase(
            filterStore = filterStore
        )

        val delegate = DefaultCompaniesDelegate(
            crashlytics = get(),
            filtersStore = filterStore,
            navigator = get<Navigator>()
        )

        // Arguments given as plain get() are resolved by Koin from the constructor's parameter
        // types.
        CompaniesViewModel(
            sessionUser = get<GetSessionUser>(),
            getCompanies = getCompanies,
            getSingleCompany = get<GetSingleCompany>(),
            resetFilters = resetFilters,
            unselectFilters = unselectFilters,
            deleteCompany = get<DeleteCompany>(),
            appliedFilters = appliedFiltersObservable,
            currentUser = get<CurrentUserManager>(),
            popUpController = get(),
            alertCoordinator = get(),
            delegate = delegate
        )
    }
}
