/*
 * Supplies Koin with a device events flow wired to the scope's navigator and Crashlytics instance.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.events.DeviceEventsFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each call constructs a fresh instance, and passed parameters go unused.
 */
internal val DeviceEventsFlowFactory: Scope.(ParametersHolder) -> DeviceEventsFlow = {
    DeviceEventsFlow(
        navigator = get<Navigator>(),
        crashlytics = get<Crashlytics>(),
    )
}
