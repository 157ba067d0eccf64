/*
 * Draws the device QR scan UI from a view model that ScanDeviceQRScreen prepares.
 */
package com.renvozo.rms.composition.navigation.screens.device.scan_qr

import androidx.compose.runtime.Composable

import com.renvozo.features.scan_device_qr.ScanDeviceQRViewModel

interface ScanDeviceQRScreenFactory {
    @Composable
    fun Compose(viewModel: ScanDeviceQRViewModel)
}
