/*
 * Creates the device password manager flow for Koin, resolving its navigator and Crashlytics
 * instance from the current scope.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.password.manager.DevicePasswordManagerFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Lookup fails if either dependency has no definition reachable from this scope.
 */
internal val DevicePasswordManagerFlowFactory: Scope.(ParametersHolder) -> DevicePasswordManagerFlow = {
    DevicePasswordManagerFlow(
        navigator = get<Navigator>(),
        crashlytics = get<Crashlytics>(),
    )
}
