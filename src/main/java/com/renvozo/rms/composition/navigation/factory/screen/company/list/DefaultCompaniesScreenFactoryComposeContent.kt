/*
 * Builds the companies list screen by filling a TLTScaffold with two content objects, one for the
 * app bar slot and one for the body slot. Both get the same view model and the shared mode, list
 * state and loading holders, so they work from the same data, while each of the other constructor
 * inputs goes to just one of them.
 */
package com.renvozo.rms.composition.navigation.factory.screen.company.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.companies.list.CompaniesListMode
import com.renvozo.features.companies.list.CompaniesListState
import com.renvozo.features.companies.list.CompaniesViewModel
import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.rms.compose.components.layout.TLTScaffold

/**
 * Keeps State holders rather than their values, and this class reads none of them, so reading is
 * left to the slot content it builds. searchFieldHeight is the only mutable holder and goes only
 * to the body content, along with density.
 */
internal class DefaultCompaniesScreenFactoryComposeContent(
    private val mode: State<CompaniesListMode>,
    private val listState: State<CompaniesListState>,
    private val viewModel: CompaniesViewModel,
    private val isLoading: State<Boolean>,
    private val companiesCountState: State<Int?>,
    private val canCreateCompanies: State<Boolean>,
    private val initiallyEmpty: State<Boolean>,
    private val searchFieldHeight: MutableIntState,
    private val density: Density,
    private val searchField: State<String?>,
    private val appliedFiltersState: State<AppliedFiltersState>,
    private val popUp: State<PopUp?>,
) {
    /**
     * Each call builds new slot content objects and invokes them at once inside the scaffold's
     * slot lambdas.
     */
    @Composable
    operator fun invoke() {
        // Only the app bar and the body slots are filled.
        TLTScaffold(
            appBar = {
                ScaffoldContent(
                    mode = mode,
                    listState = listState,
                    viewModel = viewModel,
                    isLoading = isLoading,
                    companiesCountState = companiesCountState,
                    canCreateCompanies = canCreateCompanies,
                )()
            },
            content = {
                ScaffoldBarContent(
                    initiallyEmpty = initiallyEmpty,
                    searchFieldHeight = searchFieldHeight,
                    viewModel = viewModel,
                    density = density,
                    searchField = searchField,
                    appliedFiltersState = appliedFiltersState,
                    mode = mode,
                    listState = listState,
                    popUp = popUp,
                    isLoading = isLoading,
                )()
            },
        )
    }
}
