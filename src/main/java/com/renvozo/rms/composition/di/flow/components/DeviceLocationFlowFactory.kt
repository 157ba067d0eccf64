/*
 * Produces a DeviceLocationFlow for Koin using the Navigator and Crashlytics found in the calling
 * scope.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.location.DeviceLocationFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The second lambda argument is ignored, so the flow depends only on the two scope lookups below.
 */
internal val DeviceLocationFlowFactory: (Scope, ParametersHolder) -> DeviceLocationFlow =
    { scope, _ ->
        DeviceLocationFlow(
            navigator = scope.get<Navigator>(),
            crashlytics = scope.get<Crashlytics>(),
        )
    }
