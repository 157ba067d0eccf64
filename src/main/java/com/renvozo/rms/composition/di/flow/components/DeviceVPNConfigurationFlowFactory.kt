/*
 * Supplies Koin with a DeviceVPNConfigurationFlow, taking a Navigator and Crashlytics from the
 * scope it is called with.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.vpn_configuration.DeviceVPNConfigurationFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The ParametersHolder is ignored, and each invocation constructs a separate flow from the scope's
 * current bindings.
 */
internal val DeviceVPNConfigurationFlowFactory: (Scope, ParametersHolder) -> DeviceVPNConfigurationFlow =
    { scope, _ -> DeviceVPNConfigurationFlow(
        navigator = scope.get<Navigator>(),
        crashlytics = scope.get<Crashlytics>()
    ) }
