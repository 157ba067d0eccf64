/*
 * Supplies Koin with the periodic device backups flow, built from the scope's navigator alone.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.periodic_backups.PeriodicDeviceBackupsFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The lambda ignores its parameters and returns a new instance on each call.
 */
internal val PeriodicDeviceBackupsFlowFactory: Scope.(ParametersHolder) -> PeriodicDeviceBackupsFlow = {
    PeriodicDeviceBackupsFlow(
        navigator = get<Navigator>(),
    )
}
