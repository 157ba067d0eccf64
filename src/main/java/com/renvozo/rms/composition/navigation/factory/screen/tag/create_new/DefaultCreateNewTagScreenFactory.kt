package com.renvozo.rms.composition.navigation.factory.screen.tag.create_new

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.dp
import com.renvozo.features.newtag.NewTagViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.buttons.ArrowBack
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.screens.tag.create_new.CreateNewTagScreenFactory
import com.renvozo.rms.composition.presentation.view.tag.create_new.CreateNewTagView

class DefaultCreateNewTagScreenFactory : CreateNewTagScreenFactory {
    @Composable
    override fun Compose(viewModel: NewTagViewModel) {
        TLTScaffold(
            appBar = {
                AppBar(
                    title = { CreateNewTagAppBarTitle() },
                    navigationButton = { ArrowBack(onClick = viewModel::onBack) },
                )
            },
            content = {
                // The view model's pop-ups (a refused request) show above the form.
                Column {
                    AnimatedPopUp(popUp = viewModel.popUp.collectAsState().value, padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp))
                    CreateNewTagView(model = viewModel)
                }
            }
        )
    }
}
