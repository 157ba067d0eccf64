/*
 * Builds the files screen from the view model's state flows, which are collected into Compose
 * state so that any change recomposes the parts that read it. The mode and list state pick the app
 * bar. The scaffold content stacks the search bar above the list, and the list sits in a box that
 * can cover it with a loading overlay. Every button and field calls a view model handler directly.
 * The same loading flag greys out the selection actions and shows the overlay.
 */
package com.renvozo.rms.composition.navigation.factory.screen.file.list

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.renvozo.features.files.list.FilesListMode
import com.renvozo.features.files.list.FilesListState
import com.renvozo.features.files.list.FilesViewModel
import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarSubtitle
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.compose.components.appBar.PrimaryAppBarTitle
import com.renvozo.rms.compose.components.buttons.FilledActionButton
import com.renvozo.rms.compose.components.buttons.FilledActionButtonType
import com.renvozo.rms.compose.components.buttons.NavigationButton
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.components.textField.TLTSearchFieldNew
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.filters.AppliedFilters
import com.renvozo.rms.composition.compose.overlay.OverlayLoadingView
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.presentation.view.file.list.FilesView

/**
 * The files screen: the app bar (selection bar or primary bar), the search field with the applied
 * filters and the pop-up, and the list itself.
 */
@Suppress("FunctionName")
@Composable
internal fun FilesScreenContent(viewModel: FilesViewModel) {
    // These four values are read here and passed down, so the bar and the overlay always see the
    // same snapshot.
    val mode by viewModel.mode.collectAsState()
    val listState by viewModel.listState.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val filesCountState by viewModel.filesCountState.collectAsState()

    TLTScaffold(
        appBar = {
            FilesAppBar(mode, listState, viewModel, isLoading, filesCountState)
        },
        content = {
            Column {
                FilesSearchBar(viewModel, mode)
                // The weight gives the list box all the height left under the search bar, whatever
                // height the search bar takes.
                Box(modifier = Modifier.weight(1f)) {
                    FilesView(viewModel)
                    // The overlay is emitted after the list in the same box, so it is drawn on top
                    // of the list and covers it.
                    if (isLoading) {
                        OverlayLoadingView()
                    }
                }
            }
        }
    )
}

@Composable
private fun FilesAppBar(
    mode: FilesListMode,
    listState: FilesListState,
    viewModel: FilesViewModel,
    isLoading: Boolean,
    filesCountState: Int?,
) {
    // Both conditions must hold. For example, selection mode while the list is not in its Data
    // state still gets the primary bar.
    if (mode is FilesListMode.Selection && listState is FilesListState.Data) {
        AppBar(
            title = {
                SelectionAppBarStart(mode)
            },
            navigationButton = {
                SelectionNavigation(viewModel)
            },
            actions = {
                SelectionActions(viewModel, isLoading)
            },
        )
    } else {
        // The search field is not part of this bar; it holds the title, count, drawer, filter and
        // add actions.
        AppBar(
            title = {
                PrimaryAppBarTitle("Files")

                AnimatedVisibility(
                    visible = filesCountState != null,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // During the fade-out this content is still composed, with the count already
                    // null, so the subtitle must accept null.
                    FilesCountContent(filesCountState)
                }
            },
            navigationButton = {
                NavigationButton(
                    onClick = viewModel::onOpenDrawer,
                    icon = DrawerIcon
                )
            },
            actions = {
                FilledActionButton(onClick = viewModel::onFilter) {
                    // Unlike the other two buttons, this one passes its icon as trailing content
                    // rather than through the icon parameter.
                    Icon(painter = painterResource(R.drawable.filter), contentDescription = "Filters")
                }
                FilledActionButton(
                    onClick = viewModel::onAddNewFile,
                    type = FilledActionButtonType.LAST,
                    icon = AddNewFileIcon
                )
            },
        )
    }
}

@Composable
private fun RowScope.SelectionAppBarStart(mode: FilesListMode.Selection) {
    // The count comes straight from the mode, so three selected files read "3 selected".
    AppBarTitle("${mode.count} selected")
}

@Composable
private fun SelectionNavigation(viewModel: FilesViewModel) {
    // Leaving selection is done by unselecting everything. There is no separate exit call.
    NavigationButton(onClick = viewModel::onUnselectAll) {
        Icon(painter = painterResource(R.drawable.xmark), contentDescription = "Cancel selection")
    }
}

@Composable
private fun SelectionActions(viewModel: FilesViewModel, isLoading: Boolean) {
    // The selection state only changes the icon's description. A click always calls the same
    // toggle handler.
    val allSelected by viewModel.allSelected.collectAsState()
    FilledActionButton(onClick = viewModel::onToggleAll, enabled = !isLoading) {
        Icon(
            painter = painterResource(R.drawable.checkmark_circle),
            contentDescription = if (allSelected) "Unselect all" else "Select all"
        )
    }
    // Both selection buttons stay disabled while loading is true, so no toggle or removal starts
    // until it ends.
    FilledActionButton(
        onClick = viewModel::onRemoveSelected,
        enabled = !isLoading,
        type = FilledActionButtonType.LAST,
        icon = RemoveSelectedFilesIcon
    )
}

@Composable
private fun RowScope.FilesCountContent(filesCount: Int?) {
    // A null count becomes an empty subtitle instead of the text "null". An example is 12 becoming
    // "12".
    AppBarSubtitle(filesCount?.toString() ?: "")
}

/**
 * Hidden while the list was empty from the start or files are being selected.
 */
@Composable
private fun FilesSearchBar(viewModel: FilesViewModel, mode: FilesListMode) {
    // These flows are collected on every composition, even while the field and filters below are
    // hidden.
    val initiallyEmpty by viewModel.initiallyEmpty.collectAsState()
    val searchField by viewModel.searchField.collectAsState()
    val appliedFiltersState by viewModel.appliedFiltersState.collectAsState()
    val popUp by viewModel.popUp.collectAsState()

    // Only List mode shows the field, so selection mode and a list that started empty both hide
    // it.
    if (!initiallyEmpty && mode is FilesListMode.List) {
        // Clearing is a search with an empty query, the same path typing uses.
        TLTSearchFieldNew(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            value = searchField,
            onValueChange = viewModel::onSearch,
        )
        (appliedFiltersState as? AppliedFiltersState.Content)?.let { applied ->
            AppliedFilters(
                list = applied.list,
                onResetFilters = viewModel::onResetFilters,
                onUnselectFilter = viewModel::onUnselectFilter,
            )
        }
    }
    // The pop-up is outside the condition, so it still shows when the search field and filters are
    // hidden.
    AnimatedPopUp(popUp = popUp, padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp))
}
