package com.renvozo.rms.composition.navigation.factory.screen.tag.create_new

import androidx.compose.runtime.Composable
import com.renvozo.features.newtag.NewTagViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.buttons.ArrowBack
import com.renvozo.rms.compose.components.layout.TLTScaffold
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
                CreateNewTagView(model = viewModel)
            }
        )
    }
}
