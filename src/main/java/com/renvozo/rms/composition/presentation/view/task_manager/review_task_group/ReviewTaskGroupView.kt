/*
 * Renders the review screen for a group of tasks, showing a loading indicator, an error view with
 * retry, or a scrollable task list with a swipe button that executes the whole group. The incoming
 * sealed state is reduced to an enum key so the animation runs only when the kind of state
 * changes. The caller's callbacks pass straight through: retry goes to the error view, per-task
 * review to the list, and group execution to the swipe button.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.review_task_group

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.renvozo.features.task_manager.review_task_group.ReviewableGroupTaskListState
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableTask
import com.renvozo.rms.compose.components.views.ErrorView
import com.renvozo.rms.composition.compose.button.TLTSwipeToActionButton
import com.renvozo.rms.composition.compose.view.LoadingIndicatorView

/**
 * Plain enum values serve as the animation target, so two Content states with different tasks
 * compare equal and a list update recomposes in place rather than animating.
 */
private enum class ReviewableGroupTaskListStateEnum {
    CONTENT,
    ERROR,
    LOADING,
}

/**
 * Loading is matched by equality instead of a type check, unlike the other two cases.
 */
private fun ReviewableGroupTaskListState.toEnum() = when (this) {
    is ReviewableGroupTaskListState.Content -> ReviewableGroupTaskListStateEnum.CONTENT
    is ReviewableGroupTaskListState.Error -> ReviewableGroupTaskListStateEnum.ERROR
    ReviewableGroupTaskListState.Loading -> ReviewableGroupTaskListStateEnum.LOADING
}

@Composable
fun ReviewTaskGroupView(
    state: ReviewableGroupTaskListState,
    onReloadTasks: () -> Unit,
    onReview: (ReviewableTask) -> Unit,
    onExecuteTaskGroup: () -> Boolean,
    executing: Boolean,
) {
    // Animates only between kinds of state; the content reads the current state itself
    AnimatedContent(
        targetState = state.toEnum(),
        modifier = Modifier.zIndex(-1F),
        label = "animation_task_list"
    ) { currentState ->
        when (currentState) {
            // During a transition the lambda also runs for the outgoing key while state already
            // holds the new kind, so each branch checks the type and draws nothing on a mismatch;
            // the check also gives the smart cast used inside.
            ReviewableGroupTaskListStateEnum.LOADING -> if (state is ReviewableGroupTaskListState.Loading) {
                LoadingIndicatorView()
            }
            ReviewableGroupTaskListStateEnum.ERROR -> if (state is ReviewableGroupTaskListState.Error) {
                ErrorView(
                    title = state.title,
                    contentPadding = PaddingValues(16.dp),
                    onRetry = onReloadTasks,
                )
            }
            ReviewableGroupTaskListStateEnum.CONTENT -> if (state is ReviewableGroupTaskListState.Content) {
                Content(
                    content = state,
                    onReview = onReview,
                    onExecuteTaskGroup = onExecuteTaskGroup,
                    executing = executing,
                )
            }
        }
    }
}

@Composable
private fun Content(
    content: ReviewableGroupTaskListState.Content,
    onReview: (ReviewableTask) -> Unit,
    onExecuteTaskGroup: () -> Boolean,
    executing: Boolean,
) {
    // Scroll position survives only while Content stays composed; switching to another state kind
    // discards it.
    val reviewableViewList = rememberLazyListState()

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives the list whatever height the button leaves, so the button stays on
        // screen however many tasks there are.
        LazyColumn(
            modifier = Modifier
                .weight(1f),
            state = reviewableViewList,
        ) {
            reviewableTasksTable(
                tasks = content.tasks,
                onReview = onReview,
            )
        }

        // The caller's executing flag selects loadingTitle, and the button receives
        // onExecuteTaskGroup's Boolean result unchanged.
        TLTSwipeToActionButton(
            modifier = Modifier
                .padding(16.dp),
            title = "Swipe to execute",
            loadingTitle = "Executing...",
            onAction = onExecuteTaskGroup,
            isLoading = executing,
        )
    }
}
