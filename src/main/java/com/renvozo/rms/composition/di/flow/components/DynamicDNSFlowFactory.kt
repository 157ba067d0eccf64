/*
 * Produces the dynamic DNS list flow with a navigator and Crashlytics instance taken from the
 * scope.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.dynamic_dns.list.DynamicDNSFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters supplied at injection time are ignored.
 */
internal val DynamicDNSFlowFactory: Scope.(ParametersHolder) -> DynamicDNSFlow = {
    DynamicDNSFlow(
        navigator = get<Navigator>(),
        crashlytics = get<Crashlytics>(),
    )
}
