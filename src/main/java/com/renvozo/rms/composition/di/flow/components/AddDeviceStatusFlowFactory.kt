/*
 * Builds an AddDeviceStatusFlow for Koin, wiring in the Navigator and Crashlytics resolved from
 * the requesting scope.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.add.AddDeviceStatusFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters given at injection are ignored, and each call creates a new flow instance.
 */
internal val AddDeviceStatusFlowFactory: (Scope, ParametersHolder) -> AddDeviceStatusFlow =
    { scope, _ ->
        AddDeviceStatusFlow(
            navigator = scope.get<Navigator>(),
            crashlytics = scope.get<Crashlytics>()
        )
    }
