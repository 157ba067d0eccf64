/*
 * Renders the periodic device backups screen in Compose by reading loading and pop-up state from
 * the view model and placing the content in a scaffold with an app bar. The system back gesture
 * and the app bar's back button both call the same onBack, so back behaviour is decided in one
 * place.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.periodic_backups

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.periodicdevicebackups.PeriodicDeviceBackupsViewModel
import com.renvozo.rms.compose.components.appBar.TLTAppBar
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.components.state.getImeWithNavigationBarsPadding
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.compose.button.ExplanationActionButton
import com.renvozo.rms.composition.navigation.screens.device.periodic_backups.PeriodicDeviceBackupsScreenFactory

class DefaultPeriodicDeviceBackupsScreenFactory : PeriodicDeviceBackupsScreenFactory {
    @Composable
    override fun Compose(viewModel: PeriodicDeviceBackupsViewModel) {
        // collectAsState recomposes this screen whenever loading or popUp emits, and both values
        // are then passed down to the content.
        val loading by viewModel.loading.collectAsState()
        val popUp by viewModel.popUp.collectAsState()

        // Intercepts the system back press so it goes through the view model instead of leaving
        // the screen by default.
        BackHandler { viewModel.onBack() }

        TLTScaffold(
            // Keep the content above the keyboard and navigation bars
            modifier = Modifier.Companion.padding(
                bottom = getImeWithNavigationBarsPadding(0.dp).value
            ),
            appBar = {
                TLTAppBar(
                    title = "Periodic backups",
                    navigationIcon = {
                        BackNavigationButton(onClick = viewModel::onBack)
                    },
                    actions = {
                        ExplanationActionButton(
                            onExplain = { viewModel.onExplainView() },
                        )
                    }
                )
            },
            content = {
                PeriodicDeviceBackupsContent(viewModel, popUp, loading)
            },
        )
    }
}
