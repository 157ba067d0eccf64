package com.renvozo.rms.composition.navigation.factory.screen.file.list

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.renvozo.features.files.list.FilesViewModel
import com.renvozo.rms.composition.navigation.screens.file.list.FilesScreenFactory

class DefaultFilesScreenFactory : FilesScreenFactory {
    @Composable
    override fun Compose(viewModel: FilesViewModel) {
        val selectionBackHandlerEnabled by viewModel.selectionBackHandlerEnabled.collectAsState()

        // Back leaves selection mode first instead of leaving the screen.
        BackHandler(enabled = selectionBackHandlerEnabled) {
            viewModel.selectionBackHandler()
        }

        FilesScreenContent(viewModel)
    }
}
