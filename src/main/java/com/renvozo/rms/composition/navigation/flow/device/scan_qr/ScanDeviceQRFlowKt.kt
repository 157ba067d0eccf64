/*
 * Defines the Koin module for the scan flow's scope. The screen and back delegate are built once
 * per scope, while each view model request builds a new one wired to them.
 */
@file:JvmName("ScanDeviceQRFlowKt")

package com.renvozo.rms.composition.navigation.flow.device.scan_qr

import com.renvozo.features.scan_device_qr.ScanDeviceQRViewModel
import com.renvozo.rms.composition.navigation.screens.device.scan_qr.ScanDeviceQRScreen
import com.renvozo.rms.composition.navigation.screens.device.scan_qr.ScanDeviceQRScreenFactory
import org.koin.dsl.module

internal val scope = module {
    scope<ScanDeviceQRFlow> {
        scoped<ScanDeviceQRScreen> {
            ScanDeviceQRScreen(
                this,
                factory = get<ScanDeviceQRScreenFactory>()
            )
        }

        scoped<ScanDeviceQRViewModel.Delegate> {
            // Passing this gives the delegate the scope itself, so it can close the scope on back.
            DefaultScanQRDelegate(scope = this, navigator = get(), crashlytics = get())
        }
        factory<ScanDeviceQRViewModel> {
            ScanDeviceQRViewModel(
                delegate = get(),
                onSubmit = get<OnSubmitQRDevices>().callback
            )
        }
    }
}
