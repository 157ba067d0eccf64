package com.renvozo.rms.composition.navigation.flow.device.details

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.details.DeviceDetailsScreen
import com.renvozo.rms.composition.navigation.screens.device.details.DeviceInfo

import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

internal class DeviceDetailsFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {
    /**
     * Reuses the open DEVICE_DETAILS scope if one exists, so a second flow instance shares it
     * instead of creating another scope with the same id.
     */
    override val scope by lazy {
        val koin = getKoin()
        val id = Scopes.DEVICE_DETAILS.name
        val qualifier = TypeQualifier(DeviceDetailsFlow::class)
        koin.scopeRegistry.getScopeOrNull(id) ?: koin.createScope(id, qualifier)
    }

    fun start(
        deviceInfo: DeviceInfo,
        onDeleted: (String) -> Unit = {}
    ) {
        crashlytics.log("DeviceDetailsFlow: start")
        // Registers the deletion callback in the flow scope so the screen can resolve it
        scope.declare(
            instance = OnDeviceDeletedCallback(
                callback = {
                    crashlytics.log("DeviceDetailsFlow: start: onDeleted callback")
                    onDeleted(it)
                },
            ),
            allowOverride = true
        )
        // Resolved only after the declare above, so the screen gets this start's callback;
        // deviceInfo is passed in as its parameter.
        navigator.push(
            screen = scope.get<DeviceDetailsScreen> { parametersOf(deviceInfo) }
        )
    }

    companion object {
        val module = scope
    }
}

/**
 * The empty block only registers the DeviceDetailsFlow scope type that the TypeQualifier names.
 */
private val scope = module {
    scope<DeviceDetailsFlow> {

    }
}
