/*
 * Composes the QR scan screen: takes its view model from the given Koin scope, links it to the
 * lifecycle, then hands all drawing to the factory.
 */
package com.renvozo.rms.composition.navigation.screens.device.scan_qr

import androidx.compose.runtime.Composable

import com.renvozo.feature.Screen
import com.renvozo.features.scan_device_qr.ScanDeviceQRViewModel
import com.renvozo.viewmodel.attachLifecycle

import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

class ScanDeviceQRScreen(
    private val scope: Scope,
    private val factory: ScanDeviceQRScreenFactory,
) : Screen {

    @Composable
    override fun Compose() {
        // Looked up in the injected scope, so its dependencies come from that scope's definitions.
        val viewModel: ScanDeviceQRViewModel = getViewModel(scope = scope)
        // Forwards ON_START / ON_STOP to onAppear / onDisappear
        viewModel.attachLifecycle()
        factory.Compose(viewModel)
    }
}
