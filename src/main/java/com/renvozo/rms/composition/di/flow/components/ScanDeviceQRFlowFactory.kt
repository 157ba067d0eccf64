/*
 * Koin factory for ScanDeviceQRFlow, wiring in the Navigator and Crashlytics resolved from the
 * calling scope.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.scan_qr.ScanDeviceQRFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters passed at injection are discarded, and a fresh flow is built on each invocation.
 */
internal val ScanDeviceQRFlowFactory: (Scope, ParametersHolder) -> ScanDeviceQRFlow =
    { scope, _ ->
        ScanDeviceQRFlow(
            navigator = scope.get<Navigator>(),
            crashlytics = scope.get<Crashlytics>()
        )
    }
