/*
 * Renders the task group list for executing a task group. It collects the view model's StateFlows
 * as Compose state and passes their current values, together with view model method references, to
 * TaskGroupListView. Reading each value during composition makes the view recompose whenever that
 * flow emits. When FeatureFlags.REVIEW_TASK_GROUP is set, each group gets a disclosure action that
 * calls onExecute; otherwise the group action is null.
 */
package com.renvozo.rms.composition.presentation.view.device.execute_task_group

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import com.renvozo.features.task_manager.execute_task_group.ExecuteTaskGroupViewModel
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.presentation.view.task_manager.group.list.TaskGroupAction
import com.renvozo.rms.composition.presentation.view.task_manager.group.list.TaskGroupListView

@Composable
fun ExecuteTaskGroupView(viewModel: ExecuteTaskGroupViewModel) {
    // collectAsState keeps a subscription only while this composable stays in composition, so
    // state emitted while it is off screen is picked up on re-entry from the flow's current value.
    val scrollToTop = viewModel.scrollToTop.collectAsState()
    val groupListState = viewModel.groupListState.collectAsState()
    val refreshState: State<RefreshState> = viewModel.refreshState.collectAsState()
    val paginatorState = viewModel.paginatorState.collectAsState()
    val endReached = viewModel.endReached.collectAsState()

    // These bound references route the list view's callbacks straight to the view model, so user
    // events never pass through any local state here.
    val onScrollToTopDone = viewModel::onScrollToTopDone
    val onRefresh = viewModel::onRefresh
    val onLoadNextTaskGroupsPage = viewModel::onLoadNextTaskGroupsPage
    val onRetryTaskGroupsLoading = viewModel::onRetryTaskGroupsLoading
    val onCreateNewTaskGroup = viewModel::onCreateNewTaskGroup

    // loadingMore and loadingMoreError are always opposites. After a pagination error, retry shows
    // instead of loading more, unless a refresh is running, which hides retry. Both retry buttons
    // call the same handler.
    TaskGroupListView(
        state = groupListState.value,
        scrollToTop = scrollToTop.value,
        onScrollToTopDone = onScrollToTopDone,
        refreshing = refreshState.value is RefreshState.Refreshing,
        onRefresh = onRefresh,
        endReached = endReached.value,
        loadingMore = paginatorState.value !is PaginatorState.Error || refreshState.value is RefreshState.Refreshing,
        loadingMoreError = paginatorState.value is PaginatorState.Error && refreshState.value !is RefreshState.Refreshing,
        onLoadNextPage = onLoadNextTaskGroupsPage,
        onRetryTaskGroupsLoading = onRetryTaskGroupsLoading,
        onRetryLoadMore = onRetryTaskGroupsLoading,
        onCreateNewTaskGroup = onCreateNewTaskGroup,
        onGroupAction = if (FeatureFlags.REVIEW_TASK_GROUP) {
            // The lambda captures viewModel, so tapping a group's disclosure hands that exact
            // group to onExecute.
            TaskGroupAction.Disclosure { group -> viewModel.onExecute(group) }
        } else {
            null
        },
    )
}
