/*
 * Handles back navigation from the QR scan screen by logging, popping the navigator and closing
 * the Koin scope that owns this delegate.
 */
package com.renvozo.rms.composition.navigation.flow.device.scan_qr

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.scan_device_qr.ScanDeviceQRViewModel
import com.renvozo.rms.composition.navigation.core.Navigator
import org.koin.core.scope.Scope

class DefaultScanQRDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : ScanDeviceQRViewModel.Delegate {

    private var popped = false

    override fun onBack() {
        // Later calls return early, so the pop and scope close happen only once.
        if(popped) return
        popped = true
        crashlytics.log("ScanDeviceQRFlow: scanDeviceQRDelegate: onBack")
        navigator.pop()
        scope.close()
    }
}
