/*
 * Koin factory that creates a DeviceAlertsFlow from the scope's Navigator and Crashlytics.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.alert.list.DeviceAlertsFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Any injection parameters are discarded, and both dependencies must be resolvable in the scope
 * passed in.
 */
internal val DeviceAlertsFlowFactory: (Scope, ParametersHolder) -> DeviceAlertsFlow = { scope, _ ->
    DeviceAlertsFlow(
        navigator = scope.get<Navigator>(),
        crashlytics = scope.get<Crashlytics>()
    )
}
