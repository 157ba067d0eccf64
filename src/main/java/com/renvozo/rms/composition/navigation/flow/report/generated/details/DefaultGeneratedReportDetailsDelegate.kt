/*
 * Acts as the navigation delegate for the generated report details screen. Back pops the screen
 * and closes the flow scope, and it does so only once. Device details starts a
 * GeneratedReportDeviceDetailsFlow, which is resolved from the global Koin container.
 */
package com.renvozo.rms.composition.navigation.flow.report.generated.details

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.generated_report_details.GeneratedReportDetails
import com.renvozo.features.generated_report_details.GeneratedReportDetailsViewModel
import com.renvozo.rms.composition.navigation.core.Navigator
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.scope.Scope

class DefaultGeneratedReportDetailsDelegate(
  private val scope: Scope,
  private val navigator: Navigator,
  private val crashlytics: Crashlytics
) : KoinComponent, GeneratedReportDetailsViewModel.Delegate {

  /**
   * This guard keeps a repeated back event from popping another screen or closing the scope twice.
   */
  private var popped: Boolean = false

  override fun onBack() {
    if (popped) return
    popped = true
    crashlytics.log("GeneratedReportDetailsFlow: generatedReportDetailsDelegate: onBack")
    navigator.pop()
    scope.close()
  }

  override fun onDeviceDetails(device: GeneratedReportDetails.Devices.Device) {
    crashlytics.log("GeneratedReportDetailsFlow: generatedReportDetailsDelegate: onDeviceDetails (deviceId = ${device.id})")
    val flow: GeneratedReportDeviceDetailsFlow = get()
    // The device is passed on unchanged to the nested flow.
    flow.start(device)
  }
}
