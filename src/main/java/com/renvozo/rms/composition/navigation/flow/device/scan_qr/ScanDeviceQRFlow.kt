/*
 * Starts the QR device scan flow by wrapping the caller's submit callback, declaring it in a Koin
 * scope and pushing the screen that this scope builds. Logs mark the start and each submission
 * with its QR count.
 */
package com.renvozo.rms.composition.navigation.flow.device.scan_qr

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.scan_device_qr.QRDeviceData
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.scan_qr.ScanDeviceQRScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope

class ScanDeviceQRFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {
    companion object {
        val module = scope
    }

    /**
     * The scope id is fixed, so while this scope stays open, each flow instance reuses it along
     * with its scoped screen and delegate.
     */
    override val scope: Scope by lazy { getKoin().getOrCreateScope<ScanDeviceQRFlow>(Scopes.SCAN_DEVICE_QR.name) }

    fun start(onSubmit: (List<QRDeviceData>) -> Unit) {
        crashlytics.log("ScanDeviceQRFlow: start")

        val onSubmitQRDevices =
            OnSubmitQRDevices { qrDevices ->
                crashlytics.log("ScanDeviceQRFlow: start: onSubmitQRDevices callback (QR count = ${qrDevices.size})")
                onSubmit(qrDevices)
            }

        // This must come before the get below, because the view model reads the callback from this
        // scope.
        scope.declare(onSubmitQRDevices)

        navigator.push(scope.get<ScanDeviceQRScreen>())
    }

    @Deprecated("not used internaly anymore")
    override fun closeScope() {
        super.closeScope()
    }

}
