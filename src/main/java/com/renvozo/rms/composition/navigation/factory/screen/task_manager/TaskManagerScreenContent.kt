/*
 * Renders the task manager screen: an app bar with the title, an optional group count, a drawer
 * button and a create button, and a body that stacks a search field, a pop-up and the paged group
 * list, with an optional loading overlay above them. Each piece of screen state arrives as a
 * Compose State, so changes to it trigger recomposition. User events go back to the view model
 * either through objects built from it, such as RefreshAction or LoadNextPageAction, or directly
 * through viewModel::onSearch.
 */
package com.renvozo.rms.composition.navigation.factory.screen.task_manager

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.task_manager.TaskManagerViewModel
import com.renvozo.features.task_manager.core.TaskGroupListState
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarSubtitle
import com.renvozo.rms.compose.components.appBar.PrimaryAppBarTitle
import com.renvozo.rms.compose.components.buttons.FilledActionButton
import com.renvozo.rms.compose.components.buttons.FilledActionButtonType
import com.renvozo.rms.compose.components.buttons.NavigationButton
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.R
import com.renvozo.rms.compose.components.textField.TLTSearchFieldNew
import com.renvozo.rms.composition.compose.overlay.OverlayLoadingView
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.presentation.view.task_manager.group.list.TaskGroupAction
import com.renvozo.rms.composition.presentation.view.task_manager.group.list.TaskGroupListView

@Composable
internal fun TaskManagerScreenContent(
    groupsCount: State<Int>,
    onOpenDrawer: () -> Unit,
    viewModel: TaskManagerViewModel,
    initiallyEmptyState: State<Boolean>,
    searchFieldState: State<String>,
    popUpState: State<PopUp?>,
    groupListStateState: State<TaskGroupListState>,
    scrollToTopState: State<Boolean>,
    refreshStateState: State<RefreshState>,
    endReachedState: State<Boolean>,
    paginatorStateState: State<PaginatorState>,
    isLoadingState: State<Boolean>
) {
    // These delegated reads subscribe the whole function to each state. groupsCount is the
    // exception: it is read through .value inside the title lambda, so only that lambda's scope
    // tracks it.
    val initiallyEmpty by initiallyEmptyState
    val searchField by searchFieldState
    val popUp by popUpState
    val groupListState by groupListStateState
    val scrollToTop by scrollToTopState
    val refreshState by refreshStateState
    val endReached by endReachedState
    val paginatorState by paginatorStateState
    val isLoading by isLoadingState

    TLTScaffold(
        appBar = {
            AppBar(
                title = {
                    PrimaryAppBarTitle(stringResource(id = R.string.task_manager_title))
                    if (groupsCount.value > -1) {
                        // The subtitle appears only when the count is above -1. A count of 0 still
                        // shows "0", while -1 or any lower value hides the subtitle.
                        AppBarSubtitle(groupsCount.value.toString())
                    }
                },
                navigationButton = {
                    NavigationButton(onClick = { onOpenDrawer() }, icon = hamburgerIcon)
                },
                actions = {
                    FilledActionButton(
                        onClick = CreateNewTaskGroupAction(viewModel),
                        type = FilledActionButtonType.LAST,
                        icon = addIcon
                    )
                }
            )
        },
        content = {
            Box(modifier = Modifier.fillMaxSize()) {
                Column {
                    // When initiallyEmpty is true, the search field and its spacer are left out,
                    // but the pop-up and the list below are still composed.
                    if (!initiallyEmpty) {
                        TLTSearchFieldNew(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            value = searchField,
                            onClearClick = ClearSearchAction(viewModel),
                            onValueChange = viewModel::onSearch
                        )
                        // This 8dp gap exists only together with the search field. Without the
                        // field, the pop-up sits at the top of the column.
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                    // The 16dp start and end padding matches the search field's horizontal
                    // padding, so the two line up.
                    AnimatedPopUp(popUp = popUp, padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp))

                    // weight(1f) gives this Box all the column height left after the search field
                    // and the pop-up, so the list fills the rest of the screen.
                    Box(modifier = Modifier.weight(1f)) {
                        // error is always the negation of showLoadingViewFinal. For example, Error
                        // with a non-refreshing state gives error true and loading hidden. Error
                        // while Refreshing gives error false and loading shown. Any other
                        // paginator state gives error false and loading shown.
                        val error = paginatorState is PaginatorState.Error && refreshState !is RefreshState.Refreshing

                        // Hidden only while paging has failed outside of a refresh
                        val showLoadingViewFinal = if (paginatorState is PaginatorState.Error) {
                            when (refreshState) {
                                is RefreshState.Refreshing -> true
                                else -> false
                            }
                        } else {
                            // Every paginator state other than Error keeps the loading view flag
                            // on, whatever the refresh state is.
                            true
                        }

                        // The arguments are positional, so their order must match
                        // TaskGroupListView's parameters. The refreshing flag is derived here from
                        // refreshState rather than passed as the raw state.
                        TaskGroupListView(
                            groupListState,
                            scrollToTop,
                            ScrollToTopDoneAction(viewModel),
                            refreshState is RefreshState.Refreshing,
                            RefreshAction(viewModel),
                            endReached,
                            showLoadingViewFinal,
                            error,
                            LoadNextPageAction(viewModel),
                            RetryAction(viewModel),
                            SecondRetryAction(viewModel),
                            CreateNewTaskGroupAction(viewModel),
                            TaskGroupAction.MultipleActions(TaskGroupActionsHandler(viewModel))
                        )
                    }
                }

                // The overlay comes after the Column in the same outer Box, so it is drawn on top
                // of the search field, pop-up and list.
                if (isLoading) {
                    OverlayLoadingView()
                }
            }
        }
    )
}
