/*
 * Koin factory for DeviceDetailsFlow, taking its Navigator and Crashlytics from the requesting
 * scope.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.details.DeviceDetailsFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters passed at injection are discarded, and each invocation builds a new flow from
 * whatever that scope resolves.
 */
internal val DeviceDetailsFlowFactory: (Scope, ParametersHolder) -> DeviceDetailsFlow =
    { scope, _ ->
        DeviceDetailsFlow(
            navigator = scope.get<Navigator>(),
            crashlytics = scope.get<Crashlytics>()
        )
    }
