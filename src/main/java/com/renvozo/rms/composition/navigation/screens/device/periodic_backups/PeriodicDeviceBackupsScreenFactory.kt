/*
 * Contract for drawing the periodic device backups content from a view model the screen supplies.
 */
package com.renvozo.rms.composition.navigation.screens.device.periodic_backups

import androidx.compose.runtime.Composable
import com.renvozo.features.periodicdevicebackups.PeriodicDeviceBackupsViewModel

interface PeriodicDeviceBackupsScreenFactory {

    @Composable
    fun Compose(
        viewModel: PeriodicDeviceBackupsViewModel
    )
}
