/*
 * Builds the Compose screen for picking values of the single filter held by a SelectionViewModel.
 * It first turns the filter's state flows into Compose state, then lays out a scaffold: an app bar
 * with back and an optional Reset action, a header with an optional search field, a row of chips
 * for the temporarily selected values, a pop-up for remote filters and a divider, with
 * SelectionView as the body. Remote filters (RemoteFilterModel) bring list, search text, pop-up
 * and initially-empty flows that other filters lack, so several parts appear only for them. Both
 * the system back press and the app bar button go to viewModel.onBack.
 */
package com.renvozo.rms.composition.navigation.factory.screen.filter

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import com.renvozo.features.filtersnew.selection.SelectionViewModel
import com.renvozo.features.filtersnew.shared.model.FilterModel.SelectionType
import com.renvozo.features.filtersnew.shared.model.PredefinedFilterModel
import com.renvozo.features.filtersnew.shared.model.RemoteFilterListState
import com.renvozo.features.filtersnew.shared.model.RemoteFilterModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.compose.components.chip.TLTFilteredChip
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.components.textField.TLTSearchFieldNew
import com.renvozo.rms.compose.components.utils.UnfocusableView
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.compose.button.RMSTextButton
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.screens.filter.SelectionScreenFactory
import com.renvozo.rms.composition.presentation.view.filter.selection.SelectionView

/**
 * Holds no state of its own; everything is rebuilt from the view model on each composition.
 */
class DefaultSelectionScreenFactory : SelectionScreenFactory {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun Compose(viewModel: SelectionViewModel) {
        // remember keeps one FocusRequester across recompositions, so the search field stays bound
        // to the same requester.
        val focusRequester = remember { FocusRequester() }
        val filter = viewModel.filter
        // Each emission of the flow recomposes the screen, which keeps the chip row and its
        // visibility in step with the selection.
        val temporarySelected by filter.temporarySelected.collectAsState()
        // Null for any filter that is not remote, which makes the remote branch of the Reset
        // condition false.
        val remoteFilterListState = when (filter) {
            is RemoteFilterModel -> filter.listState.collectAsState().value
            else -> null
        }
        // The && short-circuits, so a non-remote filter yields false without collecting any flow.
        val initiallyEmpty =
            filter is RemoteFilterModel && filter.initiallyEmpty.collectAsState().value
        // All three must hold; for example, a remote filter with a searchType whose initiallyEmpty
        // emits true gets no search field.
        val showSearch =
            filter is RemoteFilterModel && filter.searchType != null && !initiallyEmpty

        // Routes the system back gesture to the same onBack call as the app bar button, so both
        // leave the screen the same way.
        BackHandler {
            viewModel.onBack()
        }

        UnfocusableView {
            TLTScaffold(
                appBar = {
                    AppBar(
                        navigationButton = {
                            BackNavigationButton {
                                viewModel.onBack()
                            }
                        },
                        title = {
                            AppBarTitle(viewModel.filter.title)
                        },
                        actions = {
                            if (
                                filter.selectionType != SelectionType.SINGLE &&
                                (
                                        filter is PredefinedFilterModel
                                                || (filter is RemoteFilterModel
                                                && remoteFilterListState is RemoteFilterListState.Data)
                                        )
                            ) {
                                // Shown only for non-SINGLE selection, and for remote filters only
                                // once the list state is Data; a remote filter still in another
                                // list state shows no Reset.
                                RMSTextButton(
                                    modifier = Modifier.padding(end = 12.dp),
                                    text = "Reset",
                                    onClick = filter::onResetFromFilter
                                )
                            }
                        }
                    )
                },
                tabBar = {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The cast inside relies on showSearch being true only for a
                        // RemoteFilterModel.
                        AnimatedVisibility(
                            visible = showSearch
                        ) {
                            // The search text flow is collected inside the visible block, so it is
                            // read only while this content is composed.
                            val textField = (filter as RemoteFilterModel)
                                .textField.collectAsState()
                                .value
                            // Every edit is forwarded to onSearch, and the clear button sends an
                            // empty string through the same call.
                            TLTSearchFieldNew(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp)
                                    .padding(bottom = 12.dp),
                                focusRequester = focusRequester,
                                value = textField,
                                onValueChange = { textToSearch ->
                                    (filter as RemoteFilterModel).onSearch(textToSearch)
                                },
                                onClearClick = {
                                    (filter as RemoteFilterModel).onSearch("")
                                }
                            )
                        }
                        // The whole chip block, including its bottom gap, is hidden when nothing
                        // is temporarily selected.
                        AnimatedVisibility(
                            visible = temporarySelected.isNotEmpty(),
                        ) {
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                LazyRow(
                                    modifier = Modifier.fillMaxWidth(),
                                    contentPadding = PaddingValues(horizontal = 16.dp)
                                ) {
                                    // Items are keyed by id so animateItemPlacement can follow
                                    // each chip as the list changes; LazyRow requires these keys
                                    // to be unique, so two selected values with the same id would
                                    // fail.
                                    itemsIndexed(
                                        items = temporarySelected,
                                        key = { _, selectedFilter -> selectedFilter.id }
                                    ) { index, value ->
                                        Row(
                                            modifier = Modifier.animateItemPlacement(),
                                            horizontalArrangement = Arrangement.Start,
                                            verticalAlignment = Alignment.Top
                                        ) {
                                            // The label falls back from name to prefix to the id;
                                            // for example, an empty name, a null prefix and id 42
                                            // give "#42".
                                            TLTFilteredChip(
                                                text = value.name.ifEmpty { value.prefix ?: "#${value.id}" },
                                                onRemove = if (filter.selectionType != SelectionType.SINGLE) {
                                                    {
                                                        // Removing a chip toggles that value through the
                                                        // filter, the same call used to select it.
                                                        filter.onToggleFromFilter(
                                                            value
                                                        )
                                                    }
                                                } else {
                                                    // With SINGLE selection the chip gets no remove
                                                    // handler, so the one chosen value cannot be dropped
                                                    // here.
                                                    null
                                                }
                                            )
                                            // Adds a gap after every chip except the last; three
                                            // chips get two 8 dp spacers.
                                            if (index < (temporarySelected.size - 1)) {
                                                Spacer(
                                                    modifier = Modifier.width(8.dp)
                                                )
                                            }
                                        }
                                    }
                                }
                                // Keeps 12 dp between the chip row and whatever follows it in the
                                // header.
                                Spacer(
                                    modifier = Modifier.height(12.dp)
                                )
                            }
                        }
                        if (filter is RemoteFilterModel) {
                            // The pop-up state exists only on remote filters, so it is collected
                            // only inside this branch.
                            val popUp = filter.popUp.collectAsState().value
                            AnimatedPopUp(
                                popUp = popUp,
                                padding = PaddingValues(
                                    start = 16.dp,
                                    end = 16.dp,
                                    bottom = 12.dp
                                )
                            )
                        }
                        // The divider always ends the header and separates it from the selection
                        // list.
                        TLTDivider()
                    }
                }
            ) {
                // The body reuses the same view model, so the list and the header share one filter
                // state.
                SelectionView(viewModel)
            }
        }
    }

}
