package com.renvozo.rms.composition.navigation.factory.screen.file.list

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import com.renvozo.features.files.list.FilesListMode
import com.renvozo.features.files.list.FilesListState
import com.renvozo.features.files.list.FilesViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.PrimaryAppBarTitle
import com.renvozo.rms.compose.components.buttons.FilledActionButton
import com.renvozo.rms.compose.components.buttons.FilledActionButtonType
import com.renvozo.rms.compose.components.buttons.NavigationButton

@Suppress("FunctionName")
@Composable
private fun FilesScreenContent(
    mode: FilesListMode,
    listState: FilesListState,
    viewModel: FilesViewModel,
    isLoading: Boolean,
    filesCountState: Int?,
) {
    // The selection bar needs both conditions. A Selection mode with any list state other than
    // Data falls back to the primary bar with menu and add buttons.
    if (mode is FilesListMode.Selection && listState is FilesListState.Data) {
        AppBar(
            title = {
                SelectionAppBarStart(mode)
            },
            navigationIcon = {
                SelectionNavigation(viewModel)
            },
            actions = {
                SelectionActions(viewModel, isLoading)
            },
        )
    } else {
        // Search and filter controls are not part of this bar; it holds only the title, count,
        // drawer and add actions.
        AppBar(
            title = {
                PrimaryAppBarTitle("Files")

                AnimatedVisibility(
                    visible = filesCountState != null,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // While fading out, the content is still composed, so filesCountState can
                    // already be null here. FilesCountContent must accept null.
                    FilesCountContent(filesCountState)
                }
            },
            navigationIcon = {
                NavigationButton(
                    onClick = viewModel::onOpenDrawer,
                )
                { Icon { IconMenu() } }
            },
            actions = {
                FilledActionButton(
                    onClick = viewModel::onAddNewFile,
                    type = FilledActionButtonType.LAST,
                )
                { Icon { IconPlus() } }
            },
        )
    }
}
