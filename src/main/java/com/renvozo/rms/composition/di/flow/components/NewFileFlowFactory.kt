/*
 * Creates a NewFileFlow from the Navigator and Crashlytics resolved in the calling Koin scope.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.file.create_new.NewFileFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The ParametersHolder is not read, so parameters forwarded by fileFlows have no effect.
 */
internal val NewFileFlowFactory: Scope.(ParametersHolder) -> NewFileFlow = {
    NewFileFlow(
        get<Navigator>(),
        get<Crashlytics>()
    )
}
