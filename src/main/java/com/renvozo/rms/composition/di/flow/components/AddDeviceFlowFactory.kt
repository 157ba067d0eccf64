/*
 * Builds the add-device flow for Koin from the navigator and Crashlytics instance found in the
 * scope.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.add.AddDeviceFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters passed by the caller are ignored.
 */
internal val AddDeviceFlowFactory: Scope.(ParametersHolder) -> AddDeviceFlow = {
    AddDeviceFlow(
        navigator = get<Navigator>(),
        crashlytics = get<Crashlytics>(),
    )
}
