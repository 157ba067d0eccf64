/*
 * Constructs the task group execution flow for Koin using the scope's navigator and Crashlytics
 * instance.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.execute_task_group.ExecuteTaskGroupFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A new flow object is built on each call, and parameters are unused.
 */
internal val ExecuteTaskGroupFlowFactory: Scope.(ParametersHolder) -> ExecuteTaskGroupFlow = {
    ExecuteTaskGroupFlow(
        navigator = get<Navigator>(),
        crashlytics = get<Crashlytics>(),
    )
}
