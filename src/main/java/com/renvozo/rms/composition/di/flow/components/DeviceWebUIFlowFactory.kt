/*
 * Koin factory that builds a DeviceWebUIFlow from the Navigator and Crashlytics of the calling
 * scope.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.web_ui.DeviceWebUIFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Injection parameters are unused, and a fresh flow is created each time Koin runs this lambda.
 */
internal val DeviceWebUIFlowFactory: (Scope, ParametersHolder) -> DeviceWebUIFlow =
    { scope, _ ->
        DeviceWebUIFlow(
            navigator = scope.get<Navigator>(),
            crashlytics = scope.get<Crashlytics>()
        )
    }
