package com.renvozo.rms.composition.navigation.factory.screen.tag.list

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import com.renvozo.features.tags.TagsViewModel
import com.renvozo.rms.composition.navigation.screens.tag.list.TagsScreenFactory

internal class DefaultTagsScreenFactory : TagsScreenFactory {
    @Composable
    override fun Compose(viewModel: TagsViewModel) {
        val selectionBackHandlerEnabled by viewModel.selectionBackHandlerEnabled.collectAsState()

        // Back leaves selection mode first instead of leaving the screen.
        BackHandler(enabled = selectionBackHandlerEnabled) {
            viewModel.selectionBackHandler()
        }

        TagsScreenScaffold(
            mode = viewModel.mode.collectAsState(),
            listState = viewModel.listState.collectAsState(),
            viewModel = viewModel,
            isLoading = viewModel.isLoading.collectAsState(),
            tagsCountState = viewModel.tagsCountState.collectAsState(),
            focusRequester = remember { FocusRequester() },
            initiallyEmpty = viewModel.initiallyEmpty.collectAsState(),
            searchField = viewModel.searchField.collectAsState(),
            popUp = viewModel.popUp.collectAsState(),
        )
    }
}
