/*
 * Produces a ManageServicesFlow for Koin using the Navigator and Crashlytics resolved from the
 * given scope.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.manage_services.ManageServicesFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Any parameters passed at injection are ignored, so both dependencies come solely from scope
 * lookups.
 */
internal val ManageServicesFlowFactory: (Scope, ParametersHolder) -> ManageServicesFlow =
    { scope, _ ->
        ManageServicesFlow(
            navigator = scope.get<Navigator>(),
            crashlytics = scope.get<Crashlytics>()
        )
    }
