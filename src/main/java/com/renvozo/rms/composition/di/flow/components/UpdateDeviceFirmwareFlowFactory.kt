/*
 * Constructs the firmware update flow for Koin, handing it the navigator and Crashlytics instance
 * found in the scope.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.update_firmware.UpdateDeviceFirmwareFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ParametersHolder is not consulted.
 */
internal val UpdateDeviceFirmwareFlowFactory: Scope.(ParametersHolder) -> UpdateDeviceFirmwareFlow = {
    UpdateDeviceFirmwareFlow(
        navigator = get<Navigator>(),
        crashlytics = get<Crashlytics>(),
    )
}
