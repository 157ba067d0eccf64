/*
 * Creates the pending device updates flow, which takes only a navigator resolved from the scope.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.pending_updates.PendingDeviceUpdatesFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * No Crashlytics instance is passed to this flow.
 */
internal val PendingDeviceUpdatesFlowFactory: Scope.(ParametersHolder) -> PendingDeviceUpdatesFlow = {
    PendingDeviceUpdatesFlow(
        navigator = get<Navigator>(),
    )
}
