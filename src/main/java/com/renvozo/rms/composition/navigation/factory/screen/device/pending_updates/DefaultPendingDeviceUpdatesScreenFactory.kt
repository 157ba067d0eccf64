/*
 * Builds the pending device updates screen in Compose: a scaffold with a fixed title and a back
 * arrow, with the view model passed to the content view. The system back gesture and the arrow
 * both call the same viewModel.onBack, so every back action goes through one place.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.pending_updates

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.renvozo.features.pendingdeviceupdates.PendingDeviceUpdatesViewModel
import com.renvozo.rms.compose.components.appBar.TLTAppBar
import com.renvozo.rms.compose.components.buttons.ArrowBack
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.navigation.screens.device.pending_updates.PendingDeviceUpdatesScreenFactory
import com.renvozo.rms.composition.presentation.view.device.pending_updates.PendingDeviceUpdatesView

internal class DefaultPendingDeviceUpdatesScreenFactory :
    PendingDeviceUpdatesScreenFactory {

    @Composable override fun Compose(
        viewModel: PendingDeviceUpdatesViewModel
    ) {
        // While this composable is in composition, the system back press is caught here and sent
        // to onBack instead of the activity's default back handling.
        BackHandler {
            viewModel.onBack()
        }
        TLTScaffold(
            appBar = {
                TLTAppBar(
                    title = "View pending updates",
                    navigationIcon = {
                        ArrowBack(viewModel::onBack)
                    }
                )
            },
            content = {
                PendingDeviceUpdatesView(model = viewModel)
            }
        )
    }
}
