package com.renvozo.rms.composition.navigation.factory.screen.company.list

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.companies.list.CompaniesListMode
import com.renvozo.features.companies.list.CompaniesListState
import com.renvozo.features.companies.list.CompaniesViewModel
import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.rms.compose.components.checkbox.TLTCheckBox
import com.renvozo.rms.compose.components.textField.TLTSearchFieldNew
import com.renvozo.rms.composition.compose.button.rounded_icon_button.FilterRoundedIconButton
import com.renvozo.rms.composition.compose.filters.AppliedFilters
import com.renvozo.rms.composition.compose.overlay.OverlayLoadingView
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.presentation.view.company.list.CompaniesView

/**
 * The companies screen's body: search field with the filter button, the applied filters, the
 * select-all row in selection mode, the pop-up and the list, with a loading overlay while
 * selected companies are removed.
 */
internal class ScaffoldBarContent(
    private val initiallyEmpty: State<Boolean>,
    private val searchFieldHeight: MutableIntState,
    private val viewModel: CompaniesViewModel,
    private val density: Density,
    private val searchField: State<String?>,
    private val appliedFiltersState: State<AppliedFiltersState>,
    private val mode: State<CompaniesListMode>,
    private val listState: State<CompaniesListState>,
    private val popUp: State<PopUp?>,
    private val isLoading: State<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                // A list that was empty from the start has nothing to search or filter.
                if (!initiallyEmpty.value) {
                    Row(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        TLTSearchFieldNew(
                            modifier = Modifier
                                .weight(1f)
                                .onGloballyPositioned(SearchFieldHeightCallback(searchFieldHeight)),
                            value = searchField.value.orEmpty(),
                            onValueChange = SearchQueryCallback(viewModel),
                            onClearClick = ClearSearchCallback(viewModel),
                        )
                        FilterRoundedIconButton(
                            size = density.run { searchFieldHeight.intValue.toDp() },
                            badged = appliedFiltersState.value is AppliedFiltersState.Content,
                            onClick = FilterCallback(viewModel),
                            contentDescription = "Filter companies",
                        )
                    }
                    (appliedFiltersState.value as? AppliedFiltersState.Content)?.let { content ->
                        AppliedFilters(
                            modifier = Modifier.padding(bottom = 8.dp),
                            list = content.list,
                            onResetFilters = ResetFiltersCallback(viewModel),
                            onUnselectFilter = UnselectFilterCallback(viewModel),
                        )
                    }
                    // Select all is offered only while selecting within a loaded list.
                    AnimatedVisibility(
                        visible = mode.value is CompaniesListMode.Selection && listState.value is CompaniesListState.Data
                    ) {
                        val allSelected = viewModel.allSelected.collectAsState()
                        Row(
                            modifier = Modifier.padding(horizontal = 4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            TLTCheckBox(
                                checked = allSelected.value,
                                onCheckedChange = { ToggleAllCallback(viewModel)() },
                            )
                            Text(text = "Select all")
                        }
                    }
                }
                AnimatedPopUp(
                    popUp = popUp.value,
                    padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp),
                )
                Box(modifier = Modifier.weight(1f)) {
                    CompaniesView(viewModel)
                }
            }
            if (isLoading.value) {
                OverlayLoadingView()
            }
        }
    }
}
