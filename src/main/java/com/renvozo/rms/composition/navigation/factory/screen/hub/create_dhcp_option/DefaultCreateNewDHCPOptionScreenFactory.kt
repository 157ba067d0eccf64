/*
 * Builds the DHCP option creation screen for a view model by wrapping CreateNewDHCPOptionView in a
 * scaffold with a titled app bar. The view model is the only state involved, and it is passed
 * straight through to the view.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.create_dhcp_option

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.renvozo.features.newdhcpoption.CreateNewDHCPOptionViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.navigation.screens.hub.create_dhcp_option.CreateNewDHCPOptionScreenFactory
import com.renvozo.rms.composition.presentation.view.hub.create_dhcp_option.CreateNewDHCPOptionView

/**
 * The title and back action are chosen here; system back and the app bar button both go to the
 * view model.
 */
class DefaultCreateNewDHCPOptionScreenFactory : CreateNewDHCPOptionScreenFactory {
    @Composable
    override fun Compose(viewModel: CreateNewDHCPOptionViewModel) {
        // Overrides the default system back while composed, so the view model alone decides
        // whether back leaves the screen.
        BackHandler { viewModel.onBack() }
        // Changing the title text here changes only this screen's app bar, since it is a literal
        // string.
        TLTScaffold(
            appBar = {
                AppBar(
                    title = { AppBarTitle("Create DHCP option") },
                    navigationButton = { BackNavigationButton(onClick = { viewModel.onBack() }) }
                )
            },
            content = { CreateNewDHCPOptionView(viewModel) }
        )
    }
}
