/*
 * Screen for one device in a generated report. It has no view model or lifecycle handling and
 * passes the device and the back callback straight to its factory.
 */
package com.renvozo.rms.composition.navigation.screens.report.generated.details

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.generated_report_details.GeneratedReportDetails

class GeneratedReportDeviceDetailsScreen(
    private val device: GeneratedReportDetails.Devices.Device,
    private val onBack: () -> Unit,
    private val factory: GeneratedReportDeviceDetailsScreenFactory,
) : Screen {

    @Composable
    override fun Compose() {
        factory.Compose(device = device, onBack = onBack)
    }
}
