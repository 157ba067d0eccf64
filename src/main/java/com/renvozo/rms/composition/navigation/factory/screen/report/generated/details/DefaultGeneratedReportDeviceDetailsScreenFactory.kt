/*
 * Renders the detail screen for one device of a generated report: a scaffold whose app bar shows
 * the device name and a back button, with the device's details as the content. The system back
 * gesture and the app bar button both call the same onBack callback, so the caller handles leaving
 * the screen in one place.
 */
package com.renvozo.rms.composition.navigation.factory.screen.report.generated.details

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renvozo.features.generated_report_details.GeneratedReportDetails
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.navigation.screens.report.generated.details.GeneratedReportDeviceDetailsScreenFactory
import com.renvozo.rms.composition.presentation.view.report.generated.details.GeneratedReportDeviceDetailsView

internal class DefaultGeneratedReportDeviceDetailsScreenFactory : GeneratedReportDeviceDetailsScreenFactory {
    @Composable
    override fun Compose(device: GeneratedReportDetails.Devices.Device, onBack: () -> Unit) {
        // Sends the system back gesture to onBack while this composable is in composition, so it
        // acts the same as the app bar button.
        BackHandler(onBack = onBack)
        TLTScaffold(
            appBar = {
                AppBar(
                    title = { AppBarTitle(title = device.name) },
                    navigationButton = { BackNavigationButton(onClick = onBack) },
                )
            },
            modifier = Modifier.navigationBarsPadding(),
        ) {
            GeneratedReportDeviceDetailsView(item = device)
        }
    }
}
