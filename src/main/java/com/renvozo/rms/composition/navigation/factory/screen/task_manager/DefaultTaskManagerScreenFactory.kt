package com.renvozo.rms.composition.navigation.factory.screen.task_manager

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import com.renvozo.features.task_manager.TaskManagerViewModel
import com.renvozo.rms.composition.navigation.screens.task_manager.TaskManagerScreenFactory

class DefaultTaskManagerScreenFactory : TaskManagerScreenFactory {
    @Composable
    override fun Compose(viewModel: TaskManagerViewModel, onOpenDrawer: () -> Unit) {
        val groupsCountState = viewModel.groupsCountState.collectAsState()
        // An unknown count (null) becomes -1, which hides the count in the app bar.
        val groupsCount = remember { derivedStateOf { groupsCountState.value ?: -1 } }

        TaskManagerScreenContent(
            groupsCount = groupsCount,
            onOpenDrawer = onOpenDrawer,
            viewModel = viewModel,
            initiallyEmptyState = viewModel.initiallyEmpty.collectAsState(),
            searchFieldState = viewModel.searchField.collectAsState(),
            popUpState = viewModel.popUp.collectAsState(),
            groupListStateState = viewModel.groupListState.collectAsState(),
            scrollToTopState = viewModel.scrollToTop.collectAsState(),
            refreshStateState = viewModel.refreshState.collectAsState(),
            endReachedState = viewModel.endReached.collectAsState(),
            paginatorStateState = viewModel.paginatorState.collectAsState(),
            isLoadingState = viewModel.isLoading.collectAsState(),
        )
    }
}
