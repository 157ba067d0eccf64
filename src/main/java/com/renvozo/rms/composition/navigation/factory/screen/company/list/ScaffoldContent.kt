package com.renvozo.rms.composition.navigation.factory.screen.company.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.renvozo.features.companies.list.CompaniesListMode
import com.renvozo.features.companies.list.CompaniesListState
import com.renvozo.features.companies.list.CompaniesViewModel

/**
 * The companies screen's app bar: default or selection bar, as CompaniesListContent picks it.
 */
internal class ScaffoldContent(
    private val mode: State<CompaniesListMode>,
    private val listState: State<CompaniesListState>,
    private val viewModel: CompaniesViewModel,
    private val isLoading: State<Boolean>,
    private val companiesCountState: State<Int?>,
    private val canCreateCompanies: State<Boolean>,
) {
    @Composable
    operator fun invoke() {
        CompaniesListContent(mode, listState, viewModel, isLoading, companiesCountState, canCreateCompanies)
    }
}
