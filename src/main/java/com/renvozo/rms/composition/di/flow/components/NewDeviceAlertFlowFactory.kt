/*
 * Builds a NewDeviceAlertFlow for Koin with the Navigator and Crashlytics taken from the
 * requesting scope.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.alert.create_new.NewDeviceAlertFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The ParametersHolder goes unused, and each invocation yields a new flow from the scope's
 * bindings.
 */
internal val NewDeviceAlertFlowFactory: (Scope, ParametersHolder) -> NewDeviceAlertFlow =
    { scope, _ ->
        NewDeviceAlertFlow(
            navigator = scope.get<Navigator>(),
            crashlytics = scope.get<Crashlytics>()
        )
    }
