/*
 * Supplies Koin with a DeviceCLIFlow built from the Navigator and Crashlytics of the calling
 * scope.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.cli.DeviceCLIFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The ParametersHolder is unused, so callers cannot pass per-instance arguments.
 */
internal val DeviceCLIFlowFactory: (Scope, ParametersHolder) -> DeviceCLIFlow = { scope, _ ->
    DeviceCLIFlow(
        navigator = scope.get<Navigator>(),
        crashlytics = scope.get<Crashlytics>()
    )
}
