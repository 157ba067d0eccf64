/*
 * Builds the tags list screen: a top bar driven by mode, list state, loading and tag count, above
 * a column with a search field, selection actions, a pop-up and the tag list. A loading overlay is
 * layered over that column. Every input arrives as a State holder and is read through .value
 * inside the composables, so each part recomposes when its own state changes. User actions go back
 * through the view model: typing and clearing call onSearch, and the top bar, SelectionActions and
 * TagsView each receive the view model itself.
 */
package com.renvozo.rms.composition.navigation.factory.screen.tag.list

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.tags.TagsListMode
import com.renvozo.features.tags.TagsViewModel
import com.renvozo.features.tags.state.TagsListState
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.components.textField.TLTSearchFieldNew
import com.renvozo.rms.composition.compose.overlay.OverlayLoadingView
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.presentation.view.tag.list.TagsView

/**
 * Callers pass State objects rather than plain values, so the reads happen here and in the top
 * bar, not in the caller.
 */
@Composable
internal fun TagsScreenScaffold(
    mode: State<TagsListMode>,
    listState: State<TagsListState>,
    viewModel: TagsViewModel,
    isLoading: State<Boolean>,
    tagsCountState: State<Int?>,
    focusRequester: FocusRequester,
    initiallyEmpty: State<Boolean>,
    searchField: State<String>,
    popUp: State<PopUp?>,
) {
    TLTScaffold(
        appBar = {
            TagsScaffoldTopBar(
                mode = mode,
                listState = listState,
                viewModel = viewModel,
                isLoading = isLoading,
                tagsCountState = tagsCountState,
            )
        },
        content = {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Search and selection actions are hidden while there were no tags to begin with
                    if (initiallyEmpty.value.not()) {
                        // The field displays searchField.value and sends every edit to onSearch.
                        // Clearing reuses the same path with an empty query, so search and clear
                        // share one update route.
                        TLTSearchFieldNew(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = 16.dp,
                                    end = 16.dp,
                                    bottom = 8.dp
                                ),
                            focusRequester = focusRequester,
                            value = searchField.value,
                            onValueChange = viewModel::onSearch,
                            onClearClick = { viewModel.onSearch("") }
                        )
                        // Both conditions must hold. In Selection mode with any non-Data list
                        // state, the actions stay hidden. They animate in once the list reaches
                        // Data.
                        AnimatedVisibility(
                            visible = mode.value is TagsListMode.Selection
                                    && listState.value is TagsListState.Data,
                        ) {
                            SelectionActions(viewModel)
                        }
                    }
                    // The pop-up is outside the initiallyEmpty check, so it can still appear on a
                    // screen that started with no tags.
                    AnimatedPopUp(
                        popUp = popUp.value,
                        padding = PaddingValues(
                            start = 16.dp,
                            end = 16.dp,
                            bottom = 8.dp
                        )
                    )
                    TagsView(viewModel)
                }
                // The overlay is drawn after the Column in the same Box, so it sits on top of the
                // search field and list while loading.
                if (isLoading.value) {
                    OverlayLoadingView()
                }
            }
        }
    )
}
