package com.renvozo.rms.composition.navigation.factory.screen.device.manage_services

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.renvozo.features.manage_services.ManageServicesViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.navigation.screens.device.manage_services.ManageServicesScreenFactory
import com.renvozo.rms.composition.presentation.view.device.manage_services.ManageServicesView

class DefaultManageServicesScreenFactory : ManageServicesScreenFactory {

    @Composable
    override fun Compose(viewModel: ManageServicesViewModel) {
        // System back and the app bar button both go through the view model.
        BackHandler { viewModel.onBack() }
        TLTScaffold(
            appBar = {
                AppBar(
                    title = `ComposableSingletons$DefaultManageServicesScreenFactoryKt`.title,
                    navigationButton = {
                        BackNavigationButton { viewModel.onBack() }
                    },
                )
            },
            content = { ManageServicesView(viewModel) }
        )
    }
}
