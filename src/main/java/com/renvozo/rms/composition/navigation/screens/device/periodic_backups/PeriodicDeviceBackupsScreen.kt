/*
 * Shows periodic device backups by passing a view model given at construction to the injected
 * factory, with no scope lookup or lifecycle attachment here.
 */
package com.renvozo.rms.composition.navigation.screens.device.periodic_backups

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.periodicdevicebackups.PeriodicDeviceBackupsViewModel

class PeriodicDeviceBackupsScreen(
    private val factory: PeriodicDeviceBackupsScreenFactory,
    private val viewModel: PeriodicDeviceBackupsViewModel
) : Screen {

    @Composable
    override fun Compose() {
        factory.Compose(viewModel)
    }
}
