/*
 * Creates the set device monitoring flow, injecting the navigator and Crashlytics instance from
 * the current Koin scope.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.set_monitoring.SetDeviceMonitoringFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolution throws if either type is not registered, and parameters are unused.
 */
internal val SetDeviceMonitoringFlowFactory: Scope.(ParametersHolder) -> SetDeviceMonitoringFlow = {
    SetDeviceMonitoringFlow(
        navigator = get<Navigator>(),
        crashlytics = get<Crashlytics>(),
    )
}
