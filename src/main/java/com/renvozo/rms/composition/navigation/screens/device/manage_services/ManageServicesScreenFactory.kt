/*
 * Draws the manage-services UI from a view model that ManageServicesScreen has already resolved.
 */
package com.renvozo.rms.composition.navigation.screens.device.manage_services

import androidx.compose.runtime.Composable
import com.renvozo.features.manage_services.ManageServicesViewModel

interface ManageServicesScreenFactory {
    @Composable
    fun Compose(viewModel: ManageServicesViewModel)
}
