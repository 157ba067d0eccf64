package com.renvozo.rms.composition.navigation.factory.screen.file.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.files.list.FilesListMode
import com.renvozo.features.files.list.FilesListState
import com.renvozo.features.files.list.FilesViewModel
import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.rms.compose.components.layout.TLTScaffold

/**
 * Values are passed as State holders rather than read here, so each read happens inside the slot
 * that uses it. searchFieldHeight is mutable so the search bar can write back to it.
 */
@Suppress("LongParameterList")
private class FilesScreenContent(
    private val mode: State<FilesListMode>,
    private val listState: State<FilesListState>,
    private val viewModel: FilesViewModel,
    private val isLoading: State<Boolean>,
    private val filesCountState: State<Int>,
    private val initiallyEmpty: State<Boolean>,
    private val searchFieldHeight: MutableIntState,
    private val density: Density,
    private val searchField: State<String>,
    private val appliedFiltersState: State<AppliedFiltersState>,
    private val popUp: State<PopUp>
) {

    /**
     * operator invoke lets an instance be called like a composable function.
     */
    @Composable
    operator fun invoke() {
        // Both slots receive the same mode, listState, viewModel, isLoading and State instances,
        // so the list body and the search bar never disagree.
        TLTScaffold(
            content = {
                FilesListBody(
                    mode = mode,
                    listState = listState,
                    viewModel = viewModel,
                    isLoading = isLoading,
                    filesCountState = filesCountState
                )
            },
            searchable = {
                FilesSearchBar(
                    initiallyEmpty = initiallyEmpty,
                    searchFieldHeight = searchFieldHeight,
                    viewModel = viewModel,
                    density = density,
                    searchField = searchField,
                    appliedFiltersState = appliedFiltersState,
                    mode = mode,
                    listState = listState,
                    popUp = popUp,
                    isLoading = isLoading
                )
            }
        )
    }
}
