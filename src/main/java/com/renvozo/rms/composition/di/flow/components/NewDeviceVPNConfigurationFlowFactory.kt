/*
 * Creates a NewDeviceVPNConfigurationFlow for Koin from the requesting scope's Navigator alone.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.vpn_configuration.create_new.NewDeviceVPNConfigurationFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Unlike the other flow factories here, no Crashlytics is resolved, and injection parameters are
 * ignored.
 */
internal val NewDeviceVPNConfigurationFlowFactory: (Scope, ParametersHolder) -> NewDeviceVPNConfigurationFlow =
    { scope, _ -> NewDeviceVPNConfigurationFlow(
        navigator = scope.get<Navigator>()
    ) }
