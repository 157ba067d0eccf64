/*
 * Builds a DeviceLocationHistoryFlow for Koin, resolving its Navigator and Crashlytics from the
 * scope supplied at creation.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.location.history.DeviceLocationHistoryFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Injection parameters go unused, and both dependencies are fetched anew on each call, so they
 * must be registered where the scope can reach them.
 */
internal val DeviceLocationHistoryFlowFactory: (Scope, ParametersHolder) -> DeviceLocationHistoryFlow =
    { scope, _ ->
        DeviceLocationHistoryFlow(
            navigator = scope.get<Navigator>(),
            crashlytics = scope.get<Crashlytics>()
        )
    }
