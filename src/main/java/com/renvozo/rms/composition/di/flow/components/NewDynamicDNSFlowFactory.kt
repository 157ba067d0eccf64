/*
 * Builds the flow for creating a new dynamic DNS entry, wired with the navigator and Crashlytics
 * from the scope.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.dynamic_dns.create_new.NewDynamicDNSFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Injection parameters are not read.
 */
internal val NewDynamicDNSFlowFactory: Scope.(ParametersHolder) -> NewDynamicDNSFlow = {
    NewDynamicDNSFlow(
        navigator = get<Navigator>(),
        crashlytics = get<Crashlytics>(),
    )
}
