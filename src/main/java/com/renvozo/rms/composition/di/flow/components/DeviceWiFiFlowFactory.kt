/*
 * Gives Koin a factory for the device Wi-Fi flow that injects the navigator and Crashlytics.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.wifi.DeviceWiFiFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both values are fetched from the receiver scope every time the lambda runs.
 */
internal val DeviceWiFiFlowFactory: Scope.(ParametersHolder) -> DeviceWiFiFlow = {
    DeviceWiFiFlow(
        navigator = get<Navigator>(),
        crashlytics = get<Crashlytics>(),
    )
}
