/*
 * Builds the dynamic DNS list screen: a scaffold with a titled app bar and back arrow around the
 * list view, all fed by one view model.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.dynamic_dns.list

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.renvozo.features.dynamicdns.DynamicDNSViewModel
import com.renvozo.rms.compose.components.appBar.TLTAppBar
import com.renvozo.rms.compose.components.buttons.ArrowBack
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.navigation.screens.device.dynamic_dns.list.DynamicDNSScreenFactory
import com.renvozo.rms.composition.presentation.view.device.dynamic_dns.list.DynamicDNSView

class DefaultDynamicDNSScreenFactory : DynamicDNSScreenFactory {

    @Composable
    override fun Compose(viewModel: DynamicDNSViewModel) {
        // The system back press is routed to viewModel.onBack while this screen is composed,
        // matching the app bar arrow below.
        BackHandler(onBack = { viewModel.onBack() })
        // The same view model instance goes to both the app bar callback and the list view, so
        // they share its state.
        TLTScaffold(
            appBar = {
                TLTAppBar(
                    title = "Dynamic DNS",
                    navigationIcon = { ArrowBack(onClick = viewModel::onBack) },
                )
            },
            content = { DynamicDNSView(viewModel) },
        )
    }
}
