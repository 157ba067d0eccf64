/*
 * Koin factory producing a DeviceMetricsFlow from the Navigator and Crashlytics of the given
 * scope.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.metrics.DeviceMetricsFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Any ParametersHolder contents are ignored, and a new flow instance results from each call.
 */
internal val DeviceMetricsFlowFactory: (Scope, ParametersHolder) -> DeviceMetricsFlow =
    { scope, _ ->
        DeviceMetricsFlow(
            navigator = scope.get<Navigator>(),
            crashlytics = scope.get<Crashlytics>()
        )
    }
