/*
 * Builds the device ports list flow from the scope's navigator and Crashlytics instance.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.port.list.DevicePortsFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The ParametersHolder argument is not read, so callers cannot override either dependency.
 */
internal val DevicePortsFlowFactory: Scope.(ParametersHolder) -> DevicePortsFlow = {
    DevicePortsFlow(
        navigator = get<Navigator>(),
        crashlytics = get<Crashlytics>(),
    )
}
