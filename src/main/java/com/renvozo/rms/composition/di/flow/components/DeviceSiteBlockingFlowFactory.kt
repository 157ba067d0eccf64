/*
 * Creates a DeviceSiteBlockingFlow for Koin from the Navigator and Crashlytics resolved in the
 * requesting scope.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.site_blocking.DeviceSiteBlockingFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters supplied at injection are dropped, so the flow is configured only through these two
 * scope lookups.
 */
internal val DeviceSiteBlockingFlowFactory: (Scope, ParametersHolder) -> DeviceSiteBlockingFlow =
    { scope, _ ->
        DeviceSiteBlockingFlow(
            navigator = scope.get<Navigator>(),
            crashlytics = scope.get<Crashlytics>()
        )
    }
