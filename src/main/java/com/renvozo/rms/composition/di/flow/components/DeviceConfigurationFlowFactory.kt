/*
 * Creates a DeviceConfigurationFlow for Koin by resolving a Navigator and Crashlytics from the
 * scope it is invoked with.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.configuration.DeviceConfigurationFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Injection parameters are ignored, and a fresh flow is returned on each invocation.
 */
internal val DeviceConfigurationFlowFactory: (Scope, ParametersHolder) -> DeviceConfigurationFlow =
    { scope, _ ->
        DeviceConfigurationFlow(
            navigator = scope.get<Navigator>(),
            crashlytics = scope.get<Crashlytics>()
        )
    }
