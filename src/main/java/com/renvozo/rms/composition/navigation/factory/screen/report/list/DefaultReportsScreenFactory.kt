package com.renvozo.rms.composition.navigation.factory.screen.report.list

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.features.reports.ReportsListMode
import com.renvozo.features.reports.ReportsViewModel
import com.renvozo.rms.compose.components.tab.TLTLazyTabRow
import com.renvozo.rms.compose.components.textField.TLTSearchFieldNew
import com.renvozo.rms.composition.compose.filters.AppliedFilters
import com.renvozo.rms.composition.compose.overlay.OverlayLoadingView
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.screens.report.list.ReportsScreenFactory
import com.renvozo.rms.composition.presentation.view.report.list.ReportsView
import com.renvozo.rms.features.common.domain.model.report.Report

/**
 * The reports list: app bar (default or selection), a tab per report type, the search field with
 * the applied filters and the pop-up over the list, with a loading overlay while selected reports
 * are removed. The list starts below the measured height of the search block.
 */
class DefaultReportsScreenFactory : ReportsScreenFactory {

    @Composable
    override fun Compose(viewModel: ReportsViewModel) {
        val mode = viewModel.mode.collectAsState()
        val listState = viewModel.listState.collectAsState()
        val isLoading = viewModel.isLoading.collectAsState()
        val reportsCount = viewModel.reportsCountState.collectAsState()
        val selectedTab = viewModel.selectedTab.collectAsState()
        val popUp = viewModel.popUp.collectAsState()
        val selectionBackHandlerEnabled = viewModel.selectionBackHandlerEnabled.collectAsState()
        val searchField = viewModel.searchField.collectAsState()
        val appliedFiltersState = viewModel.appliedFiltersState.collectAsState()
        // Measured height of the search block in pixels, written by the layout handler.
        val searchFieldHeight = remember { mutableIntStateOf(0) }
        val density = LocalDensity.current

        // System back leaves selection mode first; otherwise it falls through to the outer handler.
        BackHandler(selectionBackHandlerEnabled.value) {
            viewModel.selectionBackHandler()
        }
        Scaffold(
            topBar = {
                ReportsScreenContent(mode, listState, viewModel, isLoading, reportsCount)()
            }
        ) { contentPadding ->
            Box(modifier = Modifier.padding(contentPadding)) {
                Column(modifier = Modifier.fillMaxSize()) {
                    TLTLazyTabRow(
                        selectedIndex = viewModel.tabs.indexOf(selectedTab.value),
                        items = viewModel.tabs.map { it.title },
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        onClick = TabSelectionHandler(viewModel),
                    )
                    Box {
                        Box(modifier = Modifier.padding(top = with(density) { searchFieldHeight.intValue.toDp() })) {
                            ReportsView(viewModel)
                        }
                        Column(modifier = Modifier.onGloballyPositioned(SearchFieldSizeHandler(searchFieldHeight))) {
                            // Searching and filtering are left out while reports are selected.
                            if (mode.value is ReportsListMode.List) {
                                TLTSearchFieldNew(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 16.dp),
                                    value = searchField.value,
                                    onValueChange = SearchQueryHandler(viewModel),
                                    onClearClick = ClearSearchAction(viewModel),
                                )
                                (appliedFiltersState.value as? AppliedFiltersState.Content)?.let { applied ->
                                    AppliedFilters(
                                        list = applied.list,
                                        onResetFilters = ResetFiltersAction(viewModel),
                                        onUnselectFilter = UnselectFilterHandler(viewModel),
                                    )
                                }
                            }
                            AnimatedPopUp(
                                popUp = popUp.value,
                                padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp),
                            )
                        }
                    }
                }
                if (isLoading.value) {
                    OverlayLoadingView()
                }
            }
        }
    }

    private val Report.Type.title: String
        get() = when (this) {
            Report.Type.SINGLE -> "Single"
            Report.Type.PERIODIC -> "Periodic"
        }
}
