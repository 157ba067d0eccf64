/*
 * Defines the composable hook that renders the passwords summary from a view model. Each
 * implementation supplies the actual UI.
 */
package com.renvozo.rms.composition.navigation.modals.device.password.summary

import androidx.compose.runtime.Composable
import com.renvozo.features.devicepasswordssummary.DevicePasswordsSummaryViewModel

interface DevicePasswordsSummaryModalFactory {
    @Composable
    fun Compose(viewModel: DevicePasswordsSummaryViewModel)
}
