package com.renvozo.rms.composition.navigation.factory.screen.file.create_new

import androidx.compose.runtime.Composable
import com.renvozo.features.files.new_.CreateNewFileViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.buttons.ArrowBack
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.navigation.screens.file.create_new.CreateNewFileScreenFactory
import com.renvozo.rms.composition.presentation.view.file.create_new.CreateNewFileView

internal class DefaultCreateNewFileScreenFactory : CreateNewFileScreenFactory {
    @Composable
    override fun Compose(viewModel: CreateNewFileViewModel) {
        TLTScaffold(
            appBar = {
                AppBar(
                    title = AddNewFileTitle,
                    navigationButton = { ArrowBack(onClick = viewModel::onBack) },
                )
            },
            content = {
                CreateNewFileView(model = viewModel)
            }
        )
    }
}
