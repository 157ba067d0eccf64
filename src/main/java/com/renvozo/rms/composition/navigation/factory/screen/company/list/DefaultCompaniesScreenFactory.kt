package com.renvozo.rms.composition.navigation.factory.screen.company.list

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.renvozo.features.companies.list.CompaniesViewModel
import com.renvozo.rms.composition.navigation.screens.company.list.CompaniesScreenFactory

/**
 * The companies list: app bar (default or selection), search and filters, the pop-up and the list,
 * with a loading overlay while selected companies are removed.
 */
class DefaultCompaniesScreenFactory : CompaniesScreenFactory {

    @Composable
    override fun Compose(viewModel: CompaniesViewModel) {
        val mode = viewModel.mode.collectAsState()
        val listState = viewModel.listState.collectAsState()
        val isLoading = viewModel.isLoading.collectAsState()
        val companiesCount = viewModel.companiesCountState.collectAsState()
        val canCreateCompanies = viewModel.canCreateCompanies.collectAsState()
        val initiallyEmpty = viewModel.initiallyEmpty.collectAsState()
        val searchField = viewModel.searchField.collectAsState()
        val appliedFiltersState = viewModel.appliedFiltersState.collectAsState()
        val popUp = viewModel.popUp.collectAsState()
        val selectionBackHandlerEnabled = viewModel.selectionBackHandlerEnabled.collectAsState()
        val density = LocalDensity.current
        // The filter button follows the measured height of the search field, 48.dp until measured.
        val searchFieldHeight = remember { mutableIntStateOf(density.run { 48.dp.roundToPx() }) }

        // System back leaves selection mode first; otherwise it falls through to the outer handler.
        BackHandler(selectionBackHandlerEnabled.value) {
            viewModel.selectionBackHandler()
        }
        DefaultCompaniesScreenFactoryComposeContent(
            mode = mode,
            listState = listState,
            viewModel = viewModel,
            isLoading = isLoading,
            companiesCountState = companiesCount,
            canCreateCompanies = canCreateCompanies,
            initiallyEmpty = initiallyEmpty,
            searchFieldHeight = searchFieldHeight,
            density = density,
            searchField = searchField,
            appliedFiltersState = appliedFiltersState,
            popUp = popUp,
        )()
    }
}
