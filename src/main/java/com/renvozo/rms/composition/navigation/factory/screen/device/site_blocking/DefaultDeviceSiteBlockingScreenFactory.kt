/*
 * Builds the device site blocking screen, a scaffold whose app bar holds a back arrow and a
 * settings action, with the rules content from DeviceSiteBlockingView and each user action passed
 * to the view model.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.site_blocking

import androidx.activity.compose.BackHandler
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.renvozo.features.devicesiteblocking.DeviceSiteBlockingViewModel
import com.renvozo.rms.compose.components.appBar.TLTAppBar
import com.renvozo.rms.compose.components.buttons.ActionButton
import com.renvozo.rms.compose.components.buttons.ArrowBack
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.navigation.screens.device.site_blocking.DeviceSiteBlockingScreenFactory
import com.renvozo.rms.composition.presentation.view.device.site_blocking.DeviceSiteBlockingView

class DefaultDeviceSiteBlockingScreenFactory : DeviceSiteBlockingScreenFactory {
    @Composable
    override fun Compose(viewModel: DeviceSiteBlockingViewModel) {
        // Sends the system back gesture to the same onBack handler as the app bar arrow, so both
        // ways out go through the view model.
        BackHandler { viewModel.onBack() }

        TLTScaffold(
            appBar = {
                TLTAppBar(
                    "Site blocking rules",
                    navigationIcon = {
                        ArrowBack(viewModel::onBack)
                    },
                    actions = {
                        ActionButton(
                            onClick = viewModel::onSettings,
                        ) {
                            // The content description gives the icon-only settings button a label
                            // for accessibility services.
                            Icon(
                                Icons.Outlined.Settings,
                                contentDescription = "Site blocking settings",
                            )
                        }
                    }
                )
            }
        ) {
            // The body gets the same view model instance, so the app bar actions and the rules
            // content work on one view model.
            DeviceSiteBlockingView(viewModel)
        }
    }
}
