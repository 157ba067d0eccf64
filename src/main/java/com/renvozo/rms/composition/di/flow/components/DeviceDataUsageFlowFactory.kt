/*
 * Builds a DeviceDataUsageFlow for Koin by resolving its Navigator and Crashlytics from the scope
 * it runs in.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.data_usage.DeviceDataUsageFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The ParametersHolder is not read, so any parameters passed at lookup have no effect on the flow.
 */
internal val DeviceDataUsageFlowFactory: Scope.(ParametersHolder) -> DeviceDataUsageFlow = {
    DeviceDataUsageFlow(
        get<Navigator>(),
        get<Crashlytics>()
    )
}
