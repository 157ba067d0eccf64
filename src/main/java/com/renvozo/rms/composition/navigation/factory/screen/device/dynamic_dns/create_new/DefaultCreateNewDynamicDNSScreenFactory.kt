/*
 * Builds the screen for creating a new dynamic DNS rule. It wraps the creation view in a scaffold
 * with a titled app bar and a back arrow, and one view model drives all of it. The system back
 * press and the arrow both call the view model's onBack, so back navigation is decided in one
 * place.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.dynamic_dns.create_new

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.renvozo.features.newdynamicdns.CreateNewDynamicDNSViewModel
import com.renvozo.rms.compose.components.appBar.TLTAppBar
import com.renvozo.rms.compose.components.buttons.ArrowBack
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.navigation.screens.device.dynamic_dns.create_new.CreateNewDynamicDNSScreenFactory
import com.renvozo.rms.composition.presentation.view.device.dynamic_dns.create_new.CreateNewDynamicDNSView

class DefaultCreateNewDynamicDNSScreenFactory : CreateNewDynamicDNSScreenFactory {

    @Composable
    override fun Compose(viewModel: CreateNewDynamicDNSViewModel) {
        // Registers a back callback while this screen is composed, so a system back press goes to
        // the view model rather than the default back dispatch.
        BackHandler(onBack = { viewModel.onBack() })
        TLTScaffold(
            appBar = {
                TLTAppBar(
                    title = "New dynamic DNS rule",
                    navigationIcon = { ArrowBack(onClick = viewModel::onBack) },
                )
            },
            content = { CreateNewDynamicDNSView(viewModel) },
        )
    }
}
