/*
 * Contract that draws one report device's details, given the device and a callback the UI calls to
 * go back.
 */
package com.renvozo.rms.composition.navigation.screens.report.generated.details

import androidx.compose.runtime.Composable
import com.renvozo.features.generated_report_details.GeneratedReportDetails

interface GeneratedReportDeviceDetailsScreenFactory {

    @Composable
    fun Compose(
        device: GeneratedReportDetails.Devices.Device,
        onBack: () -> Unit,
    )
}
