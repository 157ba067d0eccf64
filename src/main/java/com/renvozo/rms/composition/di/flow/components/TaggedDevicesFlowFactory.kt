/*
 * Builds the tagged devices list flow from the scope's navigator and Crashlytics instance.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.list.TaggedDevicesFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each run of the lambda yields a separate flow, and passed parameters are ignored.
 */
internal val TaggedDevicesFlowFactory: Scope.(ParametersHolder) -> TaggedDevicesFlow = {
    TaggedDevicesFlow(
        navigator = get<Navigator>(),
        crashlytics = get<Crashlytics>(),
    )
}
