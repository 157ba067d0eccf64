package com.renvozo.rms.composition.navigation.factory.screen.file.create_new

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.dp
import com.renvozo.features.files.new_.CreateNewFileViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.buttons.ArrowBack
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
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
                // The view model's pop-ups (a refused request) show above the form.
                Column {
                    AnimatedPopUp(popUp = viewModel.popUp.collectAsState().value, padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp))
                    CreateNewFileView(model = viewModel)
                }
            }
        )
    }
}
