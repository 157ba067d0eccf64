/*
 * Builds the set data pack flow with just the navigator resolved from the Koin scope.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.set_data_pack.SetDataPackFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Caller parameters are ignored.
 */
internal val SetDataPackFlowFactory: Scope.(ParametersHolder) -> SetDataPackFlow = {
    SetDataPackFlow(
        navigator = get<Navigator>(),
    )
}
